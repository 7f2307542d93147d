// Stand-in for the database library's open-helper callback: creates and validates through the
// generated delegate.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {
    private final Delegate mDelegate;

    // The hashes are not read: validateMigration(db) checks the table shapes on every open.
    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate, String identityHash,
            String legacyHash) {
        mDelegate = delegate;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        mDelegate.createAllTables(db);
        mDelegate.onCreate();
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        mDelegate.validateMigration(db);
        mDelegate.onOpen(db);
    }

    /** The generated database's part in creating, opening and checking its tables. */
    public abstract static class Delegate {
        public abstract void dropAllTables(SupportSQLiteDatabase db);

        public abstract void createAllTables(SupportSQLiteDatabase db);

        public abstract void onOpen(SupportSQLiteDatabase db);

        public abstract void onCreate();

        public abstract void validateMigration(SupportSQLiteDatabase db);
    }
}
