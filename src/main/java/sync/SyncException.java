/*
 * Unchecked; it carries the failure that kept the guard from being taken.
 */
package sync;

/**
 * The store's guard could not be taken.
 */
public final class SyncException extends RuntimeException {
    public SyncException(String message, Throwable cause) {
        super(message, cause);
    }
}
