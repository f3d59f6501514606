/*
 * Pooled enemy sprite of type 2. obtain takes an instance from the shared pool, resets it, loads
 * the class's frame ids, sizes frameRect from the sprite size those steps leave, and points the
 * instance at the animation templates that register fills. Health grows linearly with the level
 * and doubles for winged ducks, while base speed grows geometrically up to level 150. pool must be
 * assigned before obtain is first called.
 */
package app.trail;

import android.graphics.Rect;

import java.util.ArrayList;

import app.pool.ObjectPool;

public final class BossDuck extends FlyingSprite {

    public static ObjectPool pool;
    public static int[]      frameIds;
    public static final ArrayList<Animation> templates = new ArrayList<Animation>();

    /**
     * Appends a template to the list every BossDuck shares, so ducks already obtained see it too;
     * the frames array is stored as given.
     */
    public static void register(final String name, final int[] frames, final int frameDelay) {
        Animation animation = new Animation();
        animation.name = name.intern();
        animation.frames = frames;
        animation.frameDelay = frameDelay;
        templates.add(animation);
    }

    public static BossDuck obtain() {
        BossDuck obj = (BossDuck) BossDuck.pool.obtain();
        obj.reset();
        obj.loadFrames(BossDuck.frameIds);
        // Taken after reset and loadFrames, so the frame matches the sprite size they leave.
        obj.frameRect.set(0, 0, (int) obj.spriteWidth, (int) obj.spriteHeight);
        obj.animations = BossDuck.templates;
        return obj;
    }

    @Override
    public final int getType() {
        // Matches case 2 of DuckSpawner.pickDuckType, which returns a BossDuck.
        return 2;
    }

    @Override
    public final void setMaxHealth(int level) {
        // Level 10 gives 224 + 700 = 924, or 1848 when doubled; health copies the result.
        this.maxHealth = (224.0f + level * 70);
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
        // Integer division: a 64-pixel frame reaches 21 each way, a 42-pixel box.
        final float deltaX = rect.width() / 3;
        final float deltaY = rect.height() / 3;
        final float x = this.posX;
        final float y = this.posY;
        // The int casts truncate toward zero, so fractional positions lose their fraction.
        this.boundsRect.set((int) (x - deltaX), (int) (y - deltaY), (int) (x + deltaX), (int) (y + deltaY));
        return this.boundsRect;
    }

    /**
     * Base speed grows with the level, capped at level 150.
     */
    @Override
    public final float baseSpeedFor(int level) {
        // Level 0 gives 2.0; level 150 and beyond give about 3.04.
        return 2.0f * (float) Math.pow(1.0028, Math.min(level, 150));
    }
}
