/*
 * Reacts to the outcome of a shown ad for one of three slots, chosen by kind: 0 works on the
 * rewarded slot and 1 on the coin-reward slot of an AdManager target, and any other kind works on
 * the interstitial slot of the manager held by an InterstitialCallback target. k() applies the
 * slot's result, clears the used ad and requests a new one. l() clears the slot and, except for
 * kind 1, may start the game. The cast of target must match kind, or a ClassCastException is
 * thrown.
 */
package app.ads;

import android.content.SharedPreferences;

import com.pridetia.ggabsb.DuckAcitivity;

import util.GridMath;

import app.duck.scene.GameScene;

public final class AdActionCallback extends e.b_2 {
    public final int kind;
    public final Object target;

    public AdActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void j() {
    }

    @Override
    public final void k() {
        // kind 0 = Rewarded | kind 1 = CoinReward | other kinds = Interstitial
        switch (kind) {
            case 0:
                // Writing 1 to CoulayGame with commit() restarts the free-play count. The next two
                // applyConsentState calls raise it to 2 and then 3, and the rewarded offer appears
                // again at 3.
                AdManager ads = (AdManager) target;
                SharedPreferences.Editor edit = ads.prefs.edit();
                edit.putInt("CoulayGame", 1);
                edit.commit();
                if (ads.playMode == 1) {
                    ((DuckAcitivity) ads.gameActivity).startGame();
                }
                // The used ad is dropped before the reload, so rewardedAd reads null until
                // AdLoadCallback stores the new one.
                ads.rewardedAd = null;
                ads.loadRewardedAd();
                return;
            case 1:
                AdManager coinAds = (AdManager) target;
                // Both calls add 1000 to the value from loadScore, so a stored 250 makes the score
                // and the stored value 1250.
                GameScene.instance.score = GridMath.loadScore(coinAds.activity.getBaseContext()) + 1000;
                GridMath.saveScore(coinAds.activity.getBaseContext(), GridMath.loadScore(coinAds.activity.getBaseContext()) + 1000);
                // As with kind 0, the slot stays null until AdLoadCallback kind 1 succeeds.
                coinAds.coinRewardAd = null;
                coinAds.loadCoinRewardAd();
                return;
            default:
                // For this kind the target is the InterstitialCallback that created this object,
                // not the manager itself.
                InterstitialCallback interstitialCallback = (InterstitialCallback) target;
                AdManager interstitialAds = interstitialCallback.manager;
                if (interstitialAds.playMode == 1) {
                    ((DuckAcitivity) interstitialAds.gameActivity).startGame();
                }
                interstitialAds.interstitialAd = null;
                interstitialAds.loadInterstitialAd();
                return;
        }
    }

    @Override
    public final void l() {
        // Only kind 0 reloads here. Kinds 1 and 2 clear the field and leave reloading to other
        // paths; kinds 0 and 2 still start the game in play mode 1.
        switch (kind) {
            case 0:
                AdManager ads = (AdManager) target;
                ads.rewardedAd = null;
                if (ads.playMode == 1) {
                    ((DuckAcitivity) ads.gameActivity).startGame();
                }
                ads.loadRewardedAd();
                return;
            case 1:
                ((AdManager) target).coinRewardAd = null;
                return;
            default:
                AdManager interstitialAds = ((InterstitialCallback) target).manager;
                interstitialAds.interstitialAd = null;
                if (interstitialAds.playMode == 1) {
                    ((DuckAcitivity) interstitialAds.gameActivity).startGame();
                }
                return;
        }
    }

    @Override
    public final void m() {
    }

    @Override
    public final void n() {
    }
}
