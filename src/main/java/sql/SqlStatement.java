/*
 * Drops events that have run out of attempts, inside the transaction it is applied in. It runs the
 * given update, logs one warning per row of the given query, then deletes by attempt count, and it
 * always returns null.
 */
package sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.function.Function;
import java.util.logging.Logger;

import storage.EventDatabase;

/**
 * kind 3 runs updateSql, logs each row of selectSql (a count and a transport_name) as events
 * dropped after too many attempts, and deletes the events that have 16 or more attempts.
 */
public final class SqlStatement implements Function<SQLiteDatabase, Object> {
    public final EventDatabase database;
    public final String updateSql;
    public final String selectSql;
    public final int kind;

    public SqlStatement(EventDatabase database, String updateSql, String selectSql, int kind) {
        this.database = database;
        this.updateSql = updateSql;
        this.selectSql = selectSql;
        this.kind = kind;
    }

    @Override
    public final Object apply(SQLiteDatabase db) {
        db.execSQL(this.updateSql);
        try (Cursor cursor = db.rawQuery(this.selectSql, null)) {
            while (cursor.moveToNext()) {
                Logger.getLogger(EventDatabase.class.getName()).warning(
                        "Dropped " + cursor.getInt(0) + " events of " + cursor.getString(1) + ": max retries reached");
            }
        }
        // The delete comes after the report, so the rows the query counts still exist while it
        // runs.
        db.delete("events", "num_attempts >= ?", new String[] {"16"});
        return null;
    }
}
