// Stand-in for the database library's compiled statement: wraps SQLiteStatement.
package androidx.sqlite.db;

import android.database.sqlite.SQLiteStatement;

/**
 * Only binds, inserts and closes; the library's statement also runs updates and simple queries.
 */
public final class SupportSQLiteStatement implements AutoCloseable {
    private final SQLiteStatement s;

    SupportSQLiteStatement(SQLiteStatement s) {
        this.s = s;
    }

    public void bindLong(int i, long v) {
        s.bindLong(i, v);
    }

    public void bindDouble(int i, double v) {
        s.bindDouble(i, v);
    }

    public void bindString(int i, String v) {
        s.bindString(i, v);
    }

    public void bindNull(int i) {
        s.bindNull(i);
    }

    public long executeInsert() {
        return s.executeInsert();
    }

    @Override
    public void close() {
        s.close();
    }
}
