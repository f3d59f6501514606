/*
 * Turns the ads flag on or reloads missing ad slots, chosen by kind.
 */
package app.duck.scene;

import com.pridetia.ggabsb.DuckAcitivity;

import app.ads.AdManager;

/**
 * Ad work run on the UI thread. Kind 1 (a player who has not paid) turns the ads on; kind 2 (play
 * begins, or the coin shop opens) loads again every ad slot left empty while they are on.
 */
public final class UiTask implements Runnable {
	
	public final int kind;
	
	public UiTask(final DuckAcitivity activity, final int kind) {
		this.kind = kind;
	}
	
	@Override
	public void run() {
		final AdManager ads = AdManager.instance;
		switch (this.kind) {
			case 1: {
				DuckAcitivity.adsEnabled = true;
				break;
			}
			case 2: {
				// Kind 2 does nothing while ads are off, and any kind other than 1 or 2 does
				// nothing at all.
				if (!DuckAcitivity.adsEnabled) {
					break;
				}
				// Only empty slots load, so an ad already loaded is never replaced.
				if (ads.interstitialAd == null) {
					ads.loadInterstitialAd();
				}
				if (ads.rewardedAd == null) {
					ads.loadRewardedAd();
				}
				if (ads.coinRewardAd == null) {
					ads.loadCoinRewardAd();
				}
				break;
			}
		}
	}
}
