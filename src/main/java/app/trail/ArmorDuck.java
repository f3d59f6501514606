/*
 * A pooled flying duck of type 5 with health and speed scaled by level. obtain takes an instance
 * from the static pool and resets it. It then loads the shared frame ids, sizes frameRect to the
 * sprite, and points the duck at the animation templates that register fills. pool and frameIds
 * must be set before the first obtain.
 */
package app.trail;

import android.graphics.Rect;

import java.util.ArrayList;

import app.pool.ObjectPool;

public final class ArmorDuck extends FlyingSprite {

    /**
     * obtain casts each object it hands out to ArmorDuck, so the pool must hold only ArmorDuck
     * instances.
     */
    public static ObjectPool pool;
    public static int[]      frameIds;
    public static final ArrayList<Animation> templates = new ArrayList<Animation>();

    public static void register(final String name, final int[] frames, final int frameDelay) {
        Animation animation = new Animation();
        // Interning makes equal names the same String instance. Each call appends, so registering
        // a name twice adds two entries.
        animation.name = name.intern();
        animation.frames = frames;
        animation.frameDelay = frameDelay;
        templates.add(animation);
    }

    public static ArmorDuck obtain() {
        ArmorDuck obj = (ArmorDuck) ArmorDuck.pool.obtain();
        obj.reset();
        obj.loadFrames(ArmorDuck.frameIds);
        // frameRect spans the sprite size from the origin, truncated to whole pixels; getHitBox
        // reads it.
        obj.frameRect.set(0, 0, (int) obj.spriteWidth, (int) obj.spriteHeight);
        // All instances share this one list, so a later register call reaches sprites already
        // handed out.
        obj.animations = ArmorDuck.templates;
        return obj;
    }

    @Override
    public final int getType() {
        return 5;
    }

    @Override
    public final void setMaxHealth(final int level) {
        // Level 10 gives 256 + 800 = 1056, or 2112 when doubled; health copies maxHealth, so
        // doubling raises it too.
        this.maxHealth = (256.0f + level * 80);
        // winged is read when this method runs, so it must be set before setMaxHealth is called.
        if (this.winged) {
            this.maxHealth *= 2.0f;
        }
        this.health = this.maxHealth;
    }

    /**
     * Hit box centred on the position, reaching a third of the frame size each way.
     */
    @Override
    public final Rect getHitBox() {
        Rect rect = this.frameRect;
        // Integer division: a 100-pixel frame reaches 33 each way.
        final float deltaX = rect.width() / 3;
        final float deltaY = rect.height() / 3;
        final float x = this.posX;
        final float y = this.posY;
        this.boundsRect.set((int) (x - deltaX), (int) (y - deltaY), (int) (x + deltaX), (int) (y + deltaY));
        return this.boundsRect;
    }

    /**
     * Base speed grows with the level, capped at level 150.
     */
    @Override
    public final float baseSpeedFor(int level) {
        // Level 0 gives 1.5; level 150 and beyond give about 2.50.
        return 1.5f * (float) Math.pow(1.0034, Math.min(level, 150));
    }
}
