/*
 * A pooled flying duck of type 3 that mirrors ArmorDuck with lower health and a faster base speed.
 * obtain resets a pooled instance and loads the shared frame ids. It then sets frameRect from the
 * sprite size and shares the templates list that register appends to. Health is 144 plus 45 per
 * level, and doubled for winged ducks.
 */
package app.trail;

import android.graphics.Rect;

import java.util.ArrayList;

import app.pool.ObjectPool;

public final class BooterDuck extends FlyingSprite {

    /**
     * obtain casts each object it hands out to BooterDuck, so the pool must hold only BooterDuck
     * instances.
     */
    public static ObjectPool pool;
    public static int[]      frameIds;
    public static final ArrayList<Animation> templates = new ArrayList<Animation>();

    public static void register(final String name, final int[] frames, final int frameDelay) {
        Animation animation = new Animation();
        // Interning makes equal names the same String instance. Each call appends, so a repeated
        // name adds a second entry.
        animation.name = name.intern();
        animation.frames = frames;
        animation.frameDelay = frameDelay;
        templates.add(animation);
    }

    public static BooterDuck obtain() {
        // pool must be set before the first call; any other type coming from it fails this cast.
        BooterDuck obj = (BooterDuck) BooterDuck.pool.obtain();
        obj.reset();
        obj.loadFrames(BooterDuck.frameIds);
        // Truncates the sprite size to whole pixels; getHitBox takes its reach from this rect.
        obj.frameRect.set(0, 0, (int) obj.spriteWidth, (int) obj.spriteHeight);
        // Every instance shares this one list, so an animation registered later also reaches ducks
        // already handed out.
        obj.animations = BooterDuck.templates;
        return obj;
    }

    @Override
    public final int getType() {
        return 3;
    }

    @Override
    public final void setMaxHealth(final int level) {
        // Level 10 gives 144 + 450 = 594, or 1188 when doubled; health starts equal to maxHealth.
        this.maxHealth = (144.0f + level * 45);
        // winged must be set before this call, since it is read only here.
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
        // Integer division: a 50-pixel frame reaches 16 each way, so the box is 32 wide.
        final float deltaX = rect.width() / 3;
        final float deltaY = rect.height() / 3;
        final float x = this.posX;
        final float y = this.posY;
        // Casting each edge to int truncates toward zero: at x 10.7 with reach 16, the left edge
        // is −5.
        this.boundsRect.set((int) (x - deltaX), (int) (y - deltaY), (int) (x + deltaX), (int) (y + deltaY));
        return this.boundsRect;
    }

    /**
     * Base speed grows with the level, capped at level 150.
     */
    @Override
    public final float baseSpeedFor(int level) {
        // Level 0 gives 2.5; level 150 and beyond give about 3.53.
        return 2.5f * (float) Math.pow(1.0023, Math.min(level, 150));
    }
}
