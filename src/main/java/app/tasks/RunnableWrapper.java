/*
 * Runs one of several deferred jobs, chosen by the kind given at construction, with target cast to
 * what that kind expects. Kind 15 installs AdManager.instance, which kind 16 then reads, so 16
 * must run after 15. An unknown kind does nothing. Only kind 18 catches exceptions. A target of
 * the wrong type ends run with a ClassCastException.
 */
package app.tasks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import app.ads.AdManager;
import app.ads.AdsCallback;
import app.ads.GameUtils;

import r5.q0_2;
import r5.u0_2;

/**
 * Work posted with a target. Kind 14: "More", the store page (target the AdManager). Kind 15:
 * makes and fills the one AdManager for the game activity (the target) and loads the consent form.
 * Kind 16: loads the three ads (any target). Kind 17: the billing purchase flow of a product id
 * (the target), if its details were fetched. Kind 18: runs the target Runnable for a background
 * executor.
 */
public final class RunnableWrapper implements Runnable {
    /**
     * Selects the case in run; target must be an AdManager, an Activity, a product id key or a
     * Runnable to match.
     */
    public final int kind;
    public final Object target;

    public RunnableWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 14: {
                Activity activity = ((AdManager) this.target).activity;
                // The market URI is built from the running app's package name.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                return;
            }
            case 15: {
                Activity activity = (Activity) this.target;
                AdManager ads = new AdManager();
                ads.activity = activity;
                // The activity must implement AdsCallback, or this cast throws before
                // AdManager.instance is set.
                ads.gameActivity = (AdsCallback) activity;
                ads.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                ads.consentInfo = (u0_2) ((q0_2) r5.c_2.c(activity).g).a();
                // instance is assigned before loadConsentForm, so code reached from that call can
                // already find it.
                AdManager.instance = ads;
                ads.loadConsentForm();
                return;
            }
            case 16: {
                AdManager ads = AdManager.instance;
                ads.loadInterstitialAd();
                ads.loadRewardedAd();
                ads.loadCoinRewardAd();
                return;
            }
            case 17: {
                // target is the key into GameUtils.values. A missing key yields null and the
                // purchase is skipped.
                q2.k_2 details = (q2.k_2) GameUtils.values.get(this.target);
                if (details != null) {
                    GameUtils.eventSink.c(GameUtils.activity, details);
                }
                return;
            }
            case 18: {
                // Runs the wrapped runnable for a background executor, logging what it throws.
                try {
                    ((Runnable) this.target).run();
                } catch (Exception e) {
                    // Only Exception is caught; an Error still propagates out of run.
                    android.util.Log.e("Executor", "Background execution failure.", e);
                }
                return;
            }
            default:
                return;
        }
    }
}
