/*
 * Static holders shared across the app: an activity for UI work, a billing callback, an event
 * sink, and a shared map and counter. showMessage posts RunnableWrapper case 17 with the text to
 * the UI thread. reportEvent passes a ServiceHub case 22 to eventSink, which must be set first or
 * a NullPointerException is thrown.
 */
package app.ads;

import android.app.Activity;

import java.util.HashMap;

import app.tasks.RunnableWrapper;
import app.work.ServiceHub;

public abstract class GameUtils {
    public static Activity activity;
    public static BillingCallback manager;

    public static q2.a_2 eventSink;
    public static final HashMap values = new HashMap();
    public static int counter;

    public static void showMessage(String text) {
        activity.runOnUiThread(new RunnableWrapper(17, text));
    }

    public static void reportEvent() {
        eventSink.e(new ServiceHub(22, null));
    }

}
