// Stand-in for the database library's database base class.
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

public abstract class RoomDatabase {
    public volatile SupportSQLiteDatabase mDatabase;
    public SupportSQLiteOpenHelper mOpenHelper;
    public InvalidationTracker mInvalidationTracker;
    /** Callbacks; none are ever added, so it stays null. */
    public List<Object> mCallbacks;
    boolean mAllowMainThreadQueries;

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    void init(DatabaseConfiguration config) {
        mOpenHelper = createOpenHelper(config);
        mInvalidationTracker = createInvalidationTracker();
    }

    public Cursor query(RoomSQLiteQuery query) {
        // Runs the SQL without the main-thread check that Room's query makes first.
        return mOpenHelper.getWritableDatabase().query(query.mQuery);
    }

    public void assertNotMainThread() {
        if (!mAllowMainThreadQueries && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Database access on the main thread is not allowed");
        }
    }

    public void endTransaction() {
        // Only ends the transaction; Room's version also refreshes the invalidation tracker
        // afterwards.
        mOpenHelper.getWritableDatabase().endTransaction();
    }

    /** Makes the generated <Class>_Impl and opens it lazily. */
    public static final class Builder<T extends RoomDatabase> {
        private final Context mContext;
        private final Class<T> mDatabaseClass;
        private final String mName;
        private boolean mAllowMainThreadQueries;

        Builder(Context context, Class<T> klass, String name) {
            mContext = context;
            mDatabaseClass = klass;
            mName = name;
        }

        public Builder<T> allowMainThreadQueries() {
            mAllowMainThreadQueries = true;
            return this;
        }

        public T build() {
            T db;
            try {
                db = mDatabaseClass.cast(Class.forName(mDatabaseClass.getName() + "_Impl", true,
                        mDatabaseClass.getClassLoader()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException(ex);
            }
            db.mAllowMainThreadQueries = mAllowMainThreadQueries;
            // Room would use its framework open-helper factory here unless another factory is set.
            db.init(new DatabaseConfiguration(mContext, mName, SupportSQLiteOpenHelper::new));
            return db;
        }
    }
}
