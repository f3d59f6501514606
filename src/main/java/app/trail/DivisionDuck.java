/*
 * Pooled enemy sprite of type 4, built the same way as the other ducks: obtain resets a pooled
 * instance, loads DivisionDuck.frameIds, sizes frameRect from the resulting sprite size and
 * attaches the shared templates. Health is 80 plus 25 per level, doubled when winged. Base speed
 * starts at 3.0, faster than the 2.0 of BossDuck and LowDuck, and stops growing at level 150.
 */
package app.trail;

import android.graphics.Rect;

import java.util.ArrayList;

import app.pool.ObjectPool;

public final class DivisionDuck extends FlyingSprite {

    public static ObjectPool pool;
    public static int[]      frameIds;
    public static final ArrayList<Animation> templates = new ArrayList<Animation>();

    public static void register(final String name, final int[] frames, final int frameDelay) {
        Animation animation = new Animation();
        // Interned, so equal names share one String instance.
        animation.name = name.intern();
        animation.frames = frames;
        animation.frameDelay = frameDelay;
        templates.add(animation);
    }

    public static DivisionDuck obtain() {
        // The cast assumes DivisionDuck.pool yields only DivisionDuck objects; anything else
        // throws ClassCastException.
        DivisionDuck obj = (DivisionDuck) DivisionDuck.pool.obtain();
        obj.reset();
        obj.loadFrames(DivisionDuck.frameIds);
        obj.frameRect.set(0, 0, (int) obj.spriteWidth, (int) obj.spriteHeight);
        // The list is shared, not copied, so every division duck sees the same templates.
        obj.animations = DivisionDuck.templates;
        return obj;
    }

    @Override
    public final int getType() {
        // Matches case 4 of DuckSpawner.pickDuckType.
        return 4;
    }

    @Override
    public final void setMaxHealth(final int level) {
        // Level 10 gives 80 + 250 = 330, or 660 when doubled; health copies the result.
        this.maxHealth = (80.0f + level * 25);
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
        // Integer division: a 90-pixel frame reaches 30 each way.
        final float deltaX = rect.width() / 3;
        final float deltaY = rect.height() / 3;
        final float x = this.posX;
        final float y = this.posY;
        // Casting truncates toward zero: a position of 10.7 with a reach of 30 gives a left edge
        // of -19.
        this.boundsRect.set((int) (x - deltaX), (int) (y - deltaY), (int) (x + deltaX), (int) (y + deltaY));
        return this.boundsRect;
    }

    /**
     * Base speed grows with the level, capped at level 150.
     */
    @Override
    public final float baseSpeedFor(int level) {
        // Level 0 gives 3.0; level 150 and beyond give about 4.05.
        return 3.0f * (float) Math.pow(1.002, Math.min(level, 150));
    }
}
