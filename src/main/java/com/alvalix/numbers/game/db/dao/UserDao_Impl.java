/*
 * Room DAO that stores the game state as a row of the user table and reads it back. The insertion
 * adapter maps each GameState field to one column by position, storing the enum as its name and
 * the level state list as gson JSON. getUser does the reverse on the first row the query returns.
 * insert runs the adapter inside a write transaction, and count reports how many rows the table
 * holds.
 */
package com.alvalix.numbers.game.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvalix.numbers.game.db.Converters;
import com.alvalix.numbers.game.db.Converters.ScoreListDeserializeToken;
import com.alvalix.numbers.game.db.Converters.ScoreListSerializeToken;
import com.alvalix.numbers.game.db.storage.GameState;
import com.alvalix.numbers.game.view.Score;
import com.alvalix.numbers.game.view.ScoreTypes;

import java.lang.reflect.Type;
import java.util.List;

public final class UserDao_Impl implements UserDao {
	private final RoomDatabase database;
	private final EntityInsertionAdapter<GameState> insertionAdapter;
	private final Converters converters;

	public UserDao_Impl(RoomDatabase database) {
		super();
		this.converters = new Converters();
		this.database = database;
		this.insertionAdapter = new EntityInsertionAdapter<GameState>(database) {
			@Override
			public final String createQuery() {
				// nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new autoincrement
				// id. A nonzero id instead replaces the row that has that id.
				return "INSERT OR REPLACE INTO `user`(`id`,`is_vip`,`level`,`boost_koef`,`moves`,`score`,`score_type`,`min_score_value`,`level_progress`,`5_level_state`,`boosts`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public final void bind(SupportSQLiteStatement stmt, GameState state) {
				// Bind indexes 1 to 11 follow the column order in the query text, so a new column
				// must be added at the same position in both places.
				stmt.bindLong(1, state.getId());
				// True is stored as 1 and false as 0; getUser treats any nonzero value as true.
				stmt.bindLong(2, state.isVip() ? 1 : 0);
				stmt.bindLong(3, state.getLevel());
				stmt.bindLong(4, state.getBoostKoef());
				stmt.bindLong(5, state.getMoves());
				stmt.bindDouble(6, state.getScore());
				ScoreTypes scoreType = state.getScoreType();
				String scoreTypeName = scoreType.name();
				if (scoreTypeName == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, scoreTypeName);
				}

				stmt.bindLong(8, state.getMinScoreValue());
				stmt.bindLong(9, state.getLevelProgress());
				List<Score> levelState = state.getLevelState();
				// The list is written as JSON text using the serialize token's type; for example,
				// an empty list becomes [].
				com.google.gson.Gson gson = new com.google.gson.Gson();
				Type listType = new ScoreListSerializeToken().getType();
				String levelStateJson = gson.toJson(levelState, listType);
				if (levelStateJson == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindString(10, levelStateJson);
				}

				stmt.bindLong(11, state.getBoosts());
			}
		};
	}

	@Override
	public final GameState getUser() {
		// LIMIT 1 reads at most one row. With no ORDER BY, SQLite decides which row comes first
		// when several exist.
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user LIMIT 1");
		Cursor cursor = this.database.query(query);

		GameState user;
		try {
			// Indexes are looked up by name, so the code does not depend on the column order of
			// SELECT *; a missing column throws.
			int idColumn = cursor.getColumnIndexOrThrow("id");
			int isVipColumn = cursor.getColumnIndexOrThrow("is_vip");
			int levelColumn = cursor.getColumnIndexOrThrow("level");
			int boostKoefColumn = cursor.getColumnIndexOrThrow("boost_koef");
			int movesColumn = cursor.getColumnIndexOrThrow("moves");
			int scoreColumn = cursor.getColumnIndexOrThrow("score");
			int scoreTypeColumn = cursor.getColumnIndexOrThrow("score_type");
			int minScoreValueColumn = cursor.getColumnIndexOrThrow("min_score_value");
			int levelProgressColumn = cursor.getColumnIndexOrThrow("level_progress");
			int levelStateColumn = cursor.getColumnIndexOrThrow("5_level_state");
			int boostsColumn = cursor.getColumnIndexOrThrow("boosts");
			// Stays null when the table is empty, and that null is what the caller receives.
			user = null;
			if (cursor.moveToFirst()) {
				long id = cursor.getLong(idColumn);
				boolean isVip = cursor.getInt(isVipColumn) != 0;
				int level = cursor.getInt(levelColumn);
				int boostKoef = cursor.getInt(boostKoefColumn);
				int moves = cursor.getInt(movesColumn);
				double score = cursor.getDouble(scoreColumn);
				String scoreTypeName = cursor.getString(scoreTypeColumn);
				// valueOf maps the stored name back to its enum constant and throws for a name
				// that matches no constant.
				ScoreTypes scoreType = ScoreTypes.valueOf(scoreTypeName);
				int minScoreValue = cursor.getInt(minScoreValueColumn);
				int levelProgress = cursor.getInt(levelProgressColumn);
				String levelStateJson = cursor.getString(levelStateColumn);
				com.google.gson.Gson gson = new com.google.gson.Gson();
				Type listType = new ScoreListDeserializeToken().getType();
				Object parsed = null;
				// A NULL column leaves the list null instead of passing it to gson.
				if (levelStateJson != null) {
					parsed = gson.fromJson(levelStateJson, listType);
				}
				List levelState = (List) parsed;
				int boosts = cursor.getInt(boostsColumn);
				user = new GameState(id, isVip, level, boostKoef, moves, score, scoreType, minScoreValue, levelProgress, levelState, boosts);
			}
		} finally {
			// The cursor is closed and the pooled query released even if reading a column throws.
			cursor.close();
			query.release();
		}

		return user;
	}

	@Override
	public final void insert(GameState user) {
		RoomDatabase db = this.database;
		db.assertNotMainThread();
		SupportSQLiteDatabase writableDb = db.mOpenHelper.getWritableDatabase();
		// Triggers are synced before the transaction begins, so the write below is recorded by the
		// invalidation tracker.
		db.mInvalidationTracker.syncTriggers(writableDb);
		writableDb.beginTransaction();

		try {
			this.insertionAdapter.insert(user);
			// Reached only when the adapter call succeeded. this.database.endTransaction() in finally runs
			// either way.
			this.database.mOpenHelper.getWritableDatabase().setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}

	}

	@Override
	public final int count() {
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM user");
		Cursor cursor = this.database.query(query);

		try {
			// An empty cursor yields 0. COUNT(*) without GROUP BY returns one row, so the result
			// is normally the row count itself.
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
			query.release();
		}
	}
}
