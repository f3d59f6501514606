/*
 * Runs when the splash step completes. It launches DuckAcitivity from the timer's activity and
 * then finishes that activity.
 */
package app.splash;

import android.app.Activity;
import android.content.Intent;

import app.ads.CompletionListener;
import app.ads.SplashTimer;

import com.pridetia.ggabsb.DuckAcitivity;

/**
 * Ends the splash: when its ad step completes (at once with no ad, else when the ad closes), it
 * starts the game activity and closes the splash.
 */
public final class SplashAdListener implements CompletionListener {
    public final SplashTimer timer;

    public SplashAdListener(SplashTimer timer) {
        this.timer = timer;
    }

    @Override
    public void onComplete() {
        Activity activity = timer.activity;
        // The launch is requested before finish, so the splash closes only after the game activity
        // has been asked for.
        activity.startActivity(new Intent(activity, DuckAcitivity.class));
        activity.finish();
    }
}
