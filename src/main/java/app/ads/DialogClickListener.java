/*
 * Handles button presses for the AlertDialogs built in AdManager and here, with the action picked
 * by kind. Kinds 1 and 7 hand the loaded rewarded or coin-reward ad the activity, after attaching
 * an AdActionCallback and a ConsentFormListener of the matching kind. If no ad is loaded, they
 * open a warning whose buttons are kinds 5/6 or 9/10. Kinds 0, 4, 6 and 10 call openGame; 8 closes
 * and notifies adHelper; 11 ends the process; 2, 3 and any unlisted kind only close the dialog.
 */
package app.ads;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pridetia.ggabsb.DuckAcitivity;
import com.google.android.gms.internal.ads.cu;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AdManager manager;

    public DialogClickListener(AdManager ads, int kind) {
        this.kind = kind;
        this.manager = ads;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AdManager ads = this.manager;
        switch (this.kind) {
            case 0:
                ads.openGame();
                return;
            case 1:
                cu rewarded = ads.rewardedAd;
                if (rewarded != null) {
                    // The callback is set before b() is called, so the ad's later events reach
                    // AdActionCallback kind 0, which resets the free-play counter.
                    rewarded.c.r = new AdActionCallback(0, ads);
                    rewarded.b(ads.activity, new ConsentFormListener(ads, 0));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ads.activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                    builder.setTitle("Warning");
                    builder.setMessage("Your ads has not been updated yet, please try again later!");
                    builder.setPositiveButton("OK", new DialogClickListener(ads, 5));
                    builder.setNegativeButton("More", new DialogClickListener(ads, 6));
                    builder.setCancelable(false);
                    builder.show();
                    // A fresh rewarded load is requested while the warning is on screen, so a
                    // later YES may find an ad.
                    ads.loadRewardedAd();
                }
                return;
            case 2:
                dialog.cancel();
                dialog.dismiss();
                return;
            case 3:
                dialog.cancel();
                dialog.dismiss();
                return;
            case 4:
                ads.openGame();
                return;
            case 5:
                // Kind 5 is the OK button of the no-ad warning; in play mode 1 the game starts
                // anyway.
                if (ads.playMode == 1) {
                    ((DuckAcitivity) ads.gameActivity).startGame();
                }
                dialog.cancel();
                dialog.dismiss();
                return;
            case 6:
                ads.openGame();
                return;
            case 7:
                cu coinAd = ads.coinRewardAd;
                if (coinAd != null) {
                    coinAd.c.r = new AdActionCallback(1, ads);
                    coinAd.b(ads.activity, new ConsentFormListener(ads, 1));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ads.activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                    builder.setTitle("Warning");
                    builder.setMessage("Your ads has not been updated yet, please try again later!");
                    builder.setPositiveButton("OK", new DialogClickListener(ads, 9));
                    builder.setNegativeButton("More", new DialogClickListener(ads, 10));
                    builder.setCancelable(false);
                    // Unlike kind 1, no reload is requested here; kinds 9 and 10 request it when
                    // their button is pressed.
                    builder.show();
                }
                return;
            case 8:
                dialog.cancel();
                dialog.dismiss();
                ads.adHelper.onDialogConfirmed();
                return;
            case 9:
                ads.loadCoinRewardAd();
                dialog.cancel();
                dialog.dismiss();
                return;
            case 10:
                ads.loadCoinRewardAd();
                ads.openGame();
                return;
            case 11:
                // System.exit(0) ends the process, so the return after it is never reached.
                System.exit(0);
                return;
            default:
                dialog.cancel();
                dialog.dismiss();
                return;
        }
    }
}
