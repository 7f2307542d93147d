package com.alvalix.numbers.game.db;

import com.alvalix.numbers.game.view.Score;

import java.util.List;

/**
 * Type tokens for the level state list. UserDao_Impl reads their getType() as the Type handed to
 * gson.
 */
public final class Converters {

	// Type of the score list when read back from JSON
	public static final class ScoreListDeserializeToken extends com.google.gson.reflect.TypeToken<List<? extends Score>> {
	}

	// Type of the score list when written to JSON
	public static final class ScoreListSerializeToken extends com.google.gson.reflect.TypeToken<List<? extends Score>> {
	}
}
