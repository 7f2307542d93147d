// Stand-in for the database library's table description, read back through the PRAGMA table functions.
package androidx.k.a;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public record a_2(String name, Map<String, a_2.a_3> columns, Set<a_2.b_2> foreignKeys, Set<a_2.d> indices) {

    public record a_3(String name, String type, boolean notNull, int primaryKeyPosition) {
    }

    public record b_2(String table, String onDelete, String onUpdate, List<String> columns, List<String> referenceColumns) {
    }

    public record d(String name, boolean unique, List<String> columns) {
    }

    public static Map<String, a_3> b(SupportSQLiteDatabase db, String table) {
        Map<String, a_3> columns = new HashMap<>();
        try (Cursor q = db.query("SELECT name, type, \"notnull\", pk FROM pragma_table_info(?)", table)) {
            while (q.moveToNext()) {
                columns.put(q.getString(0), new a_3(q.getString(0), q.getString(1), q.getInt(2) != 0, q.getInt(3)));
            }
        }
        return columns;
    }

    public static Set<b_2> a(SupportSQLiteDatabase db, String table) {
        Map<Integer, b_2> keys = new HashMap<>();
        try (Cursor q = db.query("SELECT id, \"table\", on_delete, on_update, \"from\", \"to\""
                + " FROM pragma_foreign_key_list(?) ORDER BY id, seq", table)) {
            while (q.moveToNext()) {
                b_2 key = keys.computeIfAbsent(q.getInt(0), id -> new b_2(q.getString(1), q.getString(2),
                        q.getString(3), new ArrayList<>(), new ArrayList<>()));
                key.columns().add(q.getString(4));
                key.referenceColumns().add(q.getString(5));
            }
        }
        return new HashSet<>(keys.values());
    }

    /** Indices made by CREATE INDEX only. */
    public static Set<d> c(SupportSQLiteDatabase db, String table) {
        Set<d> indices = new HashSet<>();
        try (Cursor q = db.query("SELECT name, \"unique\" FROM pragma_index_list(?) WHERE origin = 'c'", table)) {
            while (q.moveToNext()) {
                List<String> columns = new ArrayList<>();
                try (Cursor i = db.query("SELECT name FROM pragma_index_info(?) ORDER BY seqno", q.getString(0))) {
                    while (i.moveToNext()) {
                        columns.add(i.getString(0));
                    }
                }
                indices.add(new d(q.getString(0), q.getInt(1) != 0, columns));
            }
        }
        return indices;
    }
}
