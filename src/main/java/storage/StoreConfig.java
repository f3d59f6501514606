/*
 * Holds the event store's two limits, both in milliseconds and both compared against Clock time.
 */
package storage;

/**
 * lockTimeoutMs bounds the wait for the database lock; events older than maxAgeMs are cleaned up.
 */
public final class StoreConfig {
    public final long lockTimeoutMs;
    public final long maxAgeMs;

    public StoreConfig(long lockTimeoutMs, long maxAgeMs) {
        this.lockTimeoutMs = lockTimeoutMs;
        this.maxAgeMs = maxAgeMs;
    }
}
