package shared;

/**
 * The key that events are stored and uploaded under: the name of the backend they go to.
 */
public final class Event {
    public final String backendName;

    public Event(String backendName) {
        this.backendName = backendName;
    }
}
