/*
 * Reads a context's events inside the transaction it is applied in, joining events to
 * transport_contexts on context_id and matching on backend_name.
 */
package storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import events.TransportEvent;

import java.util.ArrayList;
import java.util.function.Function;

import shared.TransportContext;

/**
 * kind 0 returns a Boolean: whether the context has stored events. kind 1 returns the context's
 * stored events, oldest first, as a List of TransportEvent with their ids.
 */
public final class EventQuery implements Function<SQLiteDatabase, Object> {
    public final EventDatabase database;
    public final TransportContext context;
    public final int kind;

    public EventQuery(EventDatabase database, TransportContext context, int kind) {
        this.database = database;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object apply(SQLiteDatabase db) {
        String[] args = {this.context.backendName};
        // kind 0 stops at the first matching row, so it answers existence without reading the
        // events; any other kind lists them.
        if (this.kind == 0) {
            try (Cursor cursor = db.rawQuery("SELECT 1 FROM events e JOIN transport_contexts c ON e.context_id = c._id"
                    + " WHERE c.backend_name = ? LIMIT 1", args)) {
                return cursor.moveToFirst();
            }
        }
        ArrayList<TransportEvent> batch = new ArrayList<>();
        // Ordering by _id, which grows with each insert, returns events in the order persist
        // stored them; a context with no events gives an empty list.
        try (Cursor cursor = db.rawQuery("SELECT e._id, e.transport_name, e.payload FROM events e"
                + " JOIN transport_contexts c ON e.context_id = c._id WHERE c.backend_name = ? ORDER BY e._id", args)) {
            while (cursor.moveToNext()) {
                TransportEvent event = new TransportEvent(cursor.getString(1), cursor.getBlob(2));
                // The id is set so that recordSuccess and the retry step can refer to these rows
                // later.
                event.id = cursor.getLong(0);
                batch.add(event);
            }
        }
        return batch;
    }
}
