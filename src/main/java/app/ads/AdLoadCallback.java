/*
 * Sends a load result to one AdManager slot: kind 0 goes to rewardedAd and any other kind to
 * coinRewardAd. A failure sets the slot to null, so DialogClickListener takes its "not updated
 * yet" warning path. A success casts and stores the loaded object.
 */
package app.ads;

import com.google.android.gms.internal.ads.cu;

public final class AdLoadCallback extends g4.a_2 {
    public final int kind;
    public final AdManager manager;

    public AdLoadCallback(AdManager ads, int kind) {
        this.kind = kind;
        this.manager = ads;
    }

    @Override
    public final void p(e4.l_2 loadAdError) {
        AdManager ads = this.manager;
        switch (this.kind) {
            case 0:
                ads.rewardedAd = null;
                return;
            default:
                ads.coinRewardAd = null;
                return;
        }
    }

    @Override
    public final void q(Object obj) {
        AdManager ads = this.manager;
        switch (this.kind) {
            case 0:
                ads.rewardedAd = (cu) obj;
                return;
            default:
                ads.coinRewardAd = (cu) obj;
                return;
        }
    }
}
