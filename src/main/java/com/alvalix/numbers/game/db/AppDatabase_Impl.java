/*
 * Concrete Room database that defines the single user table and connects it to the SQLite open
 * helper. createOpenHelper gives a RoomOpenHelper delegate to the configured factory. That
 * delegate creates or drops the table, checks after a migration that the table still has the
 * expected shape, and on open keeps the database and sets up the invalidation tracker once. The
 * tracker watches the user table. userDao lazily builds one UserDao_Impl that is reused by later
 * calls on this instance.
 */
package com.alvalix.numbers.game.db;

import android.content.Context;
import android.util.Log;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alvalix.numbers.game.db.dao.UserDao;
import com.alvalix.numbers.game.db.dao.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
	/**
	 * Built lazily in userDao; volatile so the unlocked null check sees a fully constructed DAO.
	 */
	private volatile UserDao userDaoInstance;

	// Creates the temp table and cleanup statement used to track table changes, only once
	static void initInvalidationTracker(AppDatabase_Impl impl, SupportSQLiteDatabase db) {
		InvalidationTracker tracker = impl.mInvalidationTracker;
		synchronized (tracker) {
			// A second open of the same database ends here with only a log entry, and the existing
			// temp table and cleanup statement are kept.
			if (tracker.mInitialized) {
				Log.e("ROOM", "Invalidation tracker is initialized twice :/.");
				return;
			}
			db.beginTransaction();
			try {
				db.execSQL("PRAGMA temp_store = MEMORY;");
				db.execSQL("PRAGMA recursive_triggers='ON';");
				db.execSQL("CREATE TEMP TABLE room_table_modification_log(version INTEGER PRIMARY KEY AUTOINCREMENT, table_id INTEGER)");
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
			tracker.syncTriggers(db);
			// The cleanup statement keeps only the newest version row per table_id. For example,
			// rows (1,t0),(2,t0),(3,t1) shrink to (2,t0),(3,t1).
			tracker.mCleanupStatement = db.compileStatement("DELETE FROM room_table_modification_log WHERE version NOT IN( SELECT MAX(version) FROM room_table_modification_log GROUP BY table_id)");
			tracker.mInitialized = true;
		}
	}

	@Override
	public final InvalidationTracker createInvalidationTracker() {
		// Only the user table is observed for changes.
		return new InvalidationTracker(this, "user");
	}

	@Override
	public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate() {
			@Override
			public final void dropAllTables(SupportSQLiteDatabase db) {
				// Drops the one app table; room_master_table is left alone here.
				db.execSQL("DROP TABLE IF EXISTS `user`");
			}

			@Override
			public final void createAllTables(SupportSQLiteDatabase db) {
				// Column names, types and NOT NULL flags must match the expected set built in
				// validateMigration, or it throws.
				db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_vip` INTEGER NOT NULL, `level` INTEGER NOT NULL, `boost_koef` INTEGER NOT NULL, `moves` INTEGER NOT NULL, `score` REAL NOT NULL, `score_type` TEXT NOT NULL, `min_score_value` INTEGER NOT NULL, `level_progress` INTEGER NOT NULL, `5_level_state` TEXT NOT NULL, `boosts` INTEGER NOT NULL)");
				db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// This hash is the same string as the first hash passed to RoomOpenHelper below.
				db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d2a3ab17e1ecf6f3ade7e2739b6d36ca\")");
			}

			@Override
			public final void onOpen(SupportSQLiteDatabase db) {
				// Keeps the opened database on this instance before the tracker is set up on that
				// same database.
				AppDatabase_Impl.this.mDatabase = db;
				AppDatabase_Impl.initInvalidationTracker(AppDatabase_Impl.this, db);
				if (AppDatabase_Impl.this.mCallbacks != null) {
					int size = AppDatabase_Impl.this.mCallbacks.size();

					for (int index = 0; index < size; ++index) {
						AppDatabase_Impl.this.mCallbacks.get(index);
					}
				}

			}

			@Override
			public final void onCreate() {
				if (AppDatabase_Impl.this.mCallbacks != null) {
					int size = AppDatabase_Impl.this.mCallbacks.size();

					for (int index = 0; index < size; ++index) {
						AppDatabase_Impl.this.mCallbacks.get(index);
					}
				}

			}

			@Override
			public final void validateMigration(SupportSQLiteDatabase db) {
				// Builds the expected shape of user. In each Column, the boolean marks NOT NULL
				// and the last argument is the primary-key position, which is 1 only for id.
				HashMap<String, TableInfo.Column> columns = new HashMap<>(11);
				columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
				columns.put("is_vip", new TableInfo.Column("is_vip", "INTEGER", true, 0));
				columns.put("level", new TableInfo.Column("level", "INTEGER", true, 0));
				columns.put("boost_koef", new TableInfo.Column("boost_koef", "INTEGER", true, 0));
				columns.put("moves", new TableInfo.Column("moves", "INTEGER", true, 0));
				columns.put("score", new TableInfo.Column("score", "REAL", true, 0));
				columns.put("score_type", new TableInfo.Column("score_type", "TEXT", true, 0));
				columns.put("min_score_value", new TableInfo.Column("min_score_value", "INTEGER", true, 0));
				columns.put("level_progress", new TableInfo.Column("level_progress", "INTEGER", true, 0));
				columns.put("5_level_state", new TableInfo.Column("5_level_state", "TEXT", true, 0));
				columns.put("boosts", new TableInfo.Column("boosts", "INTEGER", true, 0));
				HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
				HashSet<TableInfo.Index> indices = new HashSet<>(0);
				TableInfo expected = new TableInfo("user", columns, foreignKeys, indices);
				Map<String, TableInfo.Column> existingColumns = TableInfo.readColumns(db, "user");
				Set<TableInfo.ForeignKey> existingForeignKeys = TableInfo.readForeignKeys(db, "user");
				Set<TableInfo.Index> existingIndices = TableInfo.readIndices(db, "user");
				TableInfo existing = new TableInfo("user", existingColumns, existingForeignKeys, existingIndices);
				// Any difference in columns, foreign keys or indices between the expected shape
				// and the table read from the database fails the open, and the message shows both
				// shapes.
				if (!expected.equals(existing)) {
					throw new IllegalStateException("Migration didn't properly handle user(com.alvalix.numbers.game.db.model.User).\n Expected:\n"
							+ expected + "\n Found:\n" + existing);
				}
			}
		}, "d2a3ab17e1ecf6f3ade7e2739b6d36ca", "6540178105f5d06b3163214056a0b965");
		// The helper configuration carries the database name and this delegate. The checks below
		// throw before the factory is reached if the callback or the context is missing.
		Context context = configuration.context;
		SupportSQLiteOpenHelper.Configuration.Builder builder = new SupportSQLiteOpenHelper.Configuration.Builder(context);
		builder.mName = configuration.name;
		builder.mCallback = openHelperCallback;
		if (builder.mCallback == null) {
			throw new IllegalArgumentException("Must set a callback to create the configuration.");
		} else if (builder.mContext == null) {
			throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
		} else {
			SupportSQLiteOpenHelper.Configuration helperConfiguration = new SupportSQLiteOpenHelper.Configuration(builder.mContext, builder.mName, builder.mCallback);
			// The factory from the Room configuration builds the actual SQLite helper.
			return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
		}
	}

	@Override
	public final UserDao userDao() {
		// Returns at once without locking when the DAO exists. The second null check inside the
		// lock stops two racing threads from each building a DAO.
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
