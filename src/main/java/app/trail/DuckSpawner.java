/*
 * Builds one enemy per spawn call. pickDuckType draws a duck class among the first capacity
 * choices, and then an animator is chosen: a boosted spring, a plain spring, or a bounce along one
 * of the given paths. Next the winged flag is decided and the pumpkin is set from the sign of the
 * animator's velocity, with health and score set last. Each step reads flags that an earlier step
 * settles, so the order matters. duck and animator are overwritten by each call, while paths stays
 * the caller's list.
 */
package app.trail;

import java.util.ArrayList;

import app.animation.BaseAnimator;
import app.animation.BounceAnimator;
import app.animation.SpringAnimator;
import app.animation.SplinePath;
import app.duck.scene.RandomSource;

/**
 * Spawns a random duck with a random animator for a level.
 */
public final class DuckSpawner {

    public final int level;
    public final int capacity;
    /**
     * The constructor replaces this initial list with the caller's, which is used without copying.
     */
    public ArrayList paths = new ArrayList();
    public FlyingSprite duck;
    public BaseAnimator animator;

    /**
     * The number of duck types to choose from grows every five levels, up to six.
     */
    public DuckSpawner(int currentLevel, final ArrayList paths) {
        this.level = currentLevel;
        int slots = 1;
        // Level 0 gives 1 slot, level 12 gives 3, level 25 gives 6; above 25 the count stays at 6.
        if (currentLevel > 25) {
            slots = 6;
        } else {
            slots += currentLevel / 5;
        }
        this.capacity = slots;
        this.paths = paths;
    }

    public FlyingSprite pickDuckType() {
        // For the ducks whose getType is shown, the case number equals that type: 0 LowDuck, 1
        // YellowDuck, 2 BossDuck, 4 DivisionDuck.
        switch (RandomSource.nextInt(this.capacity)) {
            case 1: {
                return YellowDuck.obtain();
            }
            case 2: {
                return BossDuck.obtain();
            }
            case 3: {
                return BooterDuck.obtain();
            }
            case 4: {
                return DivisionDuck.obtain();
            }
            case 5: {
                return ArmorDuck.obtain();
            }
            case 0:
            // Any other value also yields a LowDuck.
            default: {
                return LowDuck.obtain();
            }
        }
    }

    /**
     * @return sprite
     */
    public FlyingSprite spawn() {
        this.duck = pickDuckType();
        // Level 10 gives 23 and level 30 gives 13; from level 40 on, the floor of 8 holds.
        int randomizeInt = Math.max(8, (int) (28.0 - this.level * 0.5));
        // Round levels past 10 halve the range, so level 20 drops from 18 to 9; level 10 itself is
        // not halved.
        if (this.level > 10 && (this.level % 10) == 0) {
            randomizeInt = randomizeInt / 2;
        }
        // Below level 7 there is no boost draw; only the spring-or-bounce draw remains.
        if (this.level >= 7) {
            if (RandomSource.nextInt(0, randomizeInt) == 1) {
                // Set before the doubling check below, which skips boosted ducks.
                this.duck.boosted = true;
                this.animator = SpringAnimator.obtain(this.duck, this.level, true);
            } else if (RandomSource.nextInt(10) > 4) {
                this.animator = SpringAnimator.obtain(this.duck, this.level, false);
            } else {
                int randomInt = RandomSource.nextInt(0, this.paths.size());
                // Each element of paths must be a SplinePath, or this cast throws
                // ClassCastException.
                this.animator = BounceAnimator.obtain(this.duck, this.level, (SplinePath) this.paths.get(randomInt));
            }
        } else if (RandomSource.nextInt(10) > 4) {
            this.animator = SpringAnimator.obtain(this.duck, this.level, false);
        } else {
            int randomInt = RandomSource.nextInt(0, this.paths.size());
            this.animator = BounceAnimator.obtain(this.duck, this.level, (SplinePath) this.paths.get(randomInt));
        }
        // The duck keeps this animator as its motion, so a later spawn that replaces this.animator
        // does not affect it.
        this.duck.motion = this.animator;
        // On higher levels a duck that is not boosted may be winged, which doubles its health
        if (this.level >= 22) {
            // Level 22 gives 19, and level 30 gives 18 before halving to 9; the floor of 10 holds
            // before halving.
            randomizeInt = Math.max(10, (int) (24.0 - this.level * 0.2));
            // level > 20 always holds here, so only the round-level test decides the halving.
            if (this.level > 20 && (this.level % 10) == 0) {
                randomizeInt = randomizeInt / 2;
            }
            // The draw happens even for boosted ducks, because it is evaluated first; the boosted
            // test only vetoes its result.
            if (RandomSource.nextInt(randomizeInt) == 2 && !this.duck.boosted) {
                this.duck.winged = true;
            }
        }
        // Zero velocity counts as the true case.
        if (this.animator.getVelocity() >= 0.0f) {
            this.duck.refreshPumpkin(true);
        } else {
            this.duck.refreshPumpkin(false);
        }
        // Runs after winged is settled, since setMaxHealth reads that flag.
        this.duck.setMaxHealth(this.level);
        this.duck.updateScore(this.level);
        return this.duck;
    }
}
