package app.game.screen;

import android.graphics.RectF;

import com.pridetia.ggabsb.DuckAcitivity;

import java.util.HashMap;
import java.util.Map;

import app.ads.AdManager;
import graphics.SpriteBatch;
import gun.GunCatalog;
import gun.GunData;
import app.duck.scene.Button;
import app.duck.scene.GameScene;
import app.duck.scene.SoundEffect;
import sprite.BufferedQuad;
import app.ui.UiRunnable;
import util.GridMath;
import weapon.GunSprite;

/**
 * A button on the gun select screen. The variant sets both where the button sits and what onClick
 * does.
 */
public final class GunButton extends Button {
    public final GunSelectScreen screen;
    public final int variant;

    public GunButton(GunSelectScreen gunSelectScreen, BufferedQuad bufferedQuad, BufferedQuad bufferedQuad2, int i) {
        // Variant 2 sits at (601, 377), variant 5 at (528, 310), and every other variant at (15,
        // 377).
        super(bufferedQuad, bufferedQuad2, i == 2 ? 601.0f : i == 5 ? 528.0f : 15.0f, i == 2 ? 377.0f : i == 5 ? 310.0f : 377.0f, null);
        this.variant = i;
        this.screen = gunSelectScreen;
    }

    @Override
    public final void onClick() {
        SoundEffect soundEffect = SoundEffect.ButtonClick;
        switch (this.variant) {
            case 0: {
                GunSelectScreen gunSelectScreen = this.screen;
                // Saving only happens for an unlocked gun that differs from the saved one.
                // Otherwise the click is silent.
                if (gunSelectScreen.savedGun == gunSelectScreen.selected || gunSelectScreen.gun.locked) break;
                DuckAcitivity.playSound(soundEffect);
                this.screen.saveGun();
                break;
            }
            case 1: {
                DuckAcitivity.playSound(soundEffect);
                this.screen.game.exitPanel();
                this.screen.game.switchScene(1);
                break;
            }
            case 2: {
                DuckAcitivity.playSound(soundEffect);
                GameScene game = this.screen.game;
                // Uses the saved gun, not the one currently being browsed.
                GunData gunData = game.gun = GunCatalog.instance.getGun(this.screen.savedGun);
                GunSprite gunSprite = game.gunSprites[gunData.getIndex()];
                game.activeGunSprite = gunSprite;
                gunSprite.active = true;
                gunSprite.x = 400.0f;
                gunSprite.y = 200.0f;
                AdManager.currentActivity.runOnUiThread(new UiRunnable(2));
                break;
            }
            case 3: {
                GunSelectScreen gunSelectScreen = this.screen;
                // Decrement first, then clamp. The click sound plays only when the new index is
                // still 0 or more.
                gunSelectScreen.selected = gunSelectScreen.selected - 1;
                if (gunSelectScreen.selected >= 0) {
                    DuckAcitivity.playSound(soundEffect);
                }
                if ((gunSelectScreen = this.screen).selected < 0) {
                    gunSelectScreen.selected = 0;
                }
                this.screen.updateArrows(gunSelectScreen.selected);
                this.screen.gun = GunCatalog.instance.getGun(this.screen.selected);
                this.screen.loadGunStats();
                this.screen.highlightSlot(this.screen.selected);
                break;
            }
            case 4: {
                GunSelectScreen gunSelectScreen = this.screen;
                // Index 3 is the last slot. A press at 3 goes to 4, plays no sound and is pulled
                // back to 3.
                gunSelectScreen.selected++;
                if (gunSelectScreen.selected < 4) {
                    DuckAcitivity.playSound(soundEffect);
                }
                if ((gunSelectScreen = this.screen).selected >= 3) {
                    gunSelectScreen.selected = 3;
                }
                this.screen.updateArrows(gunSelectScreen.selected);
                this.screen.gun = GunCatalog.instance.getGun(this.screen.selected);
                this.screen.loadGunStats();
                this.screen.highlightSlot(this.screen.selected);
                break;
            }
            default: {
                // unlock a locked gun or upgrade an owned one when the score allows it
                GunData gun = this.screen.gun;
                // Name used for slot 0 and for any index the switch below does not list.
                String string = "Shot Gun";
                GameScene owner = this.screen.owner;
                if (gun.locked) {
                    if (owner.score >= gun.unlockCost) {
                        DuckAcitivity.playSound(soundEffect);
                        GunCatalog gunCatalog = GunCatalog.instance;
                        int n2 = this.screen.selected;
                        int n = owner.score;
                        // Re-checks cost and lock state on the catalog entry at the selected index
                        // before spending, since the outer test read screen.gun.
                        if (n >= gunCatalog.guns[n2].unlockCost && gunCatalog.guns[n2].locked) {
                            gunCatalog.guns[n2].locked = false;
                            gunCatalog.params = new HashMap();
                            switch (n2) {
                                case 2: {
                                    string = "Machine Gun";
                                    break;
                                }
                                case 3: {
                                    string = "Flame Gun";
                                    break;
                                }
                                case 1: {
                                    string = "Mini Gun";
                                    break;
                                }
                            }
                            ((Map)gunCatalog.params).put("gunName", string);
                            // Example: a score of 500 with unlockCost 200 leaves 300, which is
                            // both stored and saved.
                            n -= gunCatalog.guns[n2].unlockCost;
                            GameScene.instance.score = n;
                            GridMath.saveScore(owner.activity, n);
                            // A newly unlocked gun is saved at level 1.
                            GridMath.saveGunLevel(n2, 1, owner.activity);
                        }
                        this.screen.saveGun();
                        this.screen.loadGunStats();
                        break;
                    }
                } else {
                    // Type 3 guns ignore maxLevel and can be upgraded as long as the score covers
                    // upgradeCost.
                    if (owner.score >= gun.upgradeCost && (gun.level < gun.maxLevel() || gun.stage() == 3)) {
                        DuckAcitivity.playSound(soundEffect);
                        GunCatalog gunCatalog = GunCatalog.instance;
                        int n3 = this.screen.selected;
                        int n = owner.score;
                        if (n >= gunCatalog.guns[n3].upgradeCost && (gunCatalog.guns[n3].level < gunCatalog.guns[n3].maxLevel() || gunCatalog.guns[n3].stage() == 3)) {
                            gunCatalog.guns[n3].level++;
                            gunCatalog.params = new HashMap();
                            switch (n3) {
                                case 2: {
                                    string = "Machine Gun";
                                    break;
                                }
                                case 3: {
                                    string = "Flame Gun";
                                    break;
                                }
                                case 1: {
                                    string = "Mini Gun";
                                    break;
                                }
                            }
                            ((Map)gunCatalog.params).put("gunName", string);
                            ((Map)gunCatalog.params).put("gunLevel", "" + gunCatalog.guns[n3].level);
                            n -= gunCatalog.guns[n3].upgradeCost;
                            GameScene.instance.score = n;
                            GridMath.saveScore(owner.activity, n);
                            GridMath.saveGunLevel(n3, gunCatalog.guns[n3].level, owner.activity);
                        }
                        this.screen.saveGun();
                        this.screen.loadGunStats();
                        break;
                    }
                    // This reduces to level at or above maxLevel with type not 3. A maxed gun only
                    // refreshes its stats, with no sound and no popup.
                    if (this.screen.gun.level >= this.screen.gun.maxLevel() && (this.screen.gun.level < this.screen.gun.maxLevel() || this.screen.gun.stage() != 3)) {
                        this.screen.loadGunStats();
                        break;
                    }
                }
                // Reached when the score cannot cover the unlock or upgrade cost.
                DuckAcitivity.playSound(soundEffect);
                AdManager.currentActivity.runOnUiThread(new UiRunnable(4));
                this.screen.loadGunStats();
                break;
            }
        }
    }

    /**
     * The four gun slots lie on one another at (80, 130): only the browsed gun's slot shows.
     */
    @Override
    public final void draw(SpriteBatch batch) {
        if (this.variant != 0 || this == this.screen.gunSlots[this.screen.selected]) {
            super.draw(batch);
        }
    }

    /**
     * Variant 3 sits at (14, 197), variant 4 at (730, 197), and others at (80, 130). The RectF is
     * handed to Button.
     */
    public GunButton(GunSelectScreen gunSelectScreen, BufferedQuad bufferedQuad, BufferedQuad bufferedQuad2, RectF rectF, int i) {
        super(bufferedQuad, bufferedQuad2, i == 3 ? 14.0f : (i == 4 ? 730.0f : 80.0f), i == 3 || i == 4 ? 197.0f : 130.0f, rectF);
        this.variant = i;
        this.screen = gunSelectScreen;
    }
}
