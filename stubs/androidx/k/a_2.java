// Stand-in for the database library's database configuration.
package androidx.k;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class a_2 {
    public final SupportSQLiteOpenHelper.Factory a;
    public final Context b;
    public final String c;

    a_2(SupportSQLiteOpenHelper.Factory factory, Context context, String name) {
        a = factory;
        b = context;
        c = name;
    }
}
