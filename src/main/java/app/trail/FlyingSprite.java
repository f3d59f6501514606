/*
 * Drives a pooled flying enemy that seeks pumpkins, carries one off, takes damage and draws body,
 * wing, boost-label and health-bar layers. Each frame, updateState advances the BaseAnimator
 * motion and derives a hit point. It then runs tryGrab, checkPumpkinContact and settle, picks the
 * hurt, die or fly animation and lets updateAnimation choose the frame; tick repeats this without
 * moving. A pumpkin's held flag keeps two sprites from claiming the same one. Subclasses supply
 * type, health, speed and hit box, and getType picks offsets and score formulas. reset must run
 * before updateState, since it creates the health bar that updateState moves.
 */
package app.trail;

import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import app.duck.scene.Entity;
import app.duck.scene.GameScene;

import graphics.SpriteBatch;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import hud.Pumpkin;
import app.animation.BaseAnimator;
import sprite.BufferedQuad;
import sprite.ScalableSprite;

public abstract class FlyingSprite
extends Entity
{
    /**
     * Index into bodyAnim.frames; updateAnimation keeps the old value while posY does not change.
     */
    public int animIndex;
    public boolean boosted;
    /**
     * Counts down once per update while dead; below zero the sprite is marked finished.
     */
    public int deathTimer;
    public boolean dead;
    public final Rect frameRect = new Rect();
    public float health;
    public float hitX;
    public float hitY;
    /**
     * Counts down once per update while hurt; below zero hurt ends and it restarts at 10, though
     * reset starts it at 15.
     */
    public int hurtTimer;
    public boolean hurt;
    public boolean carrying;
    public final Rect boundsRect = new Rect();
    /**
     * Body animations searched by setAnimation; without entries named fly, hurt and die, the state
     * switches in updateState leave bodyAnim unchanged.
     */
    public ArrayList animations = new ArrayList();
    public final Paint paint = new Paint();
    // Adds 180 to the red channel
    public final ColorMatrixColorFilter tintFilter = new ColorMatrixColorFilter(
        new float[] { 
            1.0F, 0.0F, 0.0F, 0.0F, 180.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 
            1.0F, 0.0F
        });
    /**
     * Boost-label, wing-flap and wing-hurt cycles, filled by loadAnimations.
     */
    public Animation fastAnim = new Animation();
    public Animation flyAnim = new Animation();
    public Animation hurtAnim = new Animation();
    /**
     * Set once the death sequence has shown frame 7; later raw indexes below 7 are lifted by 8 so
     * they still count as progress.
     */
    public boolean reachedEnd;
    public boolean inFront;
    /**
     * When set, draw adds the wing layer and the update methods switch the wing between flap and
     * hurt cycles.
     */
    public boolean winged;

    /**
     * The -1 markers mean the death sequence has not started; most other state is set by reset.
     */
    public FlyingSprite()
    {
        maxFrame = -1;
        frameCounter = -1;
        reachedEnd = false;
        inFront = false;
        animIndex = 0;
    }

    /**
     * Names are compared by reference, so s is interned first and the animation names must be
     * interned too (string literals and loadAnimations' names are). Nothing changes when the
     * current animation already has that name or no entry matches.
     */
    public final void setAnimation(String s)
    {
        String name = s.intern();
        if (bodyAnim == null || bodyAnim.name != name)
        {
            for (int i = 0; i < animations.size(); i++)
            {
                Animation animation = (Animation)animations.get(i);
                if (animation.name == name)
                {
                    bodyAnim = animation;
                    return;
                }
            }
        }
    }

    /**
     * Body frames change only while posY differs from prevY: a healthy sprite whose posY grows
     * holds index 2, the die animation of a dead, unhurt sprite plays the one-shot sequence, and
     * every other case loops with the clock.
     */
    private void updateAnimation()
    {
        if (hasFrames && bodyAnim != null)
        {
            if (bodyAnim.frameDelay != 0)
            {
                if (posY - prevY != 0.0F)
                {
                    if (posY - prevY >= 0.0F && !hurt && !dead)
                    {
                        animIndex = 2;
                    } else
                    if (hurt || !dead || bodyAnim.name != "die")
                    {
                        // Looping example: now 1250 with delay 100 and 4 frames gives 12 % 4 =
                        // index 0. The next branch is reached only by a dead, unhurt sprite whose
                        // body animation is die.
                        animIndex = (int)(GameScene.instance.now() / (long)bodyAnim.frameDelay % (long)bodyAnim.frames.length);
                    } else
                    {
                        // The death animation plays once: the shown frame only moves forward and stops at 7
                        animIndex = (int)((GameScene.instance.now() * 1.8D) / (double)bodyAnim.frameDelay % (long)bodyAnim.frames.length);
                        if (frameCounter == -1 && maxFrame == -1)
                        {
                            frameCounter = 0;
                            maxFrame = animIndex;
                        }
                        if (reachedEnd && animIndex < 7)
                        {
                            animIndex = 8 + animIndex;
                        }
                        // frameCounter counts how often the raw index sets a new high, so the
                        // shown frame steps 0, 1, 2 and onward whatever the clock shows; once
                        // indexes are lifted the counter stays capped at 7.
                        if (animIndex > maxFrame)
                        {
                            maxFrame = animIndex;
                            frameCounter++;
                            if (frameCounter > 7)
                            {
                                frameCounter = 7;
                            }
                        }
                        if (maxFrame == 7)
                        {
                            reachedEnd = true;
                        }
                        if (frameCounter < 0 || frameCounter > 7)
                        {
                            animIndex = 0;
                        } else
                        {
                            animIndex = frameCounter;
                        }
                    }
                }
                // frameId indexes rightFrames or leftFrames, so every value in bodyAnim.frames
                // must be a valid index into them. With frameDelay 0, frameId is kept but the
                // facing below still updates, zero velocity counting as right.
                frameId = bodyAnim.frames[animIndex];
            }
            if (motion.getVelocity() >= 0.0F)
            {
                currentFrames = rightFrames;
            } else
            {
                currentFrames = leftFrames;
            }
            currentFrame = currentFrames[frameId];
        }
        // The label and wing frames loop on the clock alone, whatever the sprite's motion or
        // state.
        if (boosted && fastAnim != null && fastAnim.frameDelay != 0)
        {
            int i = (int)(GameScene.instance.now() / (long)fastAnim.frameDelay % (long)fastAnim.frames.length);
            fastFrame = fastFrames[i];
        }
        if (winged && wingAnim != null && wingAnim.frameDelay != 0)
        {
            int j = (int)(GameScene.instance.now() / (long)wingAnim.frameDelay % (long)wingAnim.frames.length);
            wingFrame = wingFrames[j];
        }
    }

    /**
     * After a release, launched blocks further releases until tryGrab starts a new pull,
     * hasPumpkin keeps the grab checks running, and findPumpkin searches again from targetX.
     */
    private void settle()
    {
        if (!launched && pumpkin != null)
        {
            // A carrying sprite, a free pumpkin, or a sprite not pulling is released only after it
            // leaves the 0..480 vertical band. A pulling sprite whose pumpkin was claimed
            // elsewhere is released at once.
            if (carrying || !pumpkin.held || !pulling)
            {
                float motionY = motion.posY;
                if (!(motionY <= 0.0F) && !(motionY >= 480F))
                {
                    return;
                }
            }
            hasPumpkin = true;
            pulling = false;
            launched = true;
            motion.prepare();
            findPumpkin();
        }
    }

    /**
     * A boosted sprite gets twice the tolerance: with targetX 100, hitX 108 is in reach only when
     * boosted (8 is over 5 but within 10). After a claim hasPumpkin is false, so updateState stops
     * running the grab checks and settle.
     */
    public final void checkPumpkinContact()
    {
        boolean inReach;
        if (boosted)
        {
            inReach = pulling && !launched && hasPumpkin && Math.abs(hitX - targetX) <= 10.0F && Math.abs(hitY - targetY) <= 20.0F;
        } else
        {
            inReach = pulling && !launched && hasPumpkin && Math.abs(hitX - targetX) <= 5.0F && Math.abs(hitY - targetY) <= 10.0F;
        }
        // Claiming marks the pumpkin occupied, so no other sprite can take it. From here on,
        // updateState drags the pumpkin to this sprite's hit point.
        if (pumpkin != null && inReach && !pumpkin.held)
        {
            carrying = true;
            pumpkin.held = true;
            inFront = true;
            hasPumpkin = false;
            pulling = false;
            launched = true;
            motion.prepare();
        }
    }

    /**
     * Example: velocity 2, targetX 300 and hitX 200 give a product of 200 and a distance of 100,
     * so the pull starts; with velocity -2 it would not.
     */
    public final void tryGrab()
    {
        if (!pulling && pumpkin != null)
        {
            // Exact equality checks that the pumpkin has not moved since targetX was copied from
            // it. Otherwise a fresh pumpkin is searched for.
            if (!pumpkin.held && !pumpkin.carriedOff && pumpkin.x == targetX)
            {
                // The pumpkin must lie ahead in the direction of travel (velocity and dx have the
                // same sign), within 150 horizontally, while the sprite is not rising.
                if (motion.getVelocity() * (targetX - hitX) > 0.0F && Math.abs(targetX - hitX) <= 150F && posY - prevY >= 0.0F)
                {
                    pulling = true;
                    // Clearing launched arms settle, which then releases the sprite if another
                    // claims the pumpkin or the sprite leaves the band.
                    launched = false;
                    // The aim is the vector from the hit point to the pumpkin.
                    motion.setAim(targetX - hitX, targetY - hitY);
                }
            } else
            {
                findPumpkin();
            }
        }
    }

    /**
     * A null result clears pumpkin but leaves hasPumpkin and the targets as they were.
     */
    public final void findPumpkin()
    {
        boolean facingRight = isFacingRight();
        // The search starts from the current targetX. A carrying sprite still replaces its pumpkin
        // reference but keeps its old targets.
        pumpkin = GameScene.instance.findPumpkin(targetX, facingRight);
        if (pumpkin != null && !carrying)
        {
            hasPumpkin = true;
            targetX = pumpkin.x;
            targetY = pumpkin.y;
        }
    }

    /**
     * Ignored once health is at or below zero, so a dead sprite takes no more damage. A lethal hit
     * still sets hurt, and since the update methods check hurt before dead, the hurt phase plays
     * out before the die animation starts.
     */
    public final void applyDamage(float damage)
    {
        if (health > 0.0F)
        {
            health -= damage;
            hurt = true;
            if (health > 0.0F)
            {
                // setMaxHealth sets health equal to maxHealth, so the ratio starts at 1. For
                // example, maxHealth 189 with 63 damage leaves 126, a ratio of 0.667 and a 36-wide
                // bar out of 54.
                healthRatio = health / maxHealth;
                showHealthBar = true;
            } else
            {
                healthRatio = 0.0F;
                dead = true;
                showHealthBar = false;
            }
        }
    }

    public abstract float baseSpeedFor(int level)
    ;

    public abstract void setMaxHealth(int level)
    ;

    /**
     * Values 0 to 5 have their own offsets and score formulas; any other value gets offsets of 0
     * and keeps the previous base score.
     */
    public abstract int getType()
    ;

    public abstract Rect getHitBox()
    ;

    /**
     * Prepares a pooled sprite for reuse: off screen, invisible, no pull or carry, timers at 15,
     * the health bar hidden at full ratio, and the death markers back at -1 so the die sequence
     * replays.
     */
    public void reset()
    {
        // The wing, hurt-aura and fast-label frames are loaded once per pooled sprite.
        if (wingFrame == null)
        {
            loadAnimations();
        }
        // Parks the sprite off screen. healthBar y is stored negated, as in updateState, hence
        // -960.
        posY = -480F;
        posX = -800F;
        frameScale = 0.8F;
        pulling = false;
        launched = false;
        visible = false;
        carrying = false;
        hurtTimer = 15;
        deathTimer = 15;
        showHealthBar = false;
        healthRatio = 1.0F;
        finished = false;
        paint.setColorFilter(tintFilter);
        // The health bar sprites are created only once and kept across pool reuse.
        if (healthBarBack == null)
        {
            healthBarBack = GameScene.instance.getSprite(129, false);
        }
        if (healthBar == null)
        {
            healthBar = new ScalableSprite(GameScene.instance.resources.getSprite(128));
        }
        // The bar is restored to its full 54 by 10; draw later shrinks its width by healthRatio.
        healthBar.setSize(54F, 10F);
        healthBar.resize(54F, 10F);
        healthBar.setPosition(0.0F, 0.0F);
        healthBar.posX = -800F;
        healthBar.posY = -960F;
        boosted = false;
        winged = false;
        hurt = false;
        dead = false;
        maxFrame = -1;
        frameCounter = -1;
        reachedEnd = false;
        inFront = false;
    }

    /**
     * Wing and label layers are placed at posX - (x - 24), posY - (y - 37), with x and y taken per
     * type and direction; the body is centred on posX, posY.
     */
    public final void draw(SpriteBatch spritebatch)
    {
        if (!visible || currentFrame == null)
        {
            return;
        }
        int i = 0;
        // A winged sprite that is dead and no longer hurt gets no wing layer.
        if (winged)
        {
            if (hurt)
            {
                // Here zero velocity takes the second table, whereas the body frames treat it as
                // facing right.
                if (motion.getVelocity() > 0.0F)
                {
                    switch (getType())
                    {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                        i = 125;
                        break;

                    case 4:
                        i = 130;
                        break;

                    default:
                        i = 0;
                        break;
                    }
                } else
                {
                    switch (getType())
                    {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        i = 132;
                        break;

                    default:
                        i = 0;
                        break;
                    }
                }
                // Example for type 4 moving right while hurt: x 130 gives offsetX 106, and y 132
                // gives posY - 95.
                offsetX = i - 24;
                switch (getType())
                {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    i = 132;
                    break;

                case 5:
                    i = 140;
                    break;

                default:
                    i = 0;
                    break;
                }
                spritebatch.draw(wingFrame, posX - (float)offsetX, posY - (float)(i - 37));
            } else
            if (!hurt && !dead)
            {
                if (motion.getVelocity() > 0.0F)
                {
                    switch (getType())
                    {
                    default:
                        i = 0;
                        break;

                    case 1:
                    case 2:
                    case 3:
                        i = 115;
                        break;

                    case 4:
                        i = 130;
                        break;

                    case 0:
                        i = 125;
                        break;

                    case 5:
                        i = 125;
                        break;
                    }
                } else
                {
                    switch (getType())
                    {
                    default:
                        i = 0;
                        break;

                    case 1:
                    case 2:
                    case 3:
                        i = 140;
                        break;

                    case 4:
                        i = 125;
                        break;

                    case 0:
                        i = 132;
                        break;

                    case 5:
                        i = 135;
                        break;
                    }
                }
                // Example for type 5 moving left: x 135 gives offsetX 111, and y 130 gives posY -
                // 93.
                offsetX = i - 24;
                switch (getType())
                {
                default:
                    i = 0;
                    break;

                case 2:
                    i = 135;
                    break;

                case 1:
                case 3:
                    i = 126;
                    break;

                case 0:
                    i = 132;
                    break;

                case 4:
                case 5:
                    i = 130;
                    break;
                }
                spritebatch.draw(wingFrame, posX - (float)offsetX, posY - (float)(i - 37));
            }
        }
        // reset() sets frameScale to 0.8.
        currentFrame.scale = frameScale;
        // Culling is off only for the body draw and is switched back on, so later draws in the
        // batch cull as before.
        spritebatch.gl.glDisable(GL10.GL_CULL_FACE);
        spritebatch.draw(currentFrame, posX - spriteWidth / 2.0F, posY - spriteHeight / 2.0F);
        spritebatch.gl.glEnable(GL10.GL_CULL_FACE);
        if (showHealthBar)
        {
            // Example: healthRatio 0.5 gives a bar 27 wide and 10 high.
            healthBarWidth = healthRatio * 54F;
            healthBar.setSize(healthBarWidth, 10F);
            healthBar.resize(healthBarWidth, 10F);
            healthBar.draw(spritebatch.gl, GameScene.instance.resources);
            // healthBar.posY is kept negated, so negating it again gives the screen y.
            spritebatch.draw(healthBarBack, healthBar.posX, -healthBar.posY);
        }
        if (boosted)
        {
            if (motion.getVelocity() > 0.0F)
            {
                switch (getType())
                {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    i = 100;
                    break;

                default:
                    i = 0;
                    break;
                }
            } else
            {
                switch (getType())
                {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    i = 70;
                    break;

                default:
                    i = 0;
                    break;
                }
            }
            // All six types share the label offsets: offsetX 76 moving right, 46 otherwise, and
            // posY - 23.
            labelOffsetX = i - 24;
            switch (getType())
            {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                i = 60;
                break;

            default:
                i = 0;
                break;
            }
            spritebatch.draw(fastFrame, posX - (float)labelOffsetX, posY - (float)(i - 37));
        }
    }

    /**
     * Unlike findPumpkin, the search starts from a fixed point rather than from targetX, and a
     * null result still replaces pumpkin with null.
     */
    public final void refreshPumpkin(boolean facingRight)
    {
label0:
        {
            if (!carrying)
            {
                // A new search is made only when there is no pumpkin or it has moved away from
                // targetX.
                if (pumpkin == null || pumpkin.x != targetX)
                {
                    float f;
                    if (facingRight)
                    {
                        // The search starts beyond the screen edge on the side given by
                        // facingRight, which is also passed as the direction. If nothing is found,
                        // the targets stay unchanged.
                        f = -1000F;
                    } else
                    {
                        f = 2000F;
                    }
                    pumpkin = GameScene.instance.findPumpkin(f, facingRight);
                    if (pumpkin == null)
                    {
                        break label0;
                    }
                    hasPumpkin = true;
                    targetX = pumpkin.x;
                    targetY = pumpkin.y;
                }
            } else
            {
                return;
            }
        }
    }

    /**
     * Right-facing frames pass false to getSprite and left-facing frames pass true. spriteWidth
     * and spriteHeight come from the first frame at 0.8, matching reset's frameScale, and draw
     * centres the body with them. Only the first call selects frame 0 of the right set; later
     * calls keep the current choice.
     */
    public final void loadFrames(int frameIds[])
    {
        // The arrays are reused when present, so frameIds must not be longer than an array
        // allocated earlier (15 in loadAnimations).
        if (rightFrames == null)
        {
            rightFrames = new BufferedQuad[frameIds.length];
        }
        for (int i = 0; i < frameIds.length; i++)
        {
            rightFrames[i] = GameScene.instance.getSprite(frameIds[i], false);
            if (i == 0)
            {
                spriteWidth = 0.8F * rightFrames[i].width;
                spriteHeight = 0.8F * rightFrames[i].height;
            }
        }

        if (leftFrames == null)
        {
            leftFrames = new BufferedQuad[frameIds.length];
        }
        for (int j = 0; j < frameIds.length; j++)
        {
            leftFrames[j] = GameScene.instance.getSprite(frameIds[j], true);
        }

        if (!hasFrames)
        {
            currentFrames = rightFrames;
            frameId = 0;
            currentFrame = currentFrames[0];
        }
        hasFrames = true;
    }

    /**
     * Each formula is a multiple of level + 19 with integer truncation; type 0 at level 1 gives (5
     * + 95) / 50 = 2. Boost and wings then multiply, truncating each time: 2 times 1.25 is 2.5,
     * kept as 2, then times 1.5 gives 3.
     */
    public final void updateScore(int level)
    {
        switch (getType())
        {
        case 0:
            score = (level * 5 + 95) / 50;
            break;

        case 1:
            score = (level * 9 + 171) / 75;
            break;

        case 2:
            score = (level * 14 + 266) / 100;
            break;

        case 3:
            score = ((level * 9 + 171) * 13) / 900;
            break;

        case 4:
            score = ((level * 5 + 95) * 3) / 100;
            break;

        case 5:
            score = (level * 16 + 304) / 100;
            break;
        }
        if (boosted)
        {
            score = (int)((double)score * 1.25D);
        }
        if (winged)
        {
            score = (int)((double)score * 1.5D);
        }
    }

    /**
     * Movement, hit point and health bar position advance only while neither dead nor hurt, so a
     * hit sprite stays in place until its hurt timer runs out; the pumpkin checks and animation
     * choice run in every state.
     */
    public final void updateState()
    {
        if (!dead && !hurt)
        {
            long elapsed = GameScene.instance.currentTime - GameScene.instance.previousTime;
            // A gap that is negative or over 200 counts as 0, and 0 becomes a delta of 1: a gap of
            // 40 gives 2, a gap of 250 gives 1.
            if (elapsed < 0L || elapsed > 200L)
            {
                elapsed = 0L;
            }
            frameDelta = (float)elapsed / 20F;
            if (frameDelta == 0.0F)
            {
                frameDelta = 1.0F;
            }
            motion.advance(frameDelta);
            prevY = posY;
            posY = motion.posY;
            posX = motion.posX;
            int i;
            if (isFacingRight())
            {
                i = getType();
                switch (i)
                {
                default:
                    i = 0;
                    break;

                case 3:
                case 2:
                    i = 80;
                    break;

                case 4:
                    i = 104;
                    break;

                case 0:
                    i = 84;
                    break;

                case 1:
                case 5:
                    i = 76;
                    break;
                }
            } else
            {
                i = getType();
                switch (i)
                {
                default:
                    i = 0;
                    break;

                case 2:
                    i = 58;
                    break;

                case 3:
                    i = 56;
                    break;

                case 1:
                    i = 60;
                    break;

                case 0:
                    i = 50;
                    break;

                case 4:
                    i = 34;
                    break;

                case 5:
                    i = 62;
                    break;
                }
            }
            // Example, type 0: facing right gives posX - 84 + 24 = posX - 60, facing left gives
            // posX - 26; hitY is posY + 37, less 10 for type 4 and 5 for type 5.
            hitX = (posX - (float)i) + 24F;
            float f1;
            switch (getType())
            {
            case 4:
                f1 = -10F;
                break;

            case 5:
                f1 = -5F;
                break;

            default:
                f1 = 0.0F;
                break;
            }
            hitY = posY + f1 + 37F;
            healthBar.posX = posX - (float)frameRect.width() / 2.0F + 20F;
            healthBar.posY = -(posY - (float)frameRect.height() / 2.0F - 13F);
            // A carrying sprite drags its claimed pumpkin along with its hit point.
            if (carrying)
            {
                pumpkin.x = hitX;
                pumpkin.y = hitY;
            }
        }
        // Order matters: a pull started by tryGrab can be claimed by checkPumpkinContact in the
        // same update, and a claim sets launched so that settle leaves the sprite alone.
        if (hasPumpkin)
        {
            tryGrab();
            checkPumpkinContact();
            settle();
        }
        // The fly branch also returns the wing to its flap cycle after a hurt phase.
        if (hurt)
        {
            setAnimation("hurt");
            hurtTimer--;
            if (hurtTimer < 0)
            {
                hurt = false;
                hurtTimer = 10;
            }
            if (winged)
            {
                wingAnim = hurtAnim;
                wingFrames = hurtFrames;
            }
        } else
        if (dead)
        {
            setAnimation("die");
            deathTimer--;
            if (deathTimer < 0)
            {
                finished = true;
            }
        } else
        {
            setAnimation("fly");
            if (winged)
            {
                wingAnim = flyAnim;
                wingFrames = flyFrames;
            }
        }
        updateAnimation();
    }

    /**
     * Repeats the second half of updateState without advancing motion, so posY, prevY, the hit
     * point and the health bar stay where the last updateState left them.
     */
    public final void tick()
    {
        if (hasPumpkin)
        {
            tryGrab();
            checkPumpkinContact();
            settle();
        }
        if (hurt)
        {
            setAnimation("hurt");
            hurtTimer--;
            if (hurtTimer < 0)
            {
                hurt = false;
                hurtTimer = 10;
            }
            if (winged)
            {
                wingAnim = hurtAnim;
                wingFrames = hurtFrames;
            }
        } else
        if (dead)
        {
            setAnimation("die");
            deathTimer--;
            if (deathTimer < 0)
            {
                finished = true;
            }
        } else
        {
            setAnimation("fly");
            if (winged)
            {
                wingAnim = flyAnim;
                wingFrames = flyFrames;
            }
        }
        updateAnimation();
    }

    public final boolean isFacingRight()
    {
        return motion.getVelocity() >= 0.0F;
    }

    /**
     * Builds the three four-frame cycles drawn beside the body, all at delay 100, and starts the
     * wing on the flap cycle. It also allocates new 15-slot body arrays for loadFrames and a new
     * health bar.
     */
    public final void loadAnimations()
    {
        rightFrames = new BufferedQuad[15];
        leftFrames = new BufferedQuad[15];
        healthBar = new ScalableSprite(GameScene.instance.resources.getSprite(128));
        if (fastAnim == null)
        {
            fastAnim = new Animation();
        }
        fastAnim.name = "fast".intern();
        fastAnim.frames = (new int[] {
            50, 51, 52, 53
        });
        fastAnim.frameDelay = 100;
        if (fastFrames == null)
        {
            fastFrames = new BufferedQuad[fastAnim.frames.length];
        }
        for (int i = 0; i < fastAnim.frames.length; i++)
        {
            fastFrames[i] = GameScene.instance.getSprite(fastAnim.frames[i], false);
        }

        fastFrame = fastFrames[0];
        if (flyAnim == null)
        {
            flyAnim = new Animation();
        }
        flyAnim.name = "fly".intern();
        flyAnim.frames = (new int[] {
            54, 55, 56, 57
        });
        flyAnim.frameDelay = 100;
        if (flyFrames == null)
        {
            flyFrames = new BufferedQuad[flyAnim.frames.length];
        }
        for (int j = 0; j < flyAnim.frames.length; j++)
        {
            flyFrames[j] = GameScene.instance.getSprite(flyAnim.frames[j], false);
            // Only the flap frames are rescaled here.
            flyFrames[j].scale = 0.8F;
        }

        if (hurtAnim == null)
        {
            hurtAnim = new Animation();
        }
        hurtAnim.name = "hurt".intern();
        hurtAnim.frames = (new int[] {
            58, 59, 60, 61
        });
        hurtAnim.frameDelay = 100;
        if (hurtFrames == null)
        {
            hurtFrames = new BufferedQuad[hurtAnim.frames.length];
        }
        for (int k = 0; k < hurtAnim.frames.length; k++)
        {
            hurtFrames[k] = GameScene.instance.getSprite(hurtAnim.frames[k], false);
        }

        wingAnim = flyAnim;
        wingFrames = flyFrames;
        wingFrame = wingFrames[0];
    }

    /**
     * Stays null until loadFrames runs, and draw skips the sprite until then.
     */
    public BufferedQuad currentFrame;
    public BufferedQuad fastFrame;
    public BufferedQuad wingFrame;
    public BufferedQuad leftFrames[];
    public BufferedQuad rightFrames[];
    public BufferedQuad currentFrames[];
    public BufferedQuad wingFrames[];
    public BufferedQuad flyFrames[];
    public BufferedQuad fastFrames[];
    public BufferedQuad hurtFrames[];
    public BufferedQuad healthBarBack;
    public ScalableSprite healthBar;
    public Animation bodyAnim;
    public Animation wingAnim;
    public BaseAnimator motion;
    public Pumpkin pumpkin;
    /**
     * Pumpkin position copied when it was found; tryGrab and refreshPumpkin compare pumpkin.x to
     * it exactly to detect a moved pumpkin.
     */
    public float targetX;
    public float targetY;
    public boolean pulling;
    /**
     * Set on release or claim and cleared when a pull starts; settle acts only while it is clear.
     */
    public boolean launched;
    public boolean showHealthBar;
    public float healthBarWidth;
    public boolean finished;
    public float spriteWidth;
    public float spriteHeight;
    public int labelOffsetX;
    public int offsetX;
    public int frameId;
    public boolean visible;
    public float posY;
    public float posX;
    /**
     * posY before the latest motion step; the difference drives the body-frame choice and
     * tryGrab's not-rising test.
     */
    public float prevY;
    public float frameDelta;
    public float healthRatio;
    public float maxHealth;
    public int score;
    public boolean hasFrames;
    /**
     * While set, each update runs tryGrab, checkPumpkinContact and settle; a claim clears it.
     */
    public boolean hasPumpkin;
    public int maxFrame;
    public int frameCounter;
    public float frameScale;
}
