// Stand-in for the database library's database base class.
package androidx.k;

import android.database.Cursor;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

public abstract class e {
    public volatile SupportSQLiteDatabase a;
    public SupportSQLiteOpenHelper c;
    public androidx.k.c d_3;
    /** Callbacks; none are ever added, so it stays null. */
    public List<Object> f;
    boolean k;

    public abstract androidx.k.c a();

    public abstract SupportSQLiteOpenHelper b(a_2 config);

    void d(a_2 config) {
        c = b(config);
        d_3 = a();
    }

    public Cursor a(h query) {
        return c.getWritableDatabase().query(query.b);
    }

    public void b() {
        if (!k && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Database access on the main thread is not allowed");
        }
    }

    public void c() {
        c.getWritableDatabase().endTransaction();
    }
}
