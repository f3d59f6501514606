package app.animation;

import android.util.FloatMath;

import app.duck.scene.RandomSource;

import app.trail.FlyingSprite;

import app.pool.ObjectPool;

/**
 * An object that moves a {@code FlyingSprite} instance along a wave, turning back once it has
 * passed its target X position.
 */
public final class SpringAnimator extends BaseAnimator {

    /** The frequency of the sine wave, where the higher the num, the more waves. */
    public float frequency;

    /** The amplitude of the sine wave, where the peak and trough points are. */
    public float amplitude;

    /** The X position to steer to when re-joining the wave. */
    public float rejoinX;

    /** The phase offset of the wave. */
    public float phase;

    /** The wave's Y position at {@link #rejoinX}. */
    public float rejoinY;

    /** The previous Y position on the wave. */
    public float lastY;

    /** The object pool used for keeping these objects cached. */
    public static ObjectPool pool;

    /**
     * Obtains an object from the object pool and properly initializes its variables. Note that the
     * obtained object can be reused and its variables are not reset.
     */
    public static SpringAnimator obtain(FlyingSprite target, int level, boolean fast) {
        SpringAnimator obj = (SpringAnimator) pool.obtain();

        obj.init(target, level, fast);

        // set the base velocity; if it's a fast one then accelerate it.
        if (fast) {
            // 2.5 times the base speed
            obj.velocity = obj.baseSpeed * 2.5f;
            // For example, baseSpeed 2 gives 5, moved by nextFloat(0, 0.05). The sign of that
            // change comes from nextInt(10) > 4.
            obj.velocity += RandomSource.nextFloat(0f, 0.05f) * (RandomSource.nextInt(10) > 4 ? -1 : 1);
        }
        else {
            obj.velocity = obj.baseSpeed * 1.5f;
            obj.velocity += RandomSource.nextFloat(0f, 0.05f) * (RandomSource.nextInt(10) > 4 ? -1 : 1);
        }

        // appear from the left or from the right.
        if (RandomSource.nextInt(10) > 4) {
            // The sprite starts off-screen by half its width and heads for the far side. From the
            // right, velocity is negated, so its sign gives the heading.
            obj.startX = -obj.halfWidth;
            obj.targetX = 800;
        }
        else {
            obj.startX = 800 + obj.halfWidth;
            obj.targetX = 0;
            obj.velocity = -obj.velocity;
        }
        obj.posX = obj.startX;

        // center line of the wave
        obj.centerY = RandomSource.nextInt(120, 180);
        // follow a sine or a cosine wave.
        obj.direction = (RandomSource.nextInt(10) > 4) ? 1 : -1;

        // define sine basics
        obj.phase = RandomSource.nextInt(720); // x-coord offset
        obj.amplitude = RandomSource.nextFloat(0.5f, 1f); // amplitude

        if (fast) {

            obj.frequency = RandomSource.nextFloat(1.5f, 3f);
        }
        else {
            obj.frequency = 1f;
        }
        // posY and lastY start on the wave at the start position.
        obj.lastY = obj.posY = obj.oscillate(obj.posX);
        return obj;
    }

    /**
     * Sets the deltas used while the sprite is pulled, from the distance (dx, dy) to the pumpkin,
     * scaled by the velocity.
     */
    @Override public final void setAim(float dx, float dy) {
        // Same shape as BounceAnimator.setAim, but scaled by 2.5 * |velocity| and without the 2.2
        // factor. For example, velocity 2 with dx 1 and dy 1 gives deltaY 2.5 and deltaX
        // 2.5.
        float x = Math.abs(velocity) * 2.5f * dy;
        float y = Math.abs(dx) + Math.abs(dy);
        this.deltaY = x / y;
        this.deltaX = (this.deltaY * dx) / dy;
    }

    /** Advances this spring movement, given delta seconds. */
    @Override public final void advance(float deltaTime) {

        if (this.target.carrying) {
            if (this.target.launched) {
                steer(deltaTime);
            }
            else {
                // Carrying sprites move at 0.6 speed between x 100 and 720 and at full speed near
                // the edges. They are hidden once past -50 or 880.
                if (this.posX < 100 || this.posX > 720) {
                    this.posX += velocity * deltaTime;
                }
                else {
                    this.posX += (velocity * 0.6f) * deltaTime;
                }
                this.posY = oscillate(posX);
            }
            if (this.posX < -50 || posX > 880) {
                this.target.visible = false;
            }
        }
        else {

            if (this.target.pulling) {
                // Unlike BounceAnimator, pulled deltas are scaled by deltaTime here.
                this.posX += this.deltaX * deltaTime;
                this.posY += this.deltaY * deltaTime;
            }
            else if (this.target.launched) {
                steer(deltaTime);
            }
            else if ((velocity) * (targetX - posX) > 0) {
                float scaler = 1;
                // Within 100 units of targetX the speed halves. Otherwise it is 1.25x while y is
                // increasing.
                if ((velocity > 0 && targetX - posX < 100) || (velocity < 0 && targetX - posX > -100)) {
                    scaler = 0.5f;
                }
                else if (this.posY > lastY) {
                    scaler = 1.25f;
                }
                this.posX += this.velocity * scaler * deltaTime;
                lastY = this.posY;
                this.posY = oscillate(posX);
            }
            else {
                // the target X position has been passed; reverse this sprite's heading.
                this.targetX = ((this.posX >= 400) ? 0 : 800);
                this.velocity = -this.velocity;
                this.target.refreshPumpkin(this.target.isFacingRight());
            }
        }
    }

    /** Computes and returns the Y-value oscillated from the center relative to posX. */
    public final float oscillate(float posX) {
        // y = centerY + 80 * amplitude * sin or cos(PI * frequency * (posX + phase) / 360). One
        // wave spans 720 / frequency in x, and amplitude 0.5..1 gives a swing of 40..80.
        return ((direction == 1 ? FloatMath.sin((float)(((posX + phase) * frequency * Math.PI) / 360)) : FloatMath.cos((float)(((posX + phase) * frequency * Math.PI) / 360))) * 80 * amplitude) + centerY;
    }

    /**
     * Steers towards the point on the wave to re-join, and ends the launch once it is close
     * enough.
     */
    public final void steer(float deltaTime) {
        this.posX += this.velocityX * deltaTime;
        this.posY += this.velocityY * deltaTime;
        // The re-join tolerance is 5 in y and 10 in x, doubled for fast sprites.
        if ((Math.abs(this.posY - rejoinY) < 5 && Math.abs(posX - rejoinX) < 10 && !this.fast)
                || (Math.abs(this.posY - rejoinY) < 10 && Math.abs(posX - rejoinX) < 20 && this.fast)) {
            this.target.launched = false;
        }
    }

    /** Calculates and sets the values for transitioning towards a desired global position. */
    @Override public final void prepare() {
        // The re-join point is 150 ahead in x. velocityY is |velocity| * ydiff / (|ydiff| + 150),
        // halved when carrying, and velocityX keeps the 150:ydiff ratio. For example, velocity 3
        // and ydiff 150 give 1.5 and 1.5. ydiff 0 makes velocityX NaN.
        float scalarX = (this.velocity < 0) ? -150 : 150;
        this.rejoinX = this.posX + scalarX;
        // y ideal
        this.rejoinY = oscillate(rejoinX);
        float ydiff = rejoinY - posY;
        float desireY = Math.abs(velocity) * ydiff / (Math.abs(ydiff) + 150);
        this.velocityY = desireY;
        if (this.target.carrying) {
            this.velocityY /= 2;
        }
        this.velocityX = (scalarX * velocityY) / ydiff;
    }

    @Override public final int getType() {
        // Type 0 marks this wave animator; BounceAnimator returns 1.
        return 0;
    }

}
