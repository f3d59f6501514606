package backends;

/**
 * A server that events are uploaded to.
 */
public interface Backend {
    /** Sends one batch of TransportEvent; true when the backend accepted it, false on a transient error. */
    boolean send(Iterable batch);
}
