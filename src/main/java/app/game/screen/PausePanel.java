/*
 * Builds the pause overlay as a group offset to (226, 45). It holds three buttons plus two knob
 * buttons whose x shows whether music and sound are on. Textures live in static fields that
 * outlive a single panel. The on/off flags are read from stored preferences at construction and
 * again in update, which also snaps the knobs. Each draw moves a knob that is sliding by one
 * 13-unit step, then draws the button labels and the on/off icons. All slide-state changes inside
 * draw happen under the panel's own monitor.
 */
package app.game.screen;

import android.content.Context;

import graphics.SpriteBatch;
import app.duck.scene.GameScene;
import sprite.BufferedQuad;
import util.GridMath;

/**
 * The pause panel: resume, retry and menu buttons, and music and sound switches with sliding
 * knobs.
 */
public final class PausePanel extends WidgetGroup {
    /**
     * These textures are static: each is loaded on the first construction that finds it null and
     * is shared by later panels.
     */
    public static BufferedQuad knobTex;
    public static BufferedQuad resumeTex;
    public static BufferedQuad musicOffTex;
    public static BufferedQuad musicOnTex;
    public static BufferedQuad buttonUpTex;
    public static BufferedQuad buttonDownTex;
    public static BufferedQuad soundOffTex;
    public static BufferedQuad soundOnTex;
    public static BufferedQuad retryTex;
    public static BufferedQuad menuTex;
    /**
     * Screen origin for the three button labels in draw; always 135 and 350.
     */
    public final int baseX;
    public final int baseY;
    public final Context context;
    /**
     * Slide direction of the music knob. 1 moves it from 170 toward 235, -1 moves it from 235
     * toward 170, and 0 means it is still. This class itself only ever resets it to 0.
     */
    public int musicDir;
    public final OptionButton musicKnob;
    /**
     * Steps taken in the current music slide, 0 to 5. Step 3 puts the knob at 170 + 39 = 209 going
     * up, or 235 − 39 = 196 going down.
     */
    public int musicStep;
    /**
     * Sound counterparts of musicDir and musicStep, driving soundKnob the same way.
     */
    public int soundDir;
    public final OptionButton soundKnob;
    public int soundStep;
    /**
     * Copies of the stored flags. They choose which icons draw shows and where the knobs are
     * snapped.
     */
    public boolean soundOn;
    public boolean musicOn;
    public static BufferedQuad shadowTex;

    public PausePanel(GameScene scene) {
        super(scene, 226.0f, 45.0f);
        this.soundOn = false;
        this.musicOn = false;
        this.baseX = 135;
        this.baseY = 350;
        this.musicDir = 0;
        this.musicStep = 0;
        this.soundDir = 0;
        this.soundStep = 0;
        this.context = scene.activity;
        this.soundOn = GridMath.isSoundEnabled(this.context);
        this.musicOn = GridMath.isMusicEnabled(this.context);
        // The shadow comes from GameScene.instance rather than the scene argument used for every
        // other texture.
        if (shadowTex == null) {
            shadowTex = GameScene.instance.getSprite(62, false);
        }
        // Applied on every construction, even when the texture was already loaded.
        shadowTex.alpha = 0.5f;
        if (this.background == null) {
            this.background = scene.getSprite(154, false);
        }
        if (buttonUpTex == null) {
            buttonUpTex = scene.getSprite(156, false);
        }
        if (buttonDownTex == null) {
            buttonDownTex = scene.getSprite(155, false);
        }
        if (soundOnTex == null) {
            soundOnTex = scene.getSprite(163, false);
        }
        if (soundOffTex == null) {
            soundOffTex = scene.getSprite(162, false);
        }
        if (musicOnTex == null) {
            musicOnTex = scene.getSprite(159, false);
        }
        if (musicOffTex == null) {
            musicOffTex = scene.getSprite(158, false);
        }
        if (menuTex == null) {
            menuTex = scene.getSprite(157, false);
        }
        if (resumeTex == null) {
            resumeTex = scene.getSprite(160, false);
        }
        if (retryTex == null) {
            retryTex = scene.getSprite(161, false);
        }
        if (knobTex == null) {
            knobTex = scene.getSprite(153, false);
        }
        // The buttons named retry, menu and resume share one pair of button textures and differ
        // only by kind. Of the three, only the one named resume is marked toggle.
        OptionButton retryButton = new OptionButton(this, buttonUpTex, buttonDownTex, 2);
        this.children.add(retryButton);
        OptionButton menuButton = new OptionButton(this, buttonUpTex, buttonDownTex, 3);
        this.children.add(menuButton);
        OptionButton resumeButton = new OptionButton(this, buttonUpTex, buttonDownTex, 4);
        resumeButton.toggle = true;
        this.children.add(resumeButton);
        // Both knobs use knobTex for up and down, so a press does not change how they look. The
        // music knob has kind 0 and the sound knob kind 1.
        this.musicKnob = new OptionButton(this, knobTex, knobTex, 0);
        // A knob sits at x 170 when its setting is on and at 235 when it is off.
        if (!this.musicOn) {
            this.musicKnob.x = 235.0f;
        } else {
            this.musicKnob.x = 170.0f;
        }
        this.musicKnob.toggle = true;
        this.children.add(this.musicKnob);
        this.soundKnob = new OptionButton(this, knobTex, knobTex, 1);
        if (!this.soundOn) {
            this.soundKnob.x = 235.0f;
        } else {
            this.soundKnob.x = 170.0f;
        }
        this.soundKnob.toggle = true;
        this.children.add(this.soundKnob);
    }

    @Override
    public final void update() {
        // Both flags are reloaded first because the knob positions below are chosen from them.
        this.soundOn = GridMath.isSoundEnabled(this.context);
        this.musicOn = GridMath.isMusicEnabled(this.context);
        // Cancels any slide in progress and snaps both knobs to the stored settings.
        this.soundDir = 0;
        this.soundStep = 0;
        this.musicDir = 0;
        this.musicStep = 0;
        if (!this.musicOn) {
            this.musicKnob.x = 235.0f;
        } else {
            this.musicKnob.x = 170.0f;
        }
        if (!this.soundOn) {
            this.soundKnob.x = 235.0f;
        } else {
            this.soundKnob.x = 170.0f;
        }
    }

    @Override
    public final void draw(SpriteBatch batch) {
        // Holds this panel's monitor for the whole frame, so code that also synchronizes on the
        // panel cannot change the slide state mid-frame.
        synchronized (this) {
            // Drawn before super.draw, so the shadow is not shifted by the group offset.
            batch.draw(shadowTex, 0.0f, 0.0f);
            // Background and children, including both knobs, are drawn here at their x from the
            // previous frame.
            super.draw(batch);
            // slide the toggle knobs five steps of 13 between 170 and 235
            if (this.musicDir == 1) {
                // Five steps of 13 take 170 to 235. The draw after the fifth step only clears the
                // step and direction.
                if (this.musicStep < 5) {
                    this.musicStep++;
                    // x is computed from 170, not from the knob's current x: step 1 gives 183 and
                    // step 5 gives 235.
                    this.musicKnob.x = (float)(170.0 + (double)this.musicStep * 13.0);
                } else {
                    this.musicStep = 0;
                    this.musicDir = 0;
                }
            }
            if (this.musicDir == -1) {
                if (this.musicStep < 5) {
                    this.musicStep++;
                    // Mirror of the case above: five steps of 13 take 235 back to 170.
                    this.musicKnob.x = (float)(235.0 - (double)this.musicStep * 13.0);
                } else {
                    this.musicStep = 0;
                    this.musicDir = 0;
                }
            }
            if (this.soundDir == 1) {
                if (this.soundStep < 5) {
                    this.soundStep++;
                    this.soundKnob.x = (float)(170.0 + (double)this.soundStep * 13.0);
                } else {
                    this.soundStep = 0;
                    this.soundDir = 0;
                }
            }
            if (this.soundDir == -1) {
                if (this.soundStep < 5) {
                    this.soundStep++;
                    this.soundKnob.x = (float)(235.0 - (double)this.soundStep * 13.0);
                } else {
                    this.soundStep = 0;
                    this.soundDir = 0;
                }
            }
            // Drawn after super.draw has undone the offset, so these are screen coordinates: menu
            // at (135, 320), retry at (350, 340), resume at (555, 320).
            batch.draw(menuTex, this.baseX, this.baseY - 15 - 15);
            batch.draw(retryTex, this.baseX + 205 + 5 + 5, this.baseY + 20 - 15 - 15);
            batch.draw(resumeTex, this.baseX + 430 - 10, this.baseY - 15 - 15);
            boolean bl = this.soundOn;
            BufferedQuad bufferedQuad = soundOffTex;
            if (bl) {
                bufferedQuad = soundOnTex;
            }
            // This icon reflects soundOn. The one at y 122 below reflects musicOn.
            batch.draw(bufferedQuad, 326.0f, 222.0f);
            bl = this.musicOn;
            batch.draw(bl ? musicOnTex : musicOffTex, 326.0f, 122.0f);
            return;
        }
    }

}
