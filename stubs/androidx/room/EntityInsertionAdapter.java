// Stand-in for the database library's insertion adapter.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter<T> {
    private final RoomDatabase mDatabase;

    public EntityInsertionAdapter(RoomDatabase database) {
        mDatabase = database;
    }

    public abstract String createQuery();

    public abstract void bind(SupportSQLiteStatement stmt, T entity);

    public final void insert(T entity) {
        // Compiles a fresh statement for every insert, whereas Room's adapter reuses one cached
        // statement.
        try (SupportSQLiteStatement stmt = mDatabase.mOpenHelper.getWritableDatabase().compileStatement(createQuery())) {
            bind(stmt, entity);
            stmt.executeInsert();
        }
    }
}
