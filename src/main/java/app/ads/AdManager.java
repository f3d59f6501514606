/*
 * Central ad and consent state: one object holds the activity, the preferences, the three ad slots
 * and the consent object that this package's listener classes share. loadConsentForm builds a
 * consent form on the main thread and hands it to ConsentFormListener kind 2. The load methods
 * fill the slots through InterstitialCallback and AdLoadCallback. applyConsentState reads the
 * stored purpose-consent string and the CoulayGame free-play counter, then chooses among using an
 * interstitial, offering a rewarded video in a dialog, starting the game, or doing nothing.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.widget.x_2;

import com.pridetia.ggabsb.DuckAcitivity;
import com.google.android.gms.internal.ads.cu;
import com.google.android.gms.internal.play_billing.w5_2;

import java.util.HashSet;

import r5.n0_2;
import r5.o0_2;
import r5.q0_2;
import r5.t;
import r5.t0_2;
import r5.u0_2;

import app.tasks.RunnableWrapper;

public final class AdManager {

    public static AdManager instance;
    /**
     * Every startGame call casts this to DuckAcitivity, so it must be that type.
     */
    public AdsCallback gameActivity;
    public static Activity currentActivity;

    public Activity activity;

    public u0_2 consentInfo;
    public AdHelper adHelper;

    /**
     * Each slot stays null until its load callback succeeds and is set back to null after use or
     * failure. Callers test for null before using it.
     */
    public q4.a_2 interstitialAd;
    public cu rewardedAd;
    public cu coinRewardAd;

    public String consentString;
    public SharedPreferences prefs;
    /**
     * ConsentChecker starts the game directly only when this is 0 and the stored AdsBlock is also
     * 0.
     */
    public int adsBlockState;
    /**
     * Set by applyConsentState. When it is 1, the ad callbacks and the no-ad paths call startGame
     * themselves.
     */
    public int playMode = 0;
    public int pendingCount = 0;
    /**
     * Written by ConsentFormListener from the earned reward; a value of 0 brings up the
     * finish-video warning.
     */
    public int rewardAmount = 0;

    /**
     * OK (kind 3) only closes the dialog, and More (kind 4) calls openGame. Because setCancelable
     * is false, the back key cannot dismiss it.
     */
    public static void showFinishVideoWarning(AdManager ads, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle("Warning");
        builder.setMessage(" You need to finish watch video ads!");
        builder.setPositiveButton("OK", new DialogClickListener(ads, 3));
        builder.setNegativeButton("More", new DialogClickListener(ads, 4));
        builder.setCancelable(false);
        builder.show();
    }

    public final void loadConsentForm() {
        // Kind 2 selects the form-loaded handler in ConsentFormListener, which acts only when the
        // consent status is 2.
        ConsentFormListener onLoaded = new ConsentFormListener(this, 2);
        ConsentFormErrorListener onFailed = new ConsentFormErrorListener(this);
        r5.m_2 formLoader = (r5.m_2) ((q0_2) r5.c_2.c(this.activity).f).a();
        // The thread check runs after the loader lookup but before any form is built; a call from
        // another thread throws.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        r5.n_2 formSource = (r5.n_2) formLoader.b.get();
        // With no form source, only an error object is built, and neither onLoaded nor onFailed
        // receives anything on this path.
        if (formSource == null) {
            new t0_2("No available form can be built.", 3).a();
        } else {
            r5.e_2 formFactory = (r5.e_2) formLoader.a.a();
            r5.c_2 component = formFactory.a;
            q0_2 rootProvider = (q0_2) component.b;
            q0_2 cachedProvider = o0_2.b(new r5.d_2(rootProvider));
            e.a_2 sourceProvider = new e.a_2(formSource);
            n0_2 formProvider = new n0_2();
            q0_2 providerH = (q0_2) component.h;
            q0_2 providerI = (q0_2) component.i;
            q0_2 providerC = (q0_2) component.c;
            t formParts = new t(rootProvider, cachedProvider, providerH, providerI, formProvider, providerC);
            r5.q formBuilder = new r5.q(cachedProvider, formParts);
            q0_2 providerD = (q0_2) component.d;
            q0_2 formDelegate = o0_2.b(new x_2(rootProvider, providerD, cachedProvider, providerC, sourceProvider, formBuilder));
            // The delegate can be attached once; a provider that already has one throws.
            if (formProvider.r != null) {
                throw new IllegalStateException();
            }
            formProvider.r = formDelegate;
            ((r5.l_2) formProvider.a()).a(onLoaded, onFailed);
        }
    }

    public final void loadInterstitialAd() {
        // InterstitialCallback receives the result and stores it in interstitialAd.
        q4.a_2.a(activity.getBaseContext(), "INTERSTITIAL_AD_UNIT_ID", new e4.f_2(new e4.e_2()), new InterstitialCallback(this));
    }

    public final void loadCoinRewardAd() {
        cu.a(this.activity, "COIN_REWARDED_AD_UNIT_ID", new e4.f_2(new e4.e_2()), new AdLoadCallback(this, 1));
    }

    public final void loadRewardedAd() {
        cu.a(this.activity, "REWARDED_AD_UNIT_ID", new e4.f_2(new e4.e_2()), new AdLoadCallback(this, 0));
    }

    public final void openGame() {
        // runOnUiThread moves the work onto the activity's UI thread; the work itself is
        // RunnableWrapper case 14.
        this.activity.runOnUiThread(new RunnableWrapper(14, this));
    }

    /**
     * mode is stored first because AdActionCallback and DialogClickListener read playMode later,
     * after the ad or dialog this call starts.
     */
    public final void applyConsentState(int mode) {
        playMode = mode;
        // Under the IAB TCF format, the first character holds purpose-one consent ('1' granted).
        // An empty string means no consent string is stored.
        consentString = prefs.getString("IABTCF_PurposeConsents", "");
        SharedPreferences.Editor edit = prefs.edit();
        if (!consentString.isEmpty()) {
            // Any non-empty consent string clears AdsBlock first, whatever its first character.
            edit.putInt("AdsBlock", 0);
            edit.commit();
            // Each call with purpose one denied adds 1. When a stored 9 becomes 10, the counter
            // returns to 0 and the stored consent is wiped.
            if (consentString.charAt(0) != '1') { // ConsentFalse counter
                edit.putInt("ConsentFalse", prefs.getInt("ConsentFalse", 0) + 1);
                edit.commit();
                if (prefs.getInt("ConsentFalse", 0) == 10) {

                    edit.putInt("ConsentFalse", 0);
                    edit.commit();

                    // Clears the consent object's in-memory and stored state, then marks it
                    // uninitialized under its lock. Status reads in ConsentChecker and
                    // ConsentFormListener then yield 0.
                    u0_2 consentInformation = this.consentInfo;
                    consentInformation.c.b.set(null);
                    r5.h_2 consentStore = consentInformation.a;
                    HashSet hashSet = consentStore.c;
                    w5_2.p0(consentStore.a, hashSet);
                    hashSet.clear();

                    // clear all stored data and status
                    consentStore.b.edit().remove("stored_info").remove("consent_status").remove("consent_type").remove("privacy_options_requirement_status").remove("is_pub_misconfigured").remove("written_values").apply();

                    synchronized (consentInformation.d) {
                        consentInformation.e = false;
                    }

                    // AdsBlock 1 matters when a later call finds an empty consent string: if
                    // adsBlockState is also nonzero, applyConsentState returns without starting
                    // the game.
                    edit.putInt("AdsBlock", 1);
                    edit.commit();
                }
            } else { // play or show ads
                SharedPreferences.Editor edit2 = prefs.edit();
                // counts free plays; after three a rewarded video is offered
                if (prefs.getInt("CoulayGame", 0) < 3) {
                    // The check defaults to 0 but the increment defaults to 1, so a missing key
                    // passes the check and is stored as 2.
                    edit2.putInt("CoulayGame", prefs.getInt("CoulayGame", 1) + 1);
                    edit2.commit();
                    q4.a_2 ad = interstitialAd;
                    // When an interstitial is loaded, it gets the activity through b() and the
                    // method returns. The game start then depends on the kind 2 AdActionCallback
                    // that InterstitialCallback attached to that ad.
                    if (ad != null) {
                        ad.b(activity);
                        return;
                    } else {
                        if (playMode == 1) {
                            ((DuckAcitivity) gameActivity).startGame();
                        }
                        loadInterstitialAd();
                        return;
                    }
                }
                // At exactly 3 with a rewarded ad, only the dialog shows. At 3 without one, the
                // counter stays 3 and the game starts. Above 3, the counter resets to 0 first.
                if (prefs.getInt("CoulayGame", 1) >= 3) {
                    if (prefs.getInt("CoulayGame", 1) == 3) {
                        if (rewardedAd != null) {
                            // YES (kind 1) uses the rewarded ad or warns that none is ready, and
                            // NO (kind 2) only closes the dialog.
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                            builder.setTitle("Confirm");
                            builder.setMessage("You have run out of free play. Watch a ad video to get 3 more play game.");
                            builder.setPositiveButton("YES", new DialogClickListener(this, 1));
                            builder.setNeutralButton("NO", new DialogClickListener(this, 2));
                            builder.setCancelable(false);
                            builder.show();
                            return;
                        }
                    } else if (prefs.getInt("CoulayGame", 1) > 3) {
                        // A counter above 3 goes back to 0 before the game starts, so the next
                        // call begins counting again.
                        SharedPreferences.Editor edit3 = prefs.edit();
                        edit3.putInt("CoulayGame", 0);
                        edit3.commit();
                    }
                    ((DuckAcitivity) gameActivity).startGame();
                }
            }
        } else if (prefs.getInt("AdsBlock", 0) != 0 && (adsBlockState != 0 || !consentString.isEmpty())) {
            // The consent string is empty here and AdsBlock is nonzero. With a nonzero
            // adsBlockState, nothing happens and the game is not started.
            return;
        } else {
            // The same free-play flow as the granted branch, used when no consent string is stored
            // and the block condition does not hold.
            SharedPreferences.Editor edit2 = prefs.edit();
            // counts free plays; after three a rewarded video is offered
            if (prefs.getInt("CoulayGame", 0) < 3) {
                edit2.putInt("CoulayGame", prefs.getInt("CoulayGame", 1) + 1);
                edit2.commit();
                q4.a_2 ad = interstitialAd;
                if (ad != null) {
                    ad.b(activity);
                    return;
                } else {
                    if (playMode == 1) {
                        ((DuckAcitivity) gameActivity).startGame();
                    }
                    loadInterstitialAd();
                    return;
                }
            }
            if (prefs.getInt("CoulayGame", 1) >= 3) {
                if (prefs.getInt("CoulayGame", 1) == 3) {
                    if (rewardedAd != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                        builder.setTitle("Confirm");
                        builder.setMessage("You have run out of free play. Watch a ad video to get 3 more play game.");
                        builder.setPositiveButton("YES", new DialogClickListener(this, 1));
                        builder.setNeutralButton("NO", new DialogClickListener(this, 2));
                        builder.setCancelable(false);
                        builder.show();
                        return;
                    }
                } else if (prefs.getInt("CoulayGame", 1) > 3) {
                    SharedPreferences.Editor edit3 = prefs.edit();
                    edit3.putInt("CoulayGame", 0);
                    edit3.commit();
                }
                ((DuckAcitivity) gameActivity).startGame();
            }
        }
    }
}
