/*
 * Runs after the consent form step. When the stored consent status is 3, it starts the game if
 * both AdsBlock and adsBlockState are 0, and otherwise requests all three ad slots. In every case
 * it then asks the manager to load the consent form again.
 */
package app.ads;

import com.pridetia.ggabsb.DuckAcitivity;

import r5.u0_2;

public final class ConsentChecker {
    public final ConsentFormListener parent;

    public ConsentChecker(ConsentFormListener listener) {
        this.parent = listener;
    }

    public final void checkConsent() {
        ConsentFormListener parentConsent = this.parent;
        u0_2 consentInformation = parentConsent.manager.consentInfo;
        boolean initialized;
        // The flag is read under the same lock that applyConsentState uses to clear it; an
        // uninitialized state counts as status 0.
        synchronized (consentInformation.d) {
            initialized = consentInformation.e;
        }

        // consent status 3: consent obtained
        if ((!initialized ? 0 : consentInformation.a.b.getInt("consent_status", 0)) == 3) {
            AdManager ads = parentConsent.manager;
            if (ads.prefs.getInt("AdsBlock", 0) == 0 && ads.adsBlockState == 0) {
                ((DuckAcitivity) ads.gameActivity).startGame();
            } else {
                ads.loadInterstitialAd();
                ads.loadRewardedAd();
                ads.loadCoinRewardAd();
            }
        }
        // This runs whatever the status, so each check leads to another form load and another
        // status test in ConsentFormListener kind 2.
        parentConsent.manager.loadConsentForm();
    }
}
