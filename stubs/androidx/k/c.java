// Stand-in for the database library's invalidation tracker.
package androidx.k;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class c {
    public boolean g;
    public SupportSQLiteStatement h;

    public c(e db, String... tables) {
    }

    // No observers exist in this app, so syncing triggers has nothing to do.
    public void a(SupportSQLiteDatabase db) {
    }
}
