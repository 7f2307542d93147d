// Stand-in for the database library's open-helper callback: creates and validates through the
// generated delegate.
package androidx.k;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class g extends SupportSQLiteOpenHelper.Callback {
    private final a_2 delegate;

    // The hashes are not read: d(db) checks the table shapes on every open.
    public g(androidx.k.a_2 config, a_2 delegate, String identityHash, String legacyHash) {
        this.delegate = delegate;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        delegate.b(db);
        delegate.a();
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        delegate.d(db);
        delegate.c(db);
    }

    /** a(db) drop, b(db) create, c(db) opened, a() created, d(db) validate. */
    public abstract static class a_2 {
        public abstract void a(SupportSQLiteDatabase db);

        public abstract void b(SupportSQLiteDatabase db);

        public abstract void c(SupportSQLiteDatabase db);

        public abstract void a();

        public abstract void d(SupportSQLiteDatabase db);
    }
}
