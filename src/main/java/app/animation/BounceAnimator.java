package app.animation;

import app.duck.scene.RandomSource;

import app.trail.FlyingSprite;

import app.pool.ObjectPool;

/**
 * An object that moves a {@code FlyingSprite} instance along the track of its path.
 */
public final class BounceAnimator extends BaseAnimator {

    /** The speed along the track. */
    public float trackSpeed;

    /** The track distance of the point to head back to. */
    public float probeDistance;

    /** The X position of the point to head back to. */
    public float probeX;

    /** The Y position of the point to head back to. */
    public float probeY;

    /** The current distance along the track. */
    public float progress = 1f;

    /** The object pool used for keeping these objects cached. */
    public static ObjectPool pool;

    /**
     * Obtains an object from the pool and initializes it.
     * Note that the obtained object can be reused and its variables must be reset.
     */
    public static BounceAnimator obtain(FlyingSprite target, int level, SplinePath path) {
        // Pooled objects keep their old state. Deltas, velocities and probe fields are not reset
        // here.
        BounceAnimator animator = (BounceAnimator) pool.obtain();
        animator.path = path;
        animator.init(target, level, false);

        // acquire the starting positions.
        TrackPoint firstPoint = animator.path.track.getPointAt(1);
        if (firstPoint != null) {
            animator.posX = firstPoint.posX;
            animator.posY = firstPoint.posY;
        }
        TrackPoint.recycle(firstPoint);

        animator.velocity = animator.baseSpeed * 1.5f;
        // Both speeds take the same value, for example baseSpeed 2 gives 3 moved by nextFloat(0,
        // 0.05). The sign of that change comes from nextInt(10) > 4.
        animator.velocity = animator.trackSpeed = (RandomSource.nextFloat(0f, 0.05f) * (RandomSource.nextInt(10) > 4 ? -1 : 1)) + animator.velocity;
        animator.progress = 1;
        return animator;
    }

    /** Advances movement by delta time. */
    @Override public final void advance(float deltaTime) {
        // Past x 900 or below -100 the sprite is hidden and no longer moved, and the turn-back
        // check is skipped.
        if (this.posX > 900 || this.posX < -100) {
            this.target.visible = false;
            return;
        }
        if (this.path == null) { return; }

        if (this.target.pulling) {
            // move using the deltas
            this.posX += this.deltaX;
            this.posY += this.deltaY;

            // Track progress keeps advancing while pulled, so the sprite re-joins further along.
            this.progress += trackSpeed * deltaTime;
        }
        else if (this.target.launched) {
            if (this.target.carrying) {
                // keep moving with the current velocities.
                this.posY += this.velocityY;
                this.posX += this.velocityX;
                return;
            }

            // if we're close enough then attach ourselves back onto the path!
            this.posY += this.velocityY;
            this.posX += this.velocityX;
            // Within 10 units on both axes, the sprite snaps to the probe point and resumes the
            // track from probeDistance.
            if (Math.abs(this.posY - probeY) <= 10 && Math.abs(posX - probeX) <= 10) {
                this.posY = probeY;
                this.posX = probeX;
                this.progress = probeDistance;
                this.target.launched = false;
            }
        }
        else {
            // move using the current position within the path
            this.progress += trackSpeed * deltaTime;
            TrackPoint trackPoint = this.path.track.getPointAt(progress);
            if (trackPoint != null) {
                // velocity's sign follows whether the new point lies left or right; an equal x
                // keeps the old sign.
                if (trackPoint.posX < this.posX) {
                    this.velocity = -Math.abs(velocity);
                }
                else if (trackPoint.posX > this.posX) {
                    this.velocity = Math.abs(velocity);
                }
                this.posX = trackPoint.posX;
                this.posY = trackPoint.posY;
            }
            TrackPoint.recycle(trackPoint);
        }

        // turn back at either end of the track.
        if (this.progress >= this.path.track.totalLength) {
            // Both speeds flip together, so track progress and the reported x direction stay in
            // step.
            this.trackSpeed = -Math.abs(trackSpeed);
            this.velocity = -Math.abs(velocity);
        }
        else if (this.progress <= 1) {
            this.trackSpeed = Math.abs(trackSpeed);
            this.velocity = Math.abs(velocity);
        }

    }

    /**
     * Sets the deltas used while the sprite is pulled, from the distance (dx, dy) to the pumpkin,
     * scaled by the speed along the track.
     */
    @Override public final void setAim(float dx, float dy) {
        // deltaY = 2.2 * |trackSpeed| * dy / (|dx| + |dy|), and deltaX keeps the dx:dy ratio. For
        // example, trackSpeed 3 with dx 1 and dy 1 gives deltaY 3.3 and deltaX 3.3. dy 0 makes
        // deltaX NaN.
        float x = Math.abs(this.trackSpeed) * dy;
        float y = Math.abs(dx) + Math.abs(dy);
        this.deltaY = x / y * 2.2f;
        this.deltaX = (this.deltaY * dx) / dy;
    }

    /** Calculates the velocities for leaving the screen when carrying, or for heading back to the track. */
    @Override public final void prepare() {
        if (this.target.carrying) {
            // head for the left or right edge at a random height
            this.velocityX = 0.4f * velocity;
            float endX = (velocity > 0) ? 800 : 0;
            float endY = app.duck.scene.RandomSource.nextInt(0, 200);
            float frames = Math.abs((endX - this.posX) / this.velocityX);
            this.velocityY = (endY - this.posY) / frames;
        }
        else {
            // probe distance
            probeDistance = progress + 50;
            TrackPoint tp = this.path.track.getPointAt(probeDistance);
            this.probeX = tp.posX;
            this.probeY = tp.posY;
            TrackPoint.recycle(tp);
            float xdiff = this.probeX - this.posX;
            float ydiff = this.probeY - this.posY;

            // slowly refine until we have a good distance
            for (int i = 0; i < 10 && !(Math.abs(xdiff) < 100 && Math.abs(ydiff) < 100); i++) {
                probeDistance -= 5;
                tp = this.path.track.getPointAt(probeDistance);
                probeX = tp.posX;
                probeY = tp.posY;
                TrackPoint.recycle(tp);
                xdiff = this.probeX - this.posX;
                ydiff = this.probeY - this.posY;
            }

            // move mainly along the axis with the larger distance
            if (Math.abs(xdiff) > Math.abs(ydiff)) {
                float scalarX = this.target.carrying ? 1 : 2;
                this.velocityX = xdiff >= 0 ? scalarX : -scalarX;
                this.velocityY = ydiff >= 0 ? Math.abs(ydiff * velocityX / xdiff) : -Math.abs(ydiff * velocityX / xdiff);
            }
            else {
                float scalarY = this.target.carrying ? 1 : 2;
                this.velocityY = ydiff >= 0 ? scalarY : -scalarY;
                this.velocityX = xdiff >= 0 ? Math.abs(xdiff * velocityY / ydiff) : -Math.abs(xdiff * velocityY / ydiff);
            }

        }

    }

    /** Returns the velocity in the current X direction. */
    @Override public final float getVelocity() {
        // This reports the x speed of the current motion: velocityX while steering back, velocity
        // while leaving with a pumpkin, deltaX while pulled.
        if (this.target.launched) {
            if (!this.target.carrying) {
                return velocityX;
            }
            else {
                return this.velocity;
            }
        }

        if (this.target.pulling) {
            return this.deltaX;
        }
        return this.velocity;
    }

    /** Returns the type; 1 for this track-following animator. */
    @Override public final int getType() {
        return 1;
    }

}
