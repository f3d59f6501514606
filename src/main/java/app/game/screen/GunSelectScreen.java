/*
 * Runs a gun shop panel where the player browses four gun slots, reads the shown gun's level,
 * ammo, damage and costs, and picks which gun to equip. The constructor reads the equipped index
 * from preferences under "GunType", loads that gun's stats through loadGunStats, and builds nine
 * GunButton children plus digit-strip sprites for numbers. Two indices drive everything: selected
 * is the slot being shown, savedGun is the equipped one, and only saveGun moves savedGun and
 * writes it back to preferences. Each draw pass turns numbers into digit frame indices through the
 * shared textBuilder and digits buffers and draws them at fixed spots. Touch handlers turn
 * horizontal drags in the carousel into next or previous clicks and hit-test the back and equip
 * areas.
 */
package app.game.screen;

import android.graphics.RectF;

import com.pridetia.ggabsb.DuckAcitivity;

import java.util.LinkedList;

import app.ads.AdManager;
import app.ads.Scene;

import app.tasks.RunnableWrapper;

import graphics.SpriteBatch;

import util.GridMath;

import app.duck.scene.Button;
import app.duck.scene.GameScene;
import app.duck.scene.SoundEffect;
import app.duck.scene.TextureManager;

import app.texture.Texture;

import sprite.BufferedQuad;
import sprite.ScalableSprite;
import sprite.TiledSprite;

import gun.GunCatalog;
import gun.GunClass;
import gun.GunData;

public final class GunSelectScreen extends WidgetGroup implements Scene {
    public int ammo;
    public final TextureManager atlas;
    /**
     * Pixel span of the damage bar; draw uses barWidth - 20 of it, 240, as the room for tiles.
     */
    public final int barWidth;
    public GunData gun;
    public final BufferedQuad[] gunButtons;
    public final BufferedQuad[] gunNames;
    public final Button[] gunSlots;
    /**
     * Set to 2500 by every loadGunStats call, whatever the gun.
     */
    public int price;
    public final TiledSprite priceText;
    /**
     * Scratch buffer shared by every number draw writes; each writeDigits call clears it first.
     */
    public final StringBuilder textBuilder;
    /**
     * Ten entries hold any positive int, since Integer.MAX_VALUE has ten decimal digits; only the
     * first textBuilder.length() entries are rewritten per number, and that count goes to
     * setFrameIndices with the array.
     */
    public final int[] digits;
    /**
     * Frame counter for the blinking select hint, kept in 0..49 by draw.
     */
    public int blinkTimer;
    public final GameScene owner;
    public BufferedQuad leftIdle;
    public BufferedQuad leftPressed;
    public BufferedQuad prevIdle;
    public BufferedQuad nextIdle;
    public BufferedQuad prevPressed;
    public BufferedQuad nextPressed;
    public BufferedQuad buyIdle;
    public BufferedQuad buyPressed;
    public BufferedQuad backLabel;
    public BufferedQuad startLabel;
    public BufferedQuad buyLabel;
    public BufferedQuad upgradeLabel;
    public BufferedQuad equippedLabel;
    public BufferedQuad barBackground;
    public BufferedQuad coinsLabel;
    public BufferedQuad selectHint;
    public BufferedQuad prevDisabled;
    public BufferedQuad nextDisabled;
    public BufferedQuad barFrame;
    public BufferedQuad barTile;
    public BufferedQuad barEnd;
    public BufferedQuad multiBulletsLabel;
    public BufferedQuad nextLabel;
    public BufferedQuad coinIcon;
    public GunButton prevButton;
    public GunButton nextButton;
    public int damage;
    public int upgradeCost;
    /**
     * Set only by a touch-down inside the carousel area; the swipe test and its direction both
     * measure against it.
     */
    public float touchStartX;
    public int unlockCost;
    /**
     * Raised by a long enough drag and cleared only when a touch-up inside the carousel consumes
     * the swipe.
     */
    public boolean swiping;
    public int baseDamage;
    public int damageStep;
    public int level;
    /**
     * Slot index of the gun being shown; arrays of size four are indexed by it, so it must stay in
     * 0..3.
     */
    public int selected;
    public final int[] gunIds;
    public final TiledSprite levelText;
    public final TiledSprite ammoText;
    public final TiledSprite damageText;
    public final TiledSprite upgradeCostText;
    public final TiledSprite unlockCostText;
    public final TiledSprite coinText;
    public final TiledSprite nextDamageText;
    public final TiledSprite nextBulletsText;
    public final BufferedQuad[] lockedGunIcons;
    public int maxDamage;
    public final int[] pageIndex;
    /**
     * Slot index of the equipped gun, matching the "GunType" preference once it is read or saved.
     */
    public int savedGun;

    /**
     * Order matters here: stats are loaded before the buttons exist, the arrow textures can be set
     * only after prevButton and nextButton are built, and atlas is set before any draw can use it.
     */
    public GunSelectScreen(GameScene gameScene) {
        super(gameScene, 0.0f, 28.0f);
        // Hands a RunnableWrapper built with this screen to the current activity's runOnUiThread,
        // so that work runs on the Android UI thread rather than the caller's.
        AdManager.currentActivity.runOnUiThread(new RunnableWrapper(16, this));
        this.gunNames = new BufferedQuad[4];
        this.gunButtons = new BufferedQuad[4];
        this.lockedGunIcons = new BufferedQuad[3];
        this.gunSlots = new Button[4];
        this.selected = 0;
        this.gunIds = new int[7];
        this.pageIndex = new int[1];
        this.savedGun = 0;
        this.barWidth = 260;
        this.textBuilder = new StringBuilder();
        this.digits = new int[10];
        this.blinkTimer = 0;
        this.owner = gameScene;
        int i = 0;
        while (true) {
            int[] iArr = this.gunIds;
            if (i < iArr.length) {
                iArr[i] = -1;
                i++;
            } else {
                int i2 = 0;
                while (true) {
                    int[] iArr2 = this.pageIndex;
                    if (i2 < iArr2.length) {
                        iArr2[i2] = -1;
                        i2++;
                    } else {
                        // Each quad is fetched from the game only while its field is still null,
                        // so a value already present is kept.
                        if (this.background == null) {
                            this.background = this.game.getSprite(97, false);
                        }
                        if (this.leftIdle == null) {
                            this.leftIdle = this.game.getSprite(181, false);
                        }
                        if (this.leftPressed == null) {
                            this.leftPressed = this.game.getSprite(180, false);
                        }
                        if (this.prevIdle == null) {
                            this.prevIdle = this.game.getSprite(94, false);
                        }
                        if (this.nextIdle == null) {
                            this.nextIdle = this.game.getSprite(96, false);
                        }
                        if (this.prevPressed == null) {
                            this.prevPressed = this.game.getSprite(93, false);
                        }
                        if (this.nextPressed == null) {
                            this.nextPressed = this.game.getSprite(95, false);
                        }
                        if (this.buyIdle == null) {
                            this.buyIdle = this.game.getSprite(101, false);
                        }
                        if (this.buyPressed == null) {
                            this.buyPressed = this.game.getSprite(100, false);
                        }
                        if (this.backLabel == null) {
                            this.backLabel = this.game.getSprite(98, false);
                        }
                        if (this.startLabel == null) {
                            this.startLabel = this.game.getSprite(99, false);
                        }
                        if (this.buyLabel == null) {
                            this.buyLabel = this.game.getSprite(102, false);
                        }
                        if (this.upgradeLabel == null) {
                            this.upgradeLabel = this.game.getSprite(127, false);
                        }
                        if (this.equippedLabel == null) {
                            this.equippedLabel = this.game.getSprite(106, false);
                        }
                        if (this.barBackground == null) {
                            this.barBackground = this.game.getSprite(122, false);
                        }
                        if (this.coinsLabel == null) {
                            this.coinsLabel = this.game.getSprite(103, false);
                        }
                        if (this.selectHint == null) {
                            this.selectHint = this.game.getSprite(126, false);
                        }
                        if (this.prevDisabled == null) {
                            this.prevDisabled = this.game.getSprite(91, false);
                        }
                        if (this.nextDisabled == null) {
                            this.nextDisabled = this.game.getSprite(92, false);
                        }
                        if (this.gunButtons[0] == null) {
                            this.gunButtons[0] = this.game.getSprite(116, false);
                        }
                        if (this.gunButtons[1] == null) {
                            this.gunButtons[1] = this.game.getSprite(112, false);
                        }
                        if (this.gunButtons[2] == null) {
                            this.gunButtons[2] = this.game.getSprite(109, false);
                        }
                        if (this.gunButtons[3] == null) {
                            this.gunButtons[3] = this.game.getSprite(107, false);
                        }
                        if (this.gunNames[0] == null) {
                            this.gunNames[0] = this.game.getSprite(117, false);
                        }
                        if (this.gunNames[1] == null) {
                            this.gunNames[1] = this.game.getSprite(114, false);
                        }
                        if (this.gunNames[2] == null) {
                            this.gunNames[2] = this.game.getSprite(111, false);
                        }
                        if (this.gunNames[3] == null) {
                            this.gunNames[3] = this.game.getSprite(115, false);
                        }
                        if (this.lockedGunIcons[0] == null) {
                            this.lockedGunIcons[0] = this.game.getSprite(113, false);
                        }
                        if (this.lockedGunIcons[1] == null) {
                            this.lockedGunIcons[1] = this.game.getSprite(110, false);
                        }
                        if (this.lockedGunIcons[2] == null) {
                            this.lockedGunIcons[2] = this.game.getSprite(108, false);
                        }
                        if (this.barFrame == null) {
                            this.barFrame = this.game.getSprite(123, false);
                        }
                        if (this.barTile == null) {
                            this.barTile = this.game.getSprite(124, false);
                        }
                        if (this.barEnd == null) {
                            this.barEnd = this.game.getSprite(125, false);
                        }
                        if (this.multiBulletsLabel == null) {
                            this.multiBulletsLabel = this.game.getSprite(119, false);
                        }
                        if (this.nextLabel == null) {
                            this.nextLabel = this.game.getSprite(120, false);
                        }
                        if (this.coinIcon == null) {
                            this.coinIcon = this.game.getSprite(178, false);
                        }
                        // GridMath.init is called before prefs is read so the preferences are
                        // bound to the owner's activity; a missing key gives slot 0.
                        GridMath.init(this.owner.activity);
                        int gunType = GridMath.prefs.getInt("GunType", 0);
                        this.selected = gunType;
                        this.savedGun = gunType;
                        // loadGunStats fetches the gun again for selected, so this first lookup is
                        // replaced right away.
                        this.gun = GunCatalog.instance.getGun(gunType);
                        loadGunStats();
                        // One hit rectangle sized from the first slot texture is shared by all
                        // four slot buttons.
                        RectF rect = new RectF(0.0f, 0.0f, this.gunButtons[0].width, this.gunButtons[0].height);
                        int i4 = 0;
                        while (true) {
                            LinkedList linkedList = this.children;
                            if (i4 < 4) {
                                BufferedQuad bufferedQuad = this.gunButtons[i4];
                                // Slot buttons get the same texture for up and down, so pressed
                                // state shows only through the pressed flag that highlightSlot
                                // manages; each starts unpressed.
                                Button button = new GunButton(this, bufferedQuad, bufferedQuad, rect, 0);
                                this.gunSlots[i4] = button;
                                button.pressed = false;
                                linkedList.add(button);
                                i4++;
                            } else {
                                linkedList.add(new GunButton(this, this.leftIdle, this.leftPressed, 1));
                                linkedList.add(new GunButton(this, this.leftIdle, this.leftPressed, 2));
                                // The arrow hit rectangle is twice the arrow texture in each
                                // dimension, and the same rectangle object serves both arrows.
                                RectF rect2 = new RectF(0.0f, 0.0f, this.prevIdle.width * 2.0f, this.prevIdle.height * 2.0f);
                                GunButton gunButton = new GunButton(this, this.prevIdle, this.prevPressed, rect2, 3);
                                this.prevButton = gunButton;
                                linkedList.add(gunButton);
                                GunButton gunButton2 = new GunButton(this, this.nextIdle, this.nextPressed, rect2, 4);
                                this.nextButton = gunButton2;
                                linkedList.add(gunButton2);
                                linkedList.add(new GunButton(this, this.buyIdle, this.buyPressed, 5));
                                // Called only now because updateArrows writes into prevButton and
                                // nextButton, which are null until the two lines above assign
                                // them.
                                updateArrows(this.selected);
                                TextureManager textureManager = owner.resources;
                                this.atlas = textureManager;
                                // Each number texture is a strip of ten frames, so a tile is one
                                // tenth of its width; the digit values 0 to 9 written in draw pick
                                // the frame. The last argument differs per strip: 0, -7 or -3.
                                Texture sprite = textureManager.getSprite(118);
                                ScalableSprite scalableSprite = new ScalableSprite(sprite);
                                this.levelText = new TiledSprite(sprite, scalableSprite.width / 10.0f, scalableSprite.height, 0.0f);
                                Texture sprite2 = textureManager.getSprite(121);
                                ScalableSprite scalableSprite2 = new ScalableSprite(sprite2);
                                this.ammoText = new TiledSprite(sprite2, scalableSprite2.width / 10.0f, scalableSprite2.height, 0.0f);
                                this.priceText = new TiledSprite(sprite2, scalableSprite2.width / 10.0f, scalableSprite2.height, 0.0f);
                                new TiledSprite(sprite2, scalableSprite2.width / 10.0f, scalableSprite2.height, 0.0f);
                                Texture sprite3 = textureManager.getSprite(104);
                                ScalableSprite scalableSprite3 = new ScalableSprite(sprite3);
                                this.damageText = new TiledSprite(sprite3, scalableSprite3.width / 10.0f, scalableSprite3.height, -7.0f);
                                new TiledSprite(sprite3, scalableSprite3.width / 10.0f, scalableSprite3.height, -7.0f);
                                this.upgradeCostText = new TiledSprite(sprite3, scalableSprite3.width / 10.0f, scalableSprite3.height, -7.0f);
                                this.unlockCostText = new TiledSprite(sprite3, scalableSprite3.width / 10.0f, scalableSprite3.height, -7.0f);
                                this.coinText = new TiledSprite(sprite3, scalableSprite3.width / 10.0f, scalableSprite3.height, -7.0f);
                                Texture sprite4 = textureManager.getSprite(105);
                                ScalableSprite scalableSprite4 = new ScalableSprite(sprite4);
                                this.nextDamageText = new TiledSprite(sprite4, scalableSprite4.width / 10.0f, scalableSprite4.height, -3.0f);
                                this.nextBulletsText = new TiledSprite(sprite4, scalableSprite4.width / 10.0f, scalableSprite4.height, -7.0f);
                                // The saved slot starts highlighted; a stored GunType outside 0..3
                                // would throw here.
                                this.gunSlots[this.selected].pressed = true;
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    // Writes the decimal digits of the value into sb; non-positive values become "0".
    public static void writeDigits(int i, StringBuilder sb) {
        // Digits are produced lowest first and each is inserted at the front, so the string reads
        // in normal order. Example: 305 gives '5', then '0' before it, then '3', ending as "305".
        int length = sb.length();
        sb.delete(0, length);
        int i2 = i;
        if (i2 > 0) {
            while (i2 > 0) {
                int digit = i2 % 10;
                i2 /= 10;
                sb.insert(0, (char) (digit + '0'));
            }
            return;
        }
        sb.insert(0, '0');
    }

    // Area of the gun carousel that accepts swipes.
    public static boolean inGunArea(float x, float y) {
        return x > 70.0f && x < 730.0f && y > 105.0f && y < 350.0f;
    }

    @Override
    public final void goBack() {
        // Does the same as tapping the back area in onTouchUp, but without the click sound.
        this.game.exitPanel();
        this.game.switchScene(5);
    }

    @Override
    public final void update() {
        // Browsing is thrown away on every update: the shown gun snaps back to the equipped one,
        // its stats are reloaded, and the slot highlight and arrows follow.
        this.selected = this.savedGun;
        this.gun = GunCatalog.instance.getGun(this.selected);
        loadGunStats();
        highlightSlot(this.selected);
        updateArrows(this.selected);
    }

    @Override
    public final void draw(SpriteBatch spriteBatch) {
        TiledSprite tiledSprite;
        TiledSprite tiledSprite2;
        // Children, meaning the gun slots and buttons, are drawn first so the labels and numbers
        // below land on top of them.
        super.draw(spriteBatch);
        spriteBatch.draw(this.backLabel, 57.0f, 417.0f);
        spriteBatch.draw(this.startLabel, 645.0f, 417.0f);
        spriteBatch.draw(this.barBackground, 445.0f, 318.0f);
        if (this.level > 1) {
            // The ratio is computed in float and capped at 1 but not at 0. Example: damage 300,
            // baseDamage 125, maxDamage 475 gives 175 / 350 = 0.5. A zero denominator gives a
            // full bar for a positive numerator and no tiles otherwise.
            float f = (float) (this.damage - this.baseDamage) / (this.maxDamage - this.baseDamage);
            if (f >= 1.0f) {
                f = 1.0f;
            }
            spriteBatch.draw(this.barFrame, 445.0f, 318.0f);
            // With f = 0.5 this gives 120, so tiles go at i5 = 0, 3, ..., 117, forty of them, and
            // the loop leaves i5 at 120, placing the end cap at x = 573.
            int i4 = (int) (((float) (this.barWidth - 20)) * f);
            int i5 = 0;
            while (i5 < i4) {
                spriteBatch.draw(this.barTile, (float) ((i5 + 445) + 9), 318.0f);
                i5 += 3;
            }
            spriteBatch.draw(this.barEnd, (float) (i5 + 445 + 8), 318.0f);
        }
        spriteBatch.draw(this.coinsLabel, 415.0f, 355.0f);
        // The hint shows only when the shown gun is unlocked and not already equipped, the same
        // test onTouchUp uses for its equip area.
        if (this.selected != this.savedGun && !this.gun.locked) {
            // The counter advances once per frame in this state and the hint is drawn for values
            // 26 to 49, so it is visible 24 frames out of every 50.
            this.blinkTimer = (this.blinkTimer + 1) % 50;
            if (this.blinkTimer > 25) {
                spriteBatch.draw(this.selectHint, 310.0f, 445.0f);
            }
        }
        spriteBatch.draw(this.gunNames[this.selected], 435.0f, 103.0f);
        if (this.gun.locked) {
            spriteBatch.draw(this.buyLabel, 568.0f, 348.0f);
            // Each char of the decimal string minus '0' gives the frame index for that digit; the
            // same conversion is repeated for every number below.
            writeDigits(this.unlockCost, this.textBuilder);
            for (int i = 0; i < this.textBuilder.length(); i++) {
                this.digits[i] = this.textBuilder.charAt(i) - '0';
            }
            tiledSprite = this.unlockCostText;
        } else {
            spriteBatch.draw(this.upgradeLabel, 563.0f, 348.0f);
            writeDigits(this.upgradeCost, this.textBuilder);
            for (int i = 0; i < this.textBuilder.length(); i++) {
                this.digits[i] = this.textBuilder.charAt(i) - '0';
            }
            tiledSprite = this.upgradeCostText;
        }
        // The unlock price for locked guns and the upgrade price otherwise are drawn at the same
        // spot, so only one of them ever shows.
        tiledSprite.posX = 445.0f;
        tiledSprite.posY = -356.0f;
        tiledSprite.setFrameIndices(this.digits, this.textBuilder.length());
        tiledSprite.draw(spriteBatch.gl, this.atlas);
        if (this.selected == this.savedGun) {
            spriteBatch.draw(this.equippedLabel, 90.0f, 110.0f);
        }
        // The coin count comes from the owner's score, not from anything this screen keeps.
        writeDigits(this.owner.score, this.textBuilder);
        for (int i = 0; i < this.textBuilder.length(); i++) {
            this.digits[i] = this.textBuilder.charAt(i) - '0';
        }
        this.coinText.posX = 100.0f;
        this.coinText.posY = -54.0f;
        this.coinText.setFrameIndices(this.digits, this.textBuilder.length());
        this.coinText.draw(spriteBatch.gl, this.atlas);
        writeDigits(this.level, this.textBuilder);
        for (int i = 0; i < this.textBuilder.length(); i++) {
            this.digits[i] = this.textBuilder.charAt(i) - '0';
        }
        this.levelText.posX = 517.0f;
        this.levelText.posY = -167.0f;
        this.levelText.setFrameIndices(this.digits, this.textBuilder.length());
        this.levelText.draw(spriteBatch.gl, this.atlas);
        writeDigits(this.ammo, this.textBuilder);
        for (int i = 0; i < this.textBuilder.length(); i++) {
            this.digits[i] = this.textBuilder.charAt(i) - '0';
        }
        this.ammoText.posX = 555.0f;
        this.ammoText.posY = -194.0f;
        this.ammoText.setFrameIndices(this.digits, this.textBuilder.length());
        this.ammoText.draw(spriteBatch.gl, this.atlas);
        // price is the constant from loadGunStats; the coin icon is drawn right after it.
        writeDigits(this.price, this.textBuilder);
        for (int i = 0; i < this.textBuilder.length(); i++) {
            this.digits[i] = this.textBuilder.charAt(i) - '0';
        }
        this.priceText.posX = 555.0f;
        this.priceText.posY = -220.0f;
        this.priceText.setFrameIndices(this.digits, this.textBuilder.length());
        this.priceText.draw(spriteBatch.gl, this.atlas);
        spriteBatch.draw(this.coinIcon, 620.0f, 223.0f);
        writeDigits(this.damage, this.textBuilder);
        for (int i = 0; i < this.textBuilder.length(); i++) {
            this.digits[i] = this.textBuilder.charAt(i) - '0';
        }
        this.damageText.posX = 535.0f;
        this.damageText.posY = -285.0f;
        this.damageText.setFrameIndices(this.digits, this.textBuilder.length());
        this.damageText.draw(spriteBatch.gl, this.atlas);
        // The damage + damageStep figure is drawn only while level is below 30.
        if (this.level < 30) {
            writeDigits(this.damage + this.damageStep, this.textBuilder);
            for (int i = 0; i < this.textBuilder.length(); i++) {
                this.digits[i] = this.textBuilder.charAt(i) - '0';
            }
            this.nextDamageText.posX = 655.0f;
            this.nextDamageText.posY = -291.0f;
            this.nextDamageText.setFrameIndices(this.digits, this.textBuilder.length());
            this.nextDamageText.draw(spriteBatch.gl, this.atlas);
        }
        // For a locked gun the slot takes lockedGunIcons[selected - 1], so selected must be 1..3
        // then; a locked gun at slot 0 would index -1. Only the selected slot is reassigned; other
        // slots keep whatever textures they were last given.
        BufferedQuad bufferedQuad = this.gun.locked ? this.lockedGunIcons[this.selected - 1] : this.gunButtons[this.selected];
        Button button = this.gunSlots[this.selected];
        button.upTexture = bufferedQuad;
        button.downTexture = bufferedQuad;
        if (this.gun.stage() == 3) {
            spriteBatch.draw(this.multiBulletsLabel, 444.0f, 264.0f);
            // Bullet count grows by one every five levels from 2 and is capped at 7. Example:
            // level 1 gives 0 + 2 = 2, level 10 gives 9 / 5 + 2 = 3, level 26 gives 5 + 2 = 7.
            int level2 = ((this.level - 1) / 5) + 2;
            if (level2 > 7) {
                level2 = 7;
            }
            writeDigits(level2, this.textBuilder);
            for (int i = 0; i < this.textBuilder.length(); i++) {
                this.digits[i] = this.textBuilder.charAt(i) - '0';
            }
            // Reusing damageText is possible because it was already drawn above, before being
            // moved here.
            tiledSprite2 = this.damageText;
            tiledSprite2.posX = 555.0f;
            tiledSprite2.posY = -259.0f;
            tiledSprite2.setFrameIndices(this.digits, this.textBuilder.length());
            tiledSprite2.draw(spriteBatch.gl, this.atlas);
            int i15 = this.level;
            // The next-level count is level / 5 + 2, the current formula for level + 1, and it is
            // shown only below level 26, where the current count is still under the cap. Example:
            // level 10 shows 3 now and 4 next.
            if (i15 < 26) {
                spriteBatch.draw(this.nextLabel, 609.0f, 264.0f);
                writeDigits((i15 / 5) + 2, this.textBuilder);
                for (int i = 0; i < this.textBuilder.length(); i++) {
                    this.digits[i] = this.textBuilder.charAt(i) - '0';
                }
                this.nextBulletsText.posX = 667.0f;
                this.nextBulletsText.posY = -263.0f;
                this.nextBulletsText.setFrameIndices(this.digits, this.textBuilder.length());
                this.nextBulletsText.draw(spriteBatch.gl, this.atlas);
            }
        }
    }

    @Override
    public final boolean onTouchDown(float x, float y) {
        // Only a touch that starts inside the carousel records a new start point.
        if (inGunArea(x, y)) {
            this.touchStartX = x;
        }
        return super.onTouchDown(x, y);
    }

    @Override
    public final boolean onTouchMove(float x, float y) {
        // A drag must move more than 30 units horizontally from the start point, and be inside the
        // carousel, to count as a swipe.
        if (inGunArea(x, y) && Math.abs(this.touchStartX - x) > 30.0f) {
            this.swiping = true;
        }
        return super.onTouchMove(x, y);
    }

    @Override
    public final boolean onTouchUp(float x, float y) {
        if (inGunArea(x, y) && this.swiping) {
            this.swiping = false;
            // A leftward drag, x less than the start, advances to the next gun; any other swipe
            // goes to the previous one. The touch is consumed and children do not see this up.
            if (x - this.touchStartX < 0.0f) {
                this.nextButton.onClick();
            } else {
                this.prevButton.onClick();
            }
            return true;
        }
        // Back area; on a hit the panel is closed and scene 5 shown, and the touch is consumed
        // without reaching the children.
        boolean z = x > 40.0f && x < 275.0f && y > 25.0f && y < 80.0f;
        SoundEffect click = SoundEffect.ButtonClick;
        if (z) {
            DuckAcitivity.playSound(click);
            this.game.exitPanel();
            this.game.switchScene(5);
            return true;
        } else if (x > 260.0f && x < 540.0f && y > 400.0f && y < 480.0f && this.selected != this.savedGun && !this.gun.locked) {
            DuckAcitivity.playSound(click);
            saveGun();
        }
        return super.onTouchUp(x, y);
    }

    /**
     * Clears the pressed flag on all four slots and sets it on slot i alone; i outside 0..3 throws
     * after the clearing.
     */
    public final void highlightSlot(int i) {
        int i2 = 0;
        while (true) {
            Button[] buttonArr = this.gunSlots;
            if (i2 < buttonArr.length) {
                Button button = buttonArr[i2];
                button.pressed = false;
                i2++;
            } else {
                buttonArr[i].pressed = true;
                return;
            }
        }
    }

    /**
     * Restores the normal arrow textures first so a previous disabled look never sticks, then
     * greys out previous at slot 0 and next at slot 3, the two ends of the four slots.
     */
    public final void updateArrows(int i) {
        this.prevButton.upTexture = this.prevIdle;
        this.prevButton.downTexture = this.prevPressed;
        this.nextButton.upTexture = this.nextIdle;
        this.nextButton.downTexture = this.nextPressed;
        if (i == 0) {
            this.prevButton.downTexture = this.prevDisabled;
            this.prevButton.upTexture = this.prevDisabled;
        }
        if (i == 3) {
            this.nextButton.downTexture = this.nextDisabled;
            this.nextButton.upTexture = this.nextDisabled;
        }
    }

    /**
     * Persists the browsed index as GunType, but only when the browsed gun is not locked.
     */
    public final void saveGun() {
        if (!this.gun.locked) {
            int i = this.selected;
            this.savedGun = i;
            // prefs is bound to the owner's activity before a fresh editor is made; commit writes
            // the value synchronously.
            GridMath.init(this.owner.activity);
            GridMath.editor = GridMath.prefs.edit();
            GridMath.editor.putInt("GunType", i);
            GridMath.editor.commit();
        }
    }

    public final void loadGunStats() {
        // The catalog is reloaded from the activity's storage on every call, so the stats reflect
        // whatever was last saved there.
        GunCatalog.instance.load(this.owner.activity);
        this.gun = GunCatalog.instance.getGun(this.selected);
        this.level = this.gun.level;
        this.ammo = this.gun.maxAmmo();
        this.price = 2500;
        this.damage = this.gun.damage;
        this.upgradeCost = this.gun.upgradeCost;
        this.unlockCost = this.gun.unlockCost;
        int classType = ((GunClass) this.gun).classType;
        // Damage added per upgrade depends on the class type: 0 gives 28, 1 gives 24, 2 gives 20
        // and any other value 16. The cast requires the catalog's gun to be a GunClass at runtime.
        this.damageStep = classType == 0 ? 28 : classType == 1 ? 24 : classType == 2 ? 20 : 16;
        this.maxDamage = this.gun.maxDamage;
        // A tier outside 0..3 leaves baseDamage as it was for the previous gun.
        switch (this.gun.stage()) {
            case 0:
                this.baseDamage = 32;
                return;
            case 1:
                this.baseDamage = 125;
                return;
            case 2:
                this.baseDamage = 250;
                return;
            case 3:
                this.baseDamage = 500;
                return;
            default:
                return;
        }
    }
}
