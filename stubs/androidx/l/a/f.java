// Stand-in for the database library's compiled statement: wraps SQLiteStatement.
package androidx.l.a;

import android.database.sqlite.SQLiteStatement;

public final class f implements AutoCloseable {
    private final SQLiteStatement s;

    f(SQLiteStatement s) {
        this.s = s;
    }

    public void a(int i, long v) {
        s.bindLong(i, v);
    }

    public void a(int i, double v) {
        s.bindDouble(i, v);
    }

    public void a(int i, String v) {
        s.bindString(i, v);
    }

    public void a(int i) {
        s.bindNull(i);
    }

    public long b() {
        return s.executeInsert();
    }

    @Override
    public void close() {
        s.close();
    }
}
