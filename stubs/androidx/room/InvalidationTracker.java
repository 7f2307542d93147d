// Stand-in for the database library's invalidation tracker.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class InvalidationTracker {
    public boolean mInitialized;
    public SupportSQLiteStatement mCleanupStatement;

    public InvalidationTracker(RoomDatabase database, String... tableNames) {
    }

    // No observers exist in this app, so syncing triggers has nothing to do.
    public void syncTriggers(SupportSQLiteDatabase database) {
    }
}
