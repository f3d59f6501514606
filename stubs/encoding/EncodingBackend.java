// Stands in for a transport backend server, which can't be had: it keeps each batch it accepts and answers OK, or a transient error while refuse is set.
package encoding;

import backends.Backend;

import events.TransportEvent;

import java.util.ArrayList;
import java.util.List;

public class EncodingBackend implements Backend {
    public final List<List<TransportEvent>> received = new ArrayList<>();
    public boolean refuse;

    /** Adds nothing to the event. */
    public TransportEvent encode(TransportEvent event) {
        return event;
    }

    @Override
    public boolean send(Iterable batch) {
        if (refuse) {
            return false;
        }
        List<TransportEvent> events = new ArrayList<>();
        for (Object event : batch) {
            events.add((TransportEvent) event);
        }
        received.add(events);
        return true;
    }
}
