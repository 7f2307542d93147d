/*
 * Contract for reading, counting and saving the stored game state.
 */
package com.alvalix.numbers.game.db.dao;

import com.alvalix.numbers.game.db.storage.GameState;

public interface UserDao {

	GameState getUser();

	int count();

	void insert(GameState gameState);
}
