// Stand-in for the database library's query: holds its SQL.
package androidx.room;

public final class RoomSQLiteQuery {
    final String mQuery;

    private RoomSQLiteQuery(String query) {
        mQuery = query;
    }

    public static RoomSQLiteQuery acquire(String query) {
        return new RoomSQLiteQuery(query);
    }

    // Nothing is pooled, so releasing has nothing to do.
    public void release() {
    }
}
