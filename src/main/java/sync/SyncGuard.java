/*
 * Implemented by EventDatabase, which uses one SQLite transaction as the guard.
 */
package sync;

/**
 * Runs a task inside the store's guard and returns its result; throws SyncException when the
 * guard can't be taken in time.
 */
public interface SyncGuard {
    Object runGuarded(GuardedTask task);
}
