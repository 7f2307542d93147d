// Stand-in for the database library's insertion adapter.
package androidx.k;

import androidx.l.a.f;

public abstract class b_2 {
    private final e db;

    public b_2(e db) {
        this.db = db;
    }

    public abstract String a();

    public abstract void a(f stmt, Object entity);

    public final void a(Object entity) {
        try (f stmt = db.c.a().a(a())) {
            a(stmt, entity);
            stmt.b();
        }
    }
}
