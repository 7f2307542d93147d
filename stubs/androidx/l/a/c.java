// Stand-in for the database library's open helper: hands on to SQLiteOpenHelper (version 1).
package androidx.l.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class c {
    private final SQLiteOpenHelper h;

    public c(b_2 k) {
        h = new SQLiteOpenHelper(k.a, k.b, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                k.c.a(new androidx.l.a.b_2(db));
            }

            // The version is always 1, so there is nothing to upgrade.
            @Override
            public void onUpgrade(SQLiteDatabase db, int from, int to) {
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                k.c.b(new androidx.l.a.b_2(db));
            }
        };
    }

    public androidx.l.a.b_2 a() {
        return new androidx.l.a.b_2(h.getWritableDatabase());
    }

    /** Callback: a(db) on a new file, b(db) on every open. */
    public abstract static class a_2 {
        public abstract void a(androidx.l.a.b_2 db);

        public abstract void b(androidx.l.a.b_2 db);
    }

    /** Configuration: context, file name, callback. */
    public static final class b_2 {
        final Context a;
        final String b;
        final c.a_2 c;

        public b_2(Context context, String name, c.a_2 callback) {
            a = context;
            b = name;
            c = callback;
        }

        public static final class a_2 {
            public Context a;
            public String b;
            public c.a_2 c;

            public a_2(Context context) {
                a = context;
            }
        }
    }

    /** Factory making the open helper from its configuration. */
    public interface d {
        c a(b_2 config);
    }
}
