/*
 * Plays two roles, chosen by kind. In c(), which DialogClickListener passes with kinds 0 and 1,
 * both branches read the reward amount into AdManager.rewardAmount and show the finish-video
 * warning when it is 0. In b(), which loadConsentForm passes with kind 2, it places the loaded
 * consent form in a full-screen translucent dialog when the consent status is 2, and attaches a
 * ConsentChecker that runs at once or is stored on the form.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.RemoteException;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.internal.ads.ac;
import com.google.android.gms.internal.ads.qt;

import r5.b0_2;
import r5.t0_2;
import r5.u0_2;

public final class ConsentFormListener implements e4.o_2, u6.d_2 {
    public final int kind;
    public final AdManager manager;

    public ConsentFormListener(AdManager ads, int kind) {
        this.kind = kind;
        this.manager = ads;
    }

    @Override
    public final void c(ac adEvent) {
        AdManager ads = this.manager;
        switch (this.kind) {
            case 0:
                // adEvent.s may be null; amount then stays 0, which counts as no reward.
                qt rewardItem = (qt) adEvent.s;
                int amount = 0;
                if (rewardItem != null) {
                    try {
                        // On a RemoteException the amount stays 0, so a failed read also brings up
                        // the warning.
                        amount = rewardItem.d();
                    } catch (RemoteException e) {
                        y7.b_2.u("Could not forward getAmount to RewardItem", e);
                    }
                }
                ads.rewardAmount = amount;
                qt typeItem = (qt) adEvent.s;
                if (typeItem != null) {
                    try {
                        // The type is read only for the call; its value is discarded.
                        typeItem.b();
                    } catch (RemoteException e) {
                        y7.b_2.u("Could not forward getType to RewardItem", e);
                    }
                }
                // A zero amount shows the AdManager warning. A nonzero one ends here, and the
                // counter or score change is made by AdActionCallback.
                if (ads.rewardAmount == 0) {
                    AdManager.showFinishVideoWarning(ads, ads.activity);
                    return;
                }
                return;
            default:
                // Same steps as kind 0; only the ad slot that led here differs.
                qt coinRewardItem = (qt) adEvent.s;
                int coinAmount = 0;
                if (coinRewardItem != null) {
                    try {
                        coinAmount = coinRewardItem.d();
                    } catch (RemoteException e) {
                        y7.b_2.u("Could not forward getAmount to RewardItem", e);
                    }
                }
                ads.rewardAmount = coinAmount;
                qt coinTypeItem = (qt) adEvent.s;
                if (coinTypeItem != null) {
                    try {
                        coinTypeItem.b();
                    } catch (RemoteException e) {
                        y7.b_2.u("Could not forward getType to RewardItem", e);
                    }
                }
                if (ads.rewardAmount == 0) {
                    AdManager.showFinishVideoWarning(ads, ads.activity);
                    return;
                }
                return;
        }
    }

    @Override
    public final void b(r5.l_2 form) {
        AdManager ads = this.manager;
        u0_2 consentInformation = ads.consentInfo;
        boolean initialized;
        synchronized (consentInformation.d) {
            initialized = consentInformation.e;
        }
        // consent status 2: consent is required, so the form is shown
        if ((!initialized ? 0 : consentInformation.a.b.getInt("consent_status", 0)) == 2) {
            Activity activity = ads.activity;
            ConsentChecker checker = new ConsentChecker(this);
            // Must run on the main thread; the check comes before any change to the form's state.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            // compareAndSet lets each form be shown once. A second attempt only builds an error,
            // and control falls through to checker.checkConsent below.
            if (!form.h.compareAndSet(false, true)) {
                new t0_2(!form.l ? "ConsentForm#show can only be invoked once."
                        : "Privacy options form is being loading. Please try again later.", 3).a();
            } else {
                r5.p_2 formView = form.g;
                formView.r.post(new r5.o_2(formView.s, 0));
                r5.j_2 lifecycleCallbacks = new r5.j_2(form, activity);
                form.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                form.k.set(lifecycleCallbacks);
                form.b.a = activity;
                // A translucent no-title theme, a transparent background and a MATCH_PARENT layout
                // make the form view cover the whole activity, and setCancelable(false) stops the
                // back key from closing it.
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(form.g);
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                    b0_2.I(window, false);
                    // The checker is stored on the form and this branch returns, so checkConsent
                    // is not called directly on the success path.
                    form.j.set(checker);
                    dialog.show();
                    form.f = dialog;
                    form.g.a("UMP_messagePresented", "");
                    return;
                }
                // With a null window no dialog is shown, and checkConsent runs at once below.
                new t0_2("Activity with null windows is passed in.", 3).a();
            }
            // Reached only when the form was already shown or the window was null.
            checker.checkConsent();
        }
    }
}
