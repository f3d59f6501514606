/*
 * Counts down seven seconds in one-second ticks. When it finishes, it asks the application's
 * appOpenManager to present its ad for the splash activity, passing a SplashAdListener that wraps
 * this timer.
 */
package app.ads;

import android.app.Activity;
import android.os.CountDownTimer;

import com.alrara.orange.MyApplication;
import com.alrara.orange.SplashActivity;

import app.splash.SplashAdListener;

public final class SplashTimer extends CountDownTimer {
    public final SplashActivity activity;

    public SplashTimer(SplashActivity activity) {
        // 7000 ms in total at a 1000 ms interval; as with any CountDownTimer, nothing runs until
        // start() is called.
        super(7000L, 1000L);
        this.activity = activity;
    }

    // shows the cached ad, or continues at once when none is ready
    @Override
    public final void onFinish() {
        Activity activity = this.activity;
        // getApplication() must return a MyApplication, or the cast throws.
        MyApplication application = (MyApplication) activity.getApplication();
        SplashAdListener listener = new SplashAdListener(this);
        application.appOpenManager.show(activity, listener);
    }

    /**
     * The one-second ticks are ignored; only the end of the countdown matters.
     */
    @Override
    public final void onTick(long millisUntilFinished) {

    }
}
