/*
 * Creates the two-table schema on first open and serves as both the EventStore and the SyncGuard,
 * so store operations and guarded tasks share the one writable database from getDatabase.
 * inTransaction wraps a Function such as EventQuery, SqlStatement or NextRequestUpdate, while
 * runGuarded wraps a GuardedTask and also waits out a locked database. Events refer to their
 * context row by context_id, so persist creates that row before it inserts an event.
 */
package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;

import events.TransportEvent;

import functions.ExceptionMapper;

import java.util.function.Function;

import shared.TransportContext;

import sync.GuardedTask;
import sync.SyncGuard;

import timing.Clock;

/**
 * The event store over SQLite: table transport_contexts holds one row per backend name with its
 * next request time, table events the stored events with their attempt counts. It is also the
 * guard that store work runs under: one transaction.
 */
public class EventDatabase extends SQLiteOpenHelper implements EventStore, SyncGuard {
    public final Clock clock;
    public final StoreConfig config;

    public EventDatabase(Context context, String name, Clock clock, StoreConfig config) {
        super(context, name, null, 1);
        this.clock = clock;
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL UNIQUE,"
                + " next_request_ms INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT,"
                + " timestamp_ms INTEGER NOT NULL, payload BLOB, num_attempts INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** For example (1,2,3). */
    public static String toIdList(Iterable ids) {
        StringBuilder list = new StringBuilder("(");
        for (Object id : ids) {
            if (list.length() > 1) {
                list.append(',');
            }
            list.append(id);
        }
        return list.append(')').toString();
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** Applies the function to the database inside one transaction and returns its result. */
    public Object inTransaction(Function<SQLiteDatabase, Object> function) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            // If the function throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls the transaction back, so nothing the function wrote is kept.
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs the task inside a transaction. While the database is locked it tries again every 50 ms,
     * until lockTimeoutMs has passed; then it throws SyncException.
     */
    @Override
    public Object runGuarded(GuardedTask task) {
        SQLiteDatabase db = getDatabase();
        long startTime = clock.getTime();
        while (true) {
            try {
                db.beginTransaction();
                break;
            } catch (SQLiteDatabaseLockedException e) {
                // Example: with lockTimeoutMs 2000 and a start at 10000, a lock seen at 12000 or
                // later is no longer retried.
                if (clock.getTime() >= config.lockTimeoutMs + startTime) {
                    new ExceptionMapper(12).apply(e);
                }
                SystemClock.sleep(50L);
            }
        }
        // The task runs only after beginTransaction has succeeded. As in inTransaction, a task
        // that throws leaves the transaction unmarked, and endTransaction rolls it back.
        try {
            Object result = task.execute();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void persist(TransportContext context, TransportEvent event) {
        inTransaction(db -> {
            long contextId;
            // Finds the context's row by backend name and inserts one when it is absent;
            // backend_name is UNIQUE, so the lookup finds at most one row.
            try (Cursor cursor = db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ?",
                    new String[] {context.backendName})) {
                if (cursor.moveToFirst()) {
                    contextId = cursor.getLong(0);
                } else {
                    ContentValues row = new ContentValues();
                    row.put("backend_name", context.backendName);
                    contextId = db.insert("transport_contexts", null, row);
                }
            }
            ContentValues values = new ContentValues();
            values.put("context_id", contextId);
            values.put("transport_name", event.transportName);
            // The stored timestamp is the clock's time at persist, which cleanUp compares against
            // maxAgeMs; num_attempts starts at its default of 0.
            values.put("timestamp_ms", clock.getTime());
            values.put("payload", event.payload);
            return db.insert("events", null, values);
        });
    }

    @Override
    public void recordSuccess(Iterable batch) {
        inTransaction(db -> {
            for (Object event : batch) {
                // Each event's id must be set, as EventQuery sets it on the events it reads; an id
                // whose row is already gone deletes nothing.
                db.delete("events", "_id = ?", new String[] {String.valueOf(((TransportEvent) event).id)});
            }
            return null;
        });
    }

    @Override
    public void cleanUp() {
        // Example: at time 100000 with maxAgeMs 30000, events stamped before 70000 are deleted.
        // This runs outside any transaction.
        long oldest = clock.getTime() - config.maxAgeMs;
        getDatabase().delete("events", "timestamp_ms < ?", new String[] {String.valueOf(oldest)});
    }

    @Override
    public long getNextCallTime(TransportContext context) {
        try (Cursor cursor = getDatabase().rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ?",
                new String[] {context.backendName})) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }
}
