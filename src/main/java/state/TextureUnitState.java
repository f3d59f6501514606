/*
 * Keeps a single Unit for the active texture unit. getCurrent returns that same instance on every
 * call, so a dirty flag set through one caller is seen by every later one.
 */
package state;

import app.render.GlStateCache;

/** Holds the state of the active texture unit for a GL state cache. */
public final class TextureUnitState {
    /** One texture unit's state. */
    public static final class Unit {
        /** The unit's texture matrix has been loaded with something that may not be the identity. */
        public boolean dirty;
    }

    private final Unit current = new Unit();

    public TextureUnitState(GlStateCache cache) {
    }

    public Unit getCurrent() {
        return current;
    }
}
