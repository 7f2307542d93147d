// Stand-in for the database library's open helper: hands on to SQLiteOpenHelper (version 1).
package androidx.sqlite.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SupportSQLiteOpenHelper {
    private final SQLiteOpenHelper h;

    public SupportSQLiteOpenHelper(Configuration configuration) {
        h = new SQLiteOpenHelper(configuration.context, configuration.name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                configuration.callback.onCreate(new SupportSQLiteDatabase(db));
            }

            // The version is always 1, so there is nothing to upgrade.
            @Override
            public void onUpgrade(SQLiteDatabase db, int from, int to) {
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                configuration.callback.onOpen(new SupportSQLiteDatabase(db));
            }
        };
    }

    public SupportSQLiteDatabase getWritableDatabase() {
        return new SupportSQLiteDatabase(h.getWritableDatabase());
    }

    /** onCreate(db) runs on a new file, onOpen(db) on every open. */
    public abstract static class Callback {
        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onOpen(SupportSQLiteDatabase db);
    }

    /** The context, file name and callback an open helper is made with. */
    public static final class Configuration {
        final Context context;
        final String name;
        final Callback callback;

        public Configuration(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }

        public static final class Builder {
            public Context mContext;
            public String mName;
            public Callback mCallback;

            public Builder(Context context) {
                mContext = context;
            }
        }
    }

    /** Makes the open helper from its configuration. */
    public interface Factory {
        SupportSQLiteOpenHelper create(Configuration configuration);
    }
}
