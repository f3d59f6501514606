package app.animation;

import app.duck.scene.Entity;

import app.trail.FlyingSprite;

/**
 * An object that controls movement for a {@code FlyingSprite} instance.
 */
public abstract class BaseAnimator extends Entity {

    /** The current X position. */
    public float posX;

    /** The current Y position. */
    public float posY;

    /** The X position to head for; the sprite turns back once it has passed it. */
    public float targetX;

    /** The horizontal (x) velocity. */
    public float velocityX;

    /** The vertical (y) velocity. */
    public float velocityY;

    /** The velocity of the regular movement. */
    public float velocity;

    /** Half the width of the FlyingSprite. */
    public float halfWidth;

    /** The base speed, taken from the sprite. */
    public float baseSpeed;

    /** The horizontal delta movement change. */
    public float deltaX;

    /** The vertical delta movement change. */
    public float deltaY;

    /** The FlyingSprite that we control. */
    public FlyingSprite target;

    /** Whether the fast movement is used. */
    public boolean fast;

    /**
     * The path that we are to follow; {@code SplinePath} class, connecting the set of
     * points in their curved form.
     */
    public SplinePath path;

    /** The vertical center position horizontal characters oscillate around. */
    public float centerY;

    /** 1 to follow a sine wave, otherwise a cosine wave. */
    public float direction;

    /** The X position the movement starts from. */
    public float startX;

    /** Returns the velocity in the current X direction. */
    public float getVelocity() {
        return velocity;
    }

    public abstract void advance(float dt);

    public abstract void setAim(float dx, float dy);

    public abstract int getType();

    public abstract void prepare();

    /**
     * Binds a sprite to this animator. The level decides the base speed, which the sprite's
     * baseSpeedFor gives.
     */
    public final void init(FlyingSprite sprite, int level, boolean fast) {
        // This must run before any movement setup. Both subclasses' obtain() methods read
        // halfWidth and baseSpeed right after.
        this.target = sprite;
        this.halfWidth = sprite.frameRect.width() / 2f;
        // Subclass speeds are multiples of this: 1.5x, or 2.5x for a fast SpringAnimator.
        this.baseSpeed = sprite.baseSpeedFor(level);
        // BounceAnimator always passes false here; SpringAnimator passes its own fast flag.
        this.fast = fast;
    }

}
