/*
 * Only id can change after construction; the payload array is stored as given, so later changes by
 * the caller show through.
 */
package events;

/**
 * One event: the name of the transport that logged it and its payload. id is the row id once the
 * event has been stored and loaded back, 0 before.
 */
public final class TransportEvent {
    public long id;
    public final String transportName;
    public final byte[] payload;

    public TransportEvent(String transportName, byte[] payload) {
        this.transportName = transportName;
        this.payload = payload;
    }
}
