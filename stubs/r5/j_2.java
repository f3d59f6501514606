// Stand-in for the consent SDK's activity-lifecycle watcher of a shown form (shrunk name).
package r5;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps neither constructor argument and ignores every activity lifecycle event; each override is
 * empty.
 */
public class j_2 implements Application.ActivityLifecycleCallbacks {
    public j_2(l_2 form, Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
