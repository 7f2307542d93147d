// Stand-in for the database library's invalidation tracker.
package androidx.k;

public class c {
    public boolean g;
    public androidx.l.a.f h;

    public c(e db, String... tables) {
    }

    // No observers exist in this app, so syncing triggers has nothing to do.
    public void a(androidx.l.a.b_2 db) {
    }
}
