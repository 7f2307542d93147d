// Stand-in for the database library's database configuration.
package androidx.k;

import android.content.Context;

public final class a_2 {
    public final androidx.l.a.c.d a;
    public final Context b;
    public final String c;

    a_2(androidx.l.a.c.d factory, Context context, String name) {
        a = factory;
        b = context;
        c = name;
    }
}
