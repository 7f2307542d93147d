// Stand-in for the database library's table description, read back through the PRAGMA table functions.
package androidx.room.util;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public record TableInfo(String name, Map<String, TableInfo.Column> columns, Set<TableInfo.ForeignKey> foreignKeys,
        Set<TableInfo.Index> indices) {

    /**
     * Record equality compares the declared type text exactly, whereas Room's Column compares type
     * affinity, so INT and INTEGER match there but not here.
     */
    public record Column(String name, String type, boolean notNull, int primaryKeyPosition) {
    }

    public record ForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
            List<String> referenceColumnNames) {
    }

    /**
     * Equality here needs identical names, whereas Room treats any two names that both start with
     * index_ as equal.
     */
    public record Index(String name, boolean unique, List<String> columns) {
    }

    public static Map<String, Column> readColumns(SupportSQLiteDatabase database, String tableName) {
        Map<String, Column> columns = new HashMap<>();
        try (Cursor q = database.query("SELECT name, type, \"notnull\", pk FROM pragma_table_info(?)", tableName)) {
            while (q.moveToNext()) {
                columns.put(q.getString(0), new Column(q.getString(0), q.getString(1), q.getInt(2) != 0, q.getInt(3)));
            }
        }
        return columns;
    }

    public static Set<ForeignKey> readForeignKeys(SupportSQLiteDatabase database, String tableName) {
        Map<Integer, ForeignKey> keys = new HashMap<>();
        try (Cursor q = database.query("SELECT id, \"table\", on_delete, on_update, \"from\", \"to\""
                + " FROM pragma_foreign_key_list(?) ORDER BY id, seq", tableName)) {
            while (q.moveToNext()) {
                ForeignKey key = keys.computeIfAbsent(q.getInt(0), id -> new ForeignKey(q.getString(1),
                        q.getString(2), q.getString(3), new ArrayList<>(), new ArrayList<>()));
                key.columnNames().add(q.getString(4));
                key.referenceColumnNames().add(q.getString(5));
            }
        }
        return new HashSet<>(keys.values());
    }

    /** Indices made by CREATE INDEX only. */
    public static Set<Index> readIndices(SupportSQLiteDatabase database, String tableName) {
        Set<Index> indices = new HashSet<>();
        try (Cursor q = database.query("SELECT name, \"unique\" FROM pragma_index_list(?) WHERE origin = 'c'",
                tableName)) {
            while (q.moveToNext()) {
                List<String> columns = new ArrayList<>();
                try (Cursor i = database.query("SELECT name FROM pragma_index_info(?) ORDER BY seqno",
                        q.getString(0))) {
                    while (i.moveToNext()) {
                        columns.add(i.getString(0));
                    }
                }
                indices.add(new Index(q.getString(0), q.getInt(1) != 0, columns));
            }
        }
        return indices;
    }
}
