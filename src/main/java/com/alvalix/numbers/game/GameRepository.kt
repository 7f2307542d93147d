package com.alvalix.numbers.game

import com.alvalix.numbers.game.db.AppDatabase
import com.alvalix.numbers.game.db.storage.GameState
import com.alvalix.numbers.game.view.ScoreTypes

/**
 * The one saved game, kept in the user table. Each getState() reads the row anew, so a caller
 * changes its own copy and hands it to saveState().
 */
class GameRepository private constructor() {
    companion object {
        private val repository by lazy { GameRepository() }

        fun getInstance(): GameRepository {
            return repository
        }
    }

    // The cast makes Kotlin read AppDatabase's static field Companion, not the class of that name.
    private val userDao get() = (AppDatabase.Companion as AppDatabase.Companion).getDatabase().userDao()

    /**
     * An empty table gets the state of a new game first. That row is read back, so the state
     * carries the id SQLite gave it and later saves replace the same row.
     */
    fun getState(): GameState {
        if (userDao.count() == 0) {
            userDao.insert(GameState(0, false, 1, 1, 20, 0.0, ScoreTypes.SIMPLE, 1, 0, emptyList(), 0))
        }
        return userDao.getUser()
    }

    fun saveState(state: GameState) {
        userDao.insert(state)
    }

    fun changeBoostCount(change: Int) {
        val state = getState()
        state.boosts += change
        saveState(state)
    }

    fun addBoosters(count: Int) {
        changeBoostCount(count)
    }

    fun removeAds() {
        val state = getState()
        state.vip = true
        saveState(state)
    }
}
