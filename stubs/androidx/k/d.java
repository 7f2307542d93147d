// Stand-in for the database library's builder: makes the generated <Class>_Impl and opens it lazily.
package androidx.k;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class d<T extends e> {
    private final Context context;
    private final Class<T> type;
    private final String name;
    private boolean mainThread;

    private d(Context context, Class<T> type, String name) {
        this.context = context;
        this.type = type;
        this.name = name;
    }

    public static <T extends e> d<T> a(Context context, Class<T> type, String name) {
        return new d<>(context, type, name);
    }

    /** Allows queries on the main thread. */
    public d<T> a() {
        mainThread = true;
        return this;
    }

    public T b() {
        T db;
        try {
            db = type.cast(Class.forName(type.getName() + "_Impl", true, type.getClassLoader())
                    .getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException(ex);
        }
        db.k = mainThread;
        db.d(new a_2(SupportSQLiteOpenHelper::new, context, name));
        return db;
    }
}
