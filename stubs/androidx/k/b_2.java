// Stand-in for the database library's insertion adapter.
package androidx.k;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class b_2 {
    private final e db;

    public b_2(e db) {
        this.db = db;
    }

    public abstract String a();

    public abstract void a(SupportSQLiteStatement stmt, Object entity);

    public final void a(Object entity) {
        try (SupportSQLiteStatement stmt = db.c.getWritableDatabase().compileStatement(a())) {
            a(stmt, entity);
            stmt.executeInsert();
        }
    }
}
