package com.alvalix.numbers.game.db;

import android.content.Context;
import android.util.Log;

import androidx.k.g;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alvalix.numbers.game.db.dao.UserDao;
import com.alvalix.numbers.game.db.dao.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
	private volatile UserDao userDaoInstance;

	// Creates the temp table and cleanup statement used to track table changes, only once
	static void initInvalidationTracker(AppDatabase_Impl impl, SupportSQLiteDatabase db) {
		androidx.k.c tracker = impl.d_3;
		synchronized (tracker) {
			if (tracker.g) {
				Log.e("ROOM", "Invalidation tracker is initialized twice :/.");
				return;
			}
			db.beginTransaction();
			try {
				// temp_store = MEMORY keeps the TEMP modification log in memory rather than in a
				// temporary file.
				db.execSQL("PRAGMA temp_store = MEMORY;");
				db.execSQL("PRAGMA recursive_triggers='ON';");
				db.execSQL("CREATE TEMP TABLE room_table_modification_log(version INTEGER PRIMARY KEY AUTOINCREMENT, table_id INTEGER)");
				db.setTransactionSuccessful();
			} finally {
				// Runs even when one of the statements throws.
				db.endTransaction();
			}
			tracker.a(db);
			// Keeps only the newest row per table_id. For example, versions 3 and 7 for table 1
			// leave only 7.
			tracker.h = db.compileStatement("DELETE FROM room_table_modification_log WHERE version NOT IN( SELECT MAX(version) FROM room_table_modification_log GROUP BY table_id)");
			tracker.g = true;
		}
	}

	@Override
	public final androidx.k.c a() {
		// "user" is the only table given to the tracker.
		return new androidx.k.c(this, "user");
	}

	@Override
	public final SupportSQLiteOpenHelper b(androidx.k.a_2 configuration) {
		g openHelperCallback = new g(configuration, new g.a_2() {
			@Override
			public final void a(SupportSQLiteDatabase db) {
				// Drops the table outright, and every saved row is lost.
				db.execSQL("DROP TABLE IF EXISTS `user`");
			}

			@Override
			public final void b(SupportSQLiteDatabase db) {
				// Column names, types and NOT NULL flags must match the expected set built in d,
				// or d throws.
				db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_vip` INTEGER NOT NULL, `level` INTEGER NOT NULL, `boost_koef` INTEGER NOT NULL, `moves` INTEGER NOT NULL, `score` REAL NOT NULL, `score_type` TEXT NOT NULL, `min_score_value` INTEGER NOT NULL, `level_progress` INTEGER NOT NULL, `5_level_state` TEXT NOT NULL, `boosts` INTEGER NOT NULL)");
				db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// This hash is the same string as the first hash passed to g below.
				db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d2a3ab17e1ecf6f3ade7e2739b6d36ca\")");
			}

			@Override
			public final void c(SupportSQLiteDatabase db) {
				AppDatabase_Impl.this.a = db;
				AppDatabase_Impl.initInvalidationTracker(AppDatabase_Impl.this, db);
				if (AppDatabase_Impl.this.f != null) {
					int size = AppDatabase_Impl.this.f.size();

					for (int index = 0; index < size; ++index) {
						AppDatabase_Impl.this.f.get(index);
					}
				}

			}

			@Override
			public final void a() {
				if (AppDatabase_Impl.this.f != null) {
					int size = AppDatabase_Impl.this.f.size();

					for (int index = 0; index < size; ++index) {
						AppDatabase_Impl.this.f.get(index);
					}
				}

			}

			@Override
			public final void d(SupportSQLiteDatabase db) {
				// Expected shape of user: all 11 columns NOT NULL, id the only primary key column
				// at position 1, and no foreign keys or indices.
				HashMap<String, androidx.k.a.a_2.a_3> columns = new HashMap<>(11);
				columns.put("id", new androidx.k.a.a_2.a_3("id", "INTEGER", true, 1));
				columns.put("is_vip", new androidx.k.a.a_2.a_3("is_vip", "INTEGER", true, 0));
				columns.put("level", new androidx.k.a.a_2.a_3("level", "INTEGER", true, 0));
				columns.put("boost_koef", new androidx.k.a.a_2.a_3("boost_koef", "INTEGER", true, 0));
				columns.put("moves", new androidx.k.a.a_2.a_3("moves", "INTEGER", true, 0));
				columns.put("score", new androidx.k.a.a_2.a_3("score", "REAL", true, 0));
				columns.put("score_type", new androidx.k.a.a_2.a_3("score_type", "TEXT", true, 0));
				columns.put("min_score_value", new androidx.k.a.a_2.a_3("min_score_value", "INTEGER", true, 0));
				columns.put("level_progress", new androidx.k.a.a_2.a_3("level_progress", "INTEGER", true, 0));
				columns.put("5_level_state", new androidx.k.a.a_2.a_3("5_level_state", "TEXT", true, 0));
				columns.put("boosts", new androidx.k.a.a_2.a_3("boosts", "INTEGER", true, 0));
				HashSet<androidx.k.a.a_2.b_2> foreignKeys = new HashSet<>(0);
				HashSet<androidx.k.a.a_2.d> indices = new HashSet<>(0);
				androidx.k.a.a_2 expected = new androidx.k.a.a_2("user", columns, foreignKeys, indices);
				Map<String, androidx.k.a.a_2.a_3> existingColumns = androidx.k.a.a_2.b(db, "user");
				Set<androidx.k.a.a_2.b_2> existingForeignKeys = androidx.k.a.a_2.a(db, "user");
				Set<androidx.k.a.a_2.d> existingIndices = androidx.k.a.a_2.c(db, "user");
				androidx.k.a.a_2 existing = new androidx.k.a.a_2("user", existingColumns, existingForeignKeys, existingIndices);
				// Any difference from the table read back, such as an extra column or a changed
				// type, throws and stops the open.
				if (!expected.equals(existing)) {
					throw new IllegalStateException("Migration didn't properly handle user(com.alvalix.numbers.game.db.model.User).\n Expected:\n"
							+ expected + "\n Found:\n" + existing);
				}
			}
		}, "d2a3ab17e1ecf6f3ade7e2739b6d36ca", "6540178105f5d06b3163214056a0b965");
		Context context = configuration.b;
		SupportSQLiteOpenHelper.Configuration.Builder builder = new SupportSQLiteOpenHelper.Configuration.Builder(context);
		builder.mName = configuration.c;
		builder.mCallback = openHelperCallback;
		if (builder.mCallback == null) {
			throw new IllegalArgumentException("Must set a callback to create the configuration.");
		} else if (builder.mContext == null) {
			throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
		} else {
			SupportSQLiteOpenHelper.Configuration helperConfiguration = new SupportSQLiteOpenHelper.Configuration(builder.mContext, builder.mName, builder.mCallback);
			return configuration.a.create(helperConfiguration);
		}
	}

	@Override
	public final UserDao userDao() {
		// The volatile field is read once without the lock and re-checked inside it, so only one
		// UserDao_Impl is created.
		if (this.userDaoInstance != null) {
			return this.userDaoInstance;
		} else {
			synchronized (this) {
				if (this.userDaoInstance == null) {
					this.userDaoInstance = new UserDao_Impl(this);
				}

				return this.userDaoInstance;
			}
		}
	}
}
