/*
 * Wraps one backend name, the key under which events are stored, looked up and scheduled.
 */
package shared;

/**
 * The key that events are stored and uploaded under: the name of the backend they go to.
 */
public final class TransportContext {
    public final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }
}
