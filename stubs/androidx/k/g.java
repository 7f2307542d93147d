// Stand-in for the database library's open-helper callback: creates and validates through the
// generated delegate.
package androidx.k;

public class g extends androidx.l.a.c.a_2 {
    private final a_2 delegate;

    // The hashes are not read: d(db) checks the table shapes on every open.
    public g(androidx.k.a_2 config, a_2 delegate, String identityHash, String legacyHash) {
        this.delegate = delegate;
    }

    @Override
    public void a(androidx.l.a.b_2 db) {
        delegate.b(db);
        delegate.a();
    }

    @Override
    public void b(androidx.l.a.b_2 db) {
        delegate.d(db);
        delegate.c(db);
    }

    /** a(db) drop, b(db) create, c(db) opened, a() created, d(db) validate. */
    public abstract static class a_2 {
        public abstract void a(androidx.l.a.b_2 db);

        public abstract void b(androidx.l.a.b_2 db);

        public abstract void c(androidx.l.a.b_2 db);

        public abstract void a();

        public abstract void d(androidx.l.a.b_2 db);
    }
}
