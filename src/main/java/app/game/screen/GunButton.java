/*
 * Implements every button of the gun selection screen in one class, where the variant number picks
 * both the screen position and the click action. Variant 0 saves the browsed gun, 1 exits the
 * panel and switches to scene 1, 2 equips the saved gun, and 3 and 4 move the browsed index within
 * 0 to 3. Any other variant unlocks or upgrades the browsed gun for score. The actions share the
 * screen's selected, savedGun and gun fields and the GunCatalog singleton.
 */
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

public final class GunButton extends Button {
    public final GunSelectScreen screen;
    public final int variant;

    public GunButton(GunSelectScreen gunSelectScreen, BufferedQuad up, BufferedQuad down, int variant) {
        // Position is chosen by variant: 2 sits at (601, 377), 5 at (528, 310), and any other
        // variant at (15, 377), with no touch rectangle passed.
        super(up, down, variant == 2 ? 601.0f : variant == 5 ? 528.0f : 15.0f, variant == 2 ? 377.0f : variant == 5 ? 310.0f : 377.0f, null);
        this.variant = variant;
        this.screen = gunSelectScreen;
    }

    @Override
    public final void onClick() {
        SoundEffect soundEffect = SoundEffect.ButtonClick;
        switch (this.variant) {
            case 0: {
                GunSelectScreen gunSelectScreen = this.screen;
                // Skips silently when the browsed gun is already the saved one or is still locked,
                // so only a different, owned gun is saved with a click sound.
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
                // The saved index, not the browsed one, decides the equipped gun; its sprite is
                // looked up by the gun's own index and activated at (400, 200) before a UiRunnable
                // is posted to the UI thread.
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
                // Steps left; from 0 the index becomes -1, plays no sound and is clamped back to
                // 0, so the first slot stays selected silently.
                gunSelectScreen.selected = gunSelectScreen.selected - 1;
                if (gunSelectScreen.selected >= 0) {
                    DuckAcitivity.playSound(soundEffect);
                }
                if (gunSelectScreen.selected < 0) {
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
                // Steps right; from 3 the index becomes 4, the sound check fails and the clamp
                // returns it to 3, so the last slot stays selected silently.
                gunSelectScreen.selected++;
                if (gunSelectScreen.selected < 4) {
                    DuckAcitivity.playSound(soundEffect);
                }
                if (gunSelectScreen.selected >= 3) {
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
                String gunName = "Shot Gun";
                GameScene owner = this.screen.owner;
                if (gun.locked) {
                    if (owner.score >= gun.unlockCost) {
                        DuckAcitivity.playSound(soundEffect);
                        GunCatalog gunCatalog = GunCatalog.instance;
                        int index = this.screen.selected;
                        int coins = owner.score;
                        // Checks again against the catalog entry at the browsed index, so the
                        // unlock only happens when that entry itself is still locked and
                        // affordable.
                        if (coins >= gunCatalog.guns[index].unlockCost && gunCatalog.guns[index].locked) {
                            gunCatalog.guns[index].locked = false;
                            gunCatalog.params = new HashMap();
                            switch (index) {
                                case 2: {
                                    gunName = "Machine Gun";
                                    break;
                                }
                                case 3: {
                                    gunName = "Flame Gun";
                                    break;
                                }
                                case 1: {
                                    gunName = "Mini Gun";
                                    break;
                                }
                            }
                            ((Map)gunCatalog.params).put("gunName", gunName);
                            // Example: a score of 500 and an unlock cost of 300 leave 200, which
                            // is stored on GameScene.instance and saved along with level 1 for
                            // this gun index.
                            coins -= gunCatalog.guns[index].unlockCost;
                            GameScene.instance.score = coins;
                            GridMath.saveScore(owner.activity, coins);
                            GridMath.saveGunLevel(index, 1, owner.activity);
                        }
                        this.screen.saveGun();
                        this.screen.loadGunStats();
                        break;
                    }
                } else {
                    // An owned gun can be upgraded when affordable and either below its max level
                    // or at stage 3, which bypasses the level check.
                    if (owner.score >= gun.upgradeCost && (gun.level < gun.maxLevel() || gun.stage() == 3)) {
                        DuckAcitivity.playSound(soundEffect);
                        GunCatalog gunCatalog = GunCatalog.instance;
                        int index = this.screen.selected;
                        int coins = owner.score;
                        if (coins >= gunCatalog.guns[index].upgradeCost && (gunCatalog.guns[index].level < gunCatalog.guns[index].maxLevel() || gunCatalog.guns[index].stage() == 3)) {
                            gunCatalog.guns[index].level++;
                            gunCatalog.params = new HashMap();
                            switch (index) {
                                case 2: {
                                    gunName = "Machine Gun";
                                    break;
                                }
                                case 3: {
                                    gunName = "Flame Gun";
                                    break;
                                }
                                case 1: {
                                    gunName = "Mini Gun";
                                    break;
                                }
                            }
                            ((Map)gunCatalog.params).put("gunName", gunName);
                            ((Map)gunCatalog.params).put("gunLevel", "" + gunCatalog.guns[index].level);
                            // The cost is taken after the level rises; example: level 2, cost 150
                            // and score 400 give level 3, a gunLevel param of "3", and 250 stored
                            // and saved.
                            coins -= gunCatalog.guns[index].upgradeCost;
                            GameScene.instance.score = coins;
                            GridMath.saveScore(owner.activity, coins);
                            GridMath.saveGunLevel(index, gunCatalog.guns[index].level, owner.activity);
                        }
                        this.screen.saveGun();
                        this.screen.loadGunStats();
                        break;
                    }
                    // Holds only when the gun is at or above its max level and not at stage 3;
                    // then the stats reload with no sound.
                    if (this.screen.gun.level >= this.screen.gun.maxLevel() && (this.screen.gun.level < this.screen.gun.maxLevel() || this.screen.gun.stage() != 3)) {
                        this.screen.loadGunStats();
                        break;
                    }
                }
                // Reached for a locked gun the score cannot pay for, or an owned gun whose upgrade
                // is allowed but unaffordable; it plays the click and posts UiRunnable 4.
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
        // Any other variant always draws; a slot draws only when it is, by reference, the gunSlots
        // entry at the selected index.
        if (this.variant != 0 || this == this.screen.gunSlots[this.screen.selected]) {
            super.draw(batch);
        }
    }

    public GunButton(GunSelectScreen gunSelectScreen, BufferedQuad up, BufferedQuad down, RectF rectF, int variant) {
        // Variant 3 sits at (14, 197), 4 at (730, 197), and any other variant at (80, 130), each
        // with the given touch rectangle.
        super(up, down, variant == 3 ? 14.0f : (variant == 4 ? 730.0f : 80.0f), variant == 3 || variant == 4 ? 197.0f : 130.0f, rectF);
        this.variant = variant;
        this.screen = gunSelectScreen;
    }
}
