/*
 * A unit of work passed to SyncGuard.runGuarded, which returns whatever it returns.
 */
package sync;

/**
 * Work that runs inside the store's guard (one database transaction).
 */
public interface GuardedTask {
    Object execute();
}
