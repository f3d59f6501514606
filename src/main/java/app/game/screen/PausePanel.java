package app.game.screen;

import android.content.Context;

import graphics.SpriteBatch;
import app.duck.scene.GameScene;
import sprite.BufferedQuad;
import util.GridMath;

/**
 * The pause panel: resume, retry and menu buttons, and music and sound switches with sliding
 * knobs. leftButton follows musicOn and rightButton follows soundOn.
 */
public final class PausePanel extends WidgetGroup {
    /**
     * These textures are static: each is loaded on the first construction that finds it null and
     * is shared by later panels.
     */
    public static BufferedQuad buttonBaseTex;
    public static BufferedQuad labelTex;
    public static BufferedQuad levelOffTex;
    public static BufferedQuad levelOnTex;
    public static BufferedQuad minusTex;
    public static BufferedQuad plusTex;
    public static BufferedQuad soundOffTex;
    public static BufferedQuad soundOnTex;
    public static BufferedQuad tagTex;
    public static BufferedQuad titleTex;
    public final int baseX;
    public final int baseY;
    public final Context context;
    public int leftDir;
    public final OptionButton leftButton;
    public int leftStep;
    public int rightDir;
    public final OptionButton rightButton;
    public int rightStep;
    public boolean soundOn;
    public boolean musicOn;
    public static BufferedQuad shadowTex;

    public PausePanel(GameScene gameEngine) {
        super(gameEngine, 226.0f, 45.0f);
        this.soundOn = false;
        this.musicOn = false;
        this.baseX = 135;
        this.baseY = 350;
        this.leftDir = 0;
        this.leftStep = 0;
        this.rightDir = 0;
        this.rightStep = 0;
        this.context = gameEngine.activity;
        this.soundOn = GridMath.isSoundEnabled(this.context);
        this.musicOn = GridMath.isMusicEnabled(this.context);
        if (shadowTex == null) {
            shadowTex = GameScene.instance.getSprite(62, false);
        }
        // Applied on every construction, even when the texture was already loaded.
        shadowTex.alpha = 0.5f;
        if (this.background == null) {
            this.background = gameEngine.getSprite(154, false);
        }
        if (minusTex == null) {
            minusTex = gameEngine.getSprite(156, false);
        }
        if (plusTex == null) {
            plusTex = gameEngine.getSprite(155, false);
        }
        if (soundOnTex == null) {
            soundOnTex = gameEngine.getSprite(163, false);
        }
        if (soundOffTex == null) {
            soundOffTex = gameEngine.getSprite(162, false);
        }
        if (levelOnTex == null) {
            levelOnTex = gameEngine.getSprite(159, false);
        }
        if (levelOffTex == null) {
            levelOffTex = gameEngine.getSprite(158, false);
        }
        if (titleTex == null) {
            titleTex = gameEngine.getSprite(157, false);
        }
        if (labelTex == null) {
            labelTex = gameEngine.getSprite(160, false);
        }
        if (tagTex == null) {
            tagTex = gameEngine.getSprite(161, false);
        }
        if (buttonBaseTex == null) {
            buttonBaseTex = gameEngine.getSprite(153, false);
        }
        OptionButton optionButton2 = new OptionButton(this, minusTex, plusTex, 2);
        this.children.add(optionButton2);
        OptionButton optionButton3 = new OptionButton(this, minusTex, plusTex, 3);
        this.children.add(optionButton3);
        OptionButton optionButton4 = new OptionButton(this, minusTex, plusTex, 4);
        optionButton4.toggle = true;
        this.children.add(optionButton4);
        this.leftButton = new OptionButton(this, buttonBaseTex, buttonBaseTex, 0);
        // A knob sits at x 170 when its setting is on and at 235 when it is off.
        if (!this.musicOn) {
            this.leftButton.x = 235.0f;
        } else {
            this.leftButton.x = 170.0f;
        }
        this.leftButton.toggle = true;
        this.children.add(this.leftButton);
        this.rightButton = new OptionButton(this, buttonBaseTex, buttonBaseTex, 1);
        if (!this.soundOn) {
            this.rightButton.x = 235.0f;
        } else {
            this.rightButton.x = 170.0f;
        }
        this.rightButton.toggle = true;
        this.children.add(this.rightButton);
    }

    @Override
    public final void update() {
        this.soundOn = GridMath.isSoundEnabled(this.context);
        this.musicOn = GridMath.isMusicEnabled(this.context);
        // Cancels any slide in progress and snaps both knobs to the stored settings.
        this.rightDir = 0;
        this.rightStep = 0;
        this.leftDir = 0;
        this.leftStep = 0;
        if (!this.musicOn) {
            this.leftButton.x = 235.0f;
        } else {
            this.leftButton.x = 170.0f;
        }
        if (!this.soundOn) {
            this.rightButton.x = 235.0f;
        } else {
            this.rightButton.x = 170.0f;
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
            if (this.leftDir == 1) {
                // Five steps of 13 take 170 to 235. The draw after the fifth step only clears the
                // step and direction.
                if (this.leftStep < 5) {
                    this.leftStep++;
                    this.leftButton.x = (float)(170.0 + (double)this.leftStep * 13.0);
                } else {
                    this.leftStep = 0;
                    this.leftDir = 0;
                }
            }
            if (this.leftDir == -1) {
                if (this.leftStep < 5) {
                    this.leftStep++;
                    // Mirror of the case above: five steps of 13 take 235 back to 170.
                    this.leftButton.x = (float)(235.0 - (double)this.leftStep * 13.0);
                } else {
                    this.leftStep = 0;
                    this.leftDir = 0;
                }
            }
            if (this.rightDir == 1) {
                if (this.rightStep < 5) {
                    this.rightStep++;
                    this.rightButton.x = (float)(170.0 + (double)this.rightStep * 13.0);
                } else {
                    this.rightStep = 0;
                    this.rightDir = 0;
                }
            }
            if (this.rightDir == -1) {
                if (this.rightStep < 5) {
                    this.rightStep++;
                    this.rightButton.x = (float)(235.0 - (double)this.rightStep * 13.0);
                } else {
                    this.rightStep = 0;
                    this.rightDir = 0;
                }
            }
            // Drawn after super.draw has undone the offset, so these are screen coordinates: title
            // at (135, 320), tag at (345, 340), label at (555, 320).
            batch.draw(titleTex, this.baseX, this.baseY - 15 - 15);
            batch.draw(tagTex, this.baseX + 205 + 5 + 5, this.baseY + 20 - 15 - 15);
            batch.draw(labelTex, this.baseX + 430 - 10, this.baseY - 15 - 15);
            boolean bl = this.soundOn;
            BufferedQuad bufferedQuad = soundOffTex;
            if (bl) {
                bufferedQuad = soundOnTex;
            }
            // This icon reflects soundOn. The one at y 122 below reflects musicOn.
            batch.draw(bufferedQuad, 326.0f, 222.0f);
            bl = this.musicOn;
            batch.draw(bl ? levelOnTex : levelOffTex, 326.0f, 122.0f);
            return;
        }
    }

}
