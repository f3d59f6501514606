/*
 * Lists what a work item requires. A fresh instance demands nothing: no network type, and all
 * three device flags are false.
 */
package specs;

import app.work.NetworkType;

/** What a piece of work needs before it may run; by default nothing. */
public final class Constraints {
    public NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;
    public boolean requiresBatteryNotLow;
    public boolean requiresCharging;
    public boolean requiresStorageNotLow;
}
