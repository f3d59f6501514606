/*
 * Sets next_request_ms for one backend inside the transaction it is applied in, and always returns
 * null.
 */
package storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.function.Function;

import shared.TransportContext;

/**
 * Stores the context's next request time, adding the context's row when it has none.
 */
public final class NextRequestUpdate implements Function<SQLiteDatabase, Object> {
    public final long nextRequestMs;
    public final TransportContext context;

    public NextRequestUpdate(long nextRequestMs, TransportContext context) {
        this.nextRequestMs = nextRequestMs;
        this.context = context;
    }

    @Override
    public final Object apply(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("next_request_ms", this.nextRequestMs);
        // update returns the number of changed rows. Since backend_name is UNIQUE, that is 0 or 1,
        // and 0 means there is no row yet, so the same values plus the backend name are inserted
        // as a new row.
        if (db.update("transport_contexts", values, "backend_name = ?", new String[] {this.context.backendName}) == 0) {
            values.put("backend_name", this.context.backendName);
            db.insert("transport_contexts", null, values);
        }
        return null;
    }
}
