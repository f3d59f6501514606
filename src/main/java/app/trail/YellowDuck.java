/*
 * Pooled enemy sprite of type 1. obtain prepares a pooled instance in the same order as the other
 * ducks. Health is 144 plus 45 per level, doubled when winged, and base speed starts at 2.25 and
 * grows by 0.25% per level up to level 150.
 */
package app.trail;

import android.graphics.Rect;

import java.util.ArrayList;

import app.pool.ObjectPool;

public final class YellowDuck extends FlyingSprite
{

    public static YellowDuck obtain()
    {
        // reset() must run before loadFrames, and frameRect must be set from the frame size before
        // getHitBox is used.
        YellowDuck duck = (YellowDuck)pool.obtain();
        duck.reset();
        duck.loadFrames(frameIds);
        duck.frameRect.set(0, 0, (int)duck.spriteWidth, (int)duck.spriteHeight);
        // This list is shared by every YellowDuck, so register affects all instances.
        duck.animations = templates;
        return duck;
    }

    @Override
    public final float baseSpeedFor(int level)
    {
        int i;
        // Levels up to 150 pass through unchanged, including 0 and negative values.
        if (level > 150)
        {
            // Growth stops at level 150: 2.25 × 1.0025^150 ≈ 3.27.
            i = 150;
        } else
        {
            i = level;
        }
        return 2.25F * (float)Math.pow(1.0025000000000001D, i);
    }

    @Override
    public final void setMaxHealth(int level)
    {
        // Level 1 gives 189, or 378 when winged. Health starts equal to maxHealth.
        maxHealth = level * 45 + 144;
        if (winged)
        {
            maxHealth = maxHealth * 2.0F;
        }
        health = maxHealth;
    }

    @Override
    public final int getType()
    {
        // Matches case 1 of DuckSpawner.pickDuckType.
        return 1;
    }

    @Override
    public final Rect getHitBox()
    {
        // Integer division happens first. A 50-wide frame gives 16, so the box is 32 wide, about
        // two thirds of the frame, centred on the position.
        float deltaX = frameRect.width() / 3;
        float deltaY = frameRect.height() / 3;
        float x = posX;
        float y = posY;
        // The int casts truncate toward zero.
        boundsRect.set((int)(x - deltaX), (int)(y - deltaY), (int)(x + deltaX), (int)(y + deltaY));
        return boundsRect;
    }

    public static void register(String name, int[] frames, int frameDelay)
    {
        Animation anim = new Animation();
        // Interned so that setAnimation's reference comparison matches it. The frames array is
        // stored as is, not copied.
        anim.name = name.intern();
        anim.frames = frames;
        anim.frameDelay = frameDelay;
        templates.add(anim);
    }

    /**
     * Passed to loadFrames by every obtain.
     */
    public static int frameIds[];
    /**
     * Raw list holding the Animation objects that register creates; obtain hands it to each duck
     * without copying.
     */
    public static final ArrayList templates = new ArrayList();
    /**
     * Must be assigned before obtain, which casts its result to YellowDuck.
     */
    public static ObjectPool pool;
}
