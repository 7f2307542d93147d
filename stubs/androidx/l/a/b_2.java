// Stand-in for the database library's database: wraps android.database.sqlite.SQLiteDatabase.
package androidx.l.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class b_2 {
    private final SQLiteDatabase db;

    public b_2(SQLiteDatabase db) {
        this.db = db;
    }

    public void a() {
        db.beginTransaction();
    }

    public void b() {
        db.endTransaction();
    }

    public void c() {
        db.setTransactionSuccessful();
    }

    public void c(String sql) {
        db.execSQL(sql);
    }

    public f a(String sql) {
        return new f(db.compileStatement(sql));
    }

    public Cursor d(String sql, String... args) {
        return db.rawQuery(sql, args);
    }
}
