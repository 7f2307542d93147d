// Stand-in for the database library's query: holds its SQL.
package androidx.k;

public final class h {
    final String b;

    private h(String sql) {
        b = sql;
    }

    public static h a(String sql) {
        return new h(sql);
    }

    // Nothing is pooled, so releasing has nothing to do.
    public void a() {
    }
}
