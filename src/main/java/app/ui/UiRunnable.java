/*
 * Dispatches on kind when run. The AdManager singleton and its current activity are read at that
 * moment rather than at construction, so the activity shown then is the one used. Kinds outside 1
 * to 4 return without doing anything.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;

import app.ads.AdManager;
import app.ads.DialogClickListener;

/**
 * Work the game posts to the UI thread. Kind 1: a level ended, so a loaded interstitial shows
 * (closing it starts nothing). Kind 2: the equip screen's Start, through the free-play and ad gate
 * of AdManager, which starts the level. Kind 3: Back on the main menu asks before exiting. Kind 4:
 * not enough coins, with a coin video on offer.
 */
public final class UiRunnable implements Runnable {
    public final int kind;

    public UiRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        AdManager ads = AdManager.instance;
        Activity activity = AdManager.currentActivity;
        switch (this.kind) {
            case 1:
                // playMode is cleared whether or not an interstitial is loaded, so without one
                // kind 1 does only this.
                ads.playMode = 0;
                if (ads.interstitialAd != null) {
                    ads.interstitialAd.b(activity);
                }
                return;
            case 2:
                ads.applyConsentState(1);
                return;
            case 3: {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                builder.setTitle("Exit");
                builder.setMessage("Do you want to exit the game?");
                // Each DialogClickListener gets the AdManager and a code that picks its action; NO
                // passes 2 in both dialogs, so both share that action.
                builder.setPositiveButton("YES", new DialogClickListener(ads, 11));
                builder.setNegativeButton("NO", new DialogClickListener(ads, 2));
                builder.setNeutralButton("More", new DialogClickListener(ads, 0));
                // Not cancelable, so Back and touches outside cannot dismiss it; a button must be
                // pressed.
                builder.setCancelable(false);
                builder.show();
                return;
            }
            case 4: {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                builder.setTitle("Not enough coins");
                builder.setMessage("You do not have enough coins. Watch a video to get 1000 coins?");
                builder.setPositiveButton("YES", new DialogClickListener(ads, 7));
                builder.setNegativeButton("NO", new DialogClickListener(ads, 2));
                builder.setCancelable(false);
                builder.show();
                return;
            }
            default:
                return;
        }
    }
}
