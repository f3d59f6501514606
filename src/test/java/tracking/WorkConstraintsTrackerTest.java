/*
 * Feeds WorkSpec lists to a WorkConstraintsTracker that watches battery, storage and connectivity
 * through Robolectric's shadows, and records each met or not-met report by spec id. Every step
 * changes system state, either by broadcast or by calling the registered network callbacks. It
 * then idles the main looper so queued listener work has reached the callback before the map is
 * read. setUp clears the ConstraintTrackers singleton by reflection before building the tracker.
 */
package tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;

import app.constraints.ConstraintTrackers;
import app.executor.TaskExecutor;
import app.work.NetworkType;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import specs.WorkSpec;

/** Drives the constraint controllers as a work scheduler does: specs in, met and not-met reports out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WorkConstraintsTrackerTest {
    /** The last report for each spec id: true met, false not met. */
    private final HashMap<Object, Boolean> reported = new HashMap<>();
    private Context context;
    private WorkConstraintsTracker tracker;

    @Before
    public void setUp() throws Exception {
        // The trackers are one per process; each test has a fresh application.
        Field instance = ConstraintTrackers.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        context = RuntimeEnvironment.getApplication();
        // The callback writes into reported. A spec id that was never reported reads back as null,
        // which fails the equality checks below.
        tracker = new WorkConstraintsTracker(context, new TaskExecutor(), new ConstraintsCallback() {
            @Override
            public void onConstraintsMet(List ids) {
                for (Object id : ids) {
                    reported.put(id, true);
                }
            }

            @Override
            public void onConstraintsNotMet(List ids) {
                for (Object id : ids) {
                    reported.put(id, false);
                }
            }
        });
    }

    private static WorkSpec spec(String id) {
        return new WorkSpec(id);
    }

    /**
     * Under Robolectric, broadcast receivers run on the main looper, so idling it delivers the
     * intent and any work the receivers post before the caller asserts.
     */
    private void broadcast(String action) {
        context.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void batteryChargingAndStorageBroadcastsReachTheCallback() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 50);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        // A sticky broadcast stays readable after it is sent, so a receiver registered later still
        // reads the battery as discharging at level 50 of 100.
        context.sendStickyBroadcast(battery);
        WorkSpec charge = spec("charge");
        charge.constraints.requiresCharging = true;
        WorkSpec notLow = spec("notLow");
        notLow.constraints.requiresBatteryNotLow = true;
        WorkSpec both = spec("both");
        both.constraints.requiresCharging = true;
        both.constraints.requiresBatteryNotLow = true;
        WorkSpec storage = spec("storage");
        storage.constraints.requiresStorageNotLow = true;

        // Each spec is first reported from the starting state: discharging leaves charge and both
        // unmet, while notLow and storage are met.
        tracker.replace(Arrays.asList(charge, notLow, both, storage));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, reported.get("charge"));
        assertEquals(true, reported.get("notLow"));
        assertEquals(false, reported.get("both"));
        assertEquals(true, reported.get("storage"));

        // Only the charging state changes here, so notLow and storage keep their earlier reports.
        broadcast(BatteryManager.ACTION_CHARGING);
        assertEquals(true, reported.get("charge"));
        assertEquals(true, reported.get("both"));

        // Low battery turns both back to not met even though charging still holds, because both
        // needs the two conditions together.
        broadcast(Intent.ACTION_BATTERY_LOW);
        assertEquals(false, reported.get("notLow"));
        assertEquals(false, reported.get("both"));
        assertEquals(true, reported.get("charge"));

        broadcast(Intent.ACTION_DEVICE_STORAGE_LOW);
        assertEquals(false, reported.get("storage"));
    }

    @Test
    public void networkChangesReachTheCallbackAndAnEmptyListStopsTracking() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadowCm = shadowOf(cm);
        // Validated wifi is made active before the specs are handed over, so the first reports
        // read it.
        useNetwork(shadowCm, cm, ConnectivityManager.TYPE_WIFI);
        WorkSpec connected = spec("connected");
        connected.constraints.requiredNetworkType = NetworkType.CONNECTED;
        WorkSpec unmetered = spec("unmetered");
        unmetered.constraints.requiredNetworkType = NetworkType.UNMETERED;
        WorkSpec metered = spec("metered");
        metered.constraints.requiredNetworkType = NetworkType.METERED;
        WorkSpec notRoaming = spec("notRoaming");
        notRoaming.constraints.requiredNetworkType = NetworkType.NOT_ROAMING;

        tracker.replace(Arrays.asList(connected, unmetered, metered, notRoaming));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, reported.get("connected"));
        assertEquals(true, reported.get("unmetered"));
        assertEquals(false, reported.get("metered"));
        assertEquals(true, reported.get("notRoaming"));

        // Shadow setters don't notify the registered callbacks, so the test delivers the change
        // itself by calling onCapabilitiesChanged on each callback with the new active network.
        useNetwork(shadowCm, cm, ConnectivityManager.TYPE_MOBILE);
        for (ConnectivityManager.NetworkCallback callback : shadowCm.getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(cm.getActiveNetwork(), cm.getNetworkCapabilities(cm.getActiveNetwork()));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, reported.get("unmetered"));
        assertEquals(true, reported.get("metered"));

        // Clearing the active info and then calling onLost with a null network leaves every
        // network spec not met.
        shadowCm.setActiveNetworkInfo(null);
        for (ConnectivityManager.NetworkCallback callback : shadowCm.getNetworkCallbacks()) {
            callback.onLost(null);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, reported.get("connected"));
        assertEquals(false, reported.get("metered"));
        assertEquals(false, reported.get("notRoaming"));

        // Tracking nothing any more, the tracker with no listener left stops.
        tracker.replace(Collections.emptyList());
        assertTrue(shadowCm.getNetworkCallbacks().isEmpty());
    }

    /** Makes a connected, validated network of this type the active one. */
    private static void useNetwork(ShadowConnectivityManager shadowCm, ConnectivityManager cm, int type) {
        shadowCm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowCm.setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }
}
