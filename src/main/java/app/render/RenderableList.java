/*
 * Mutable holder of one group's renderables; RenderGroups appends to items.
 */
package app.render;

import java.util.ArrayList;

/** One render group: the renderables drawn this frame. */
public final class RenderableList {
    public final ArrayList items = new ArrayList();
}
