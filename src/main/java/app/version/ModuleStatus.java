/*
 * Describes a module's availability as a state code plus a version range, mapped from AppConfig
 * flags.
 */
package app.version;

import config.AppConfig;

public final class ModuleStatus {
    public int state;
    public int minVersion;
    public int maxVersion;

    public ModuleStatus() {
        this.state = 0;
        this.minVersion = 0;
        this.maxVersion = 0;
    }

    /**
     * Only state 3 counts as ready, and fromConfig sets state 3 exactly when config.ready is true.
     */
    public final boolean isReady() {
        return this.state == 3;
    }

    /**
     * Checks run in the order ready, pending, disabled, so ready wins when several flags are set.
     * Only the fallback, state 1, carries the config's versions.
     */
    public static ModuleStatus fromConfig(AppConfig config) {
        if (config.ready) {
            return new ModuleStatus(3, 0, 0);
        }
        if (config.pending) {
            return new ModuleStatus(2, 0, 0);
        }
        if (config.disabled) {
            return new ModuleStatus(0, 0, 0);
        }
        // The three-argument constructor takes max before min, so each config value lands in its
        // same-named field.
        return new ModuleStatus(1, config.maxVersion, config.minVersion);
    }

    public ModuleStatus(int state, int maxVersion, int minVersion) {
        this.state = state;
        this.maxVersion = maxVersion;
        this.minVersion = minVersion;
    }

    public ModuleStatus(int state, int minVersion, int maxVersion, int unused) {
        this.state = state;
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
    }

    public ModuleStatus(int unused) {
    }
}
