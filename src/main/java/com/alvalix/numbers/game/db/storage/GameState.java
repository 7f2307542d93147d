/*
 * Mutable record of one player's saved game: id, VIP flag, level, boost coefficient, moves, score
 * with its ScoreTypes unit, minimum score value, level progress, boosts and the board as a list of
 * Score. The constructor fills every field except stage, which stays 0 until assigned directly.
 * Fields are public and also have getters. Only scoreType and levelState have setters, but any
 * non-final field can be written directly.
 */
package com.alvalix.numbers.game.db.storage;

import com.alvalix.numbers.game.view.Score;
import com.alvalix.numbers.game.view.ScoreTypes;

import java.util.List;

public final class GameState {
    public final long id;
    public boolean vip;
    public int level;
    public int boostKoef;
    public int moves;
    public double score;
    public int minScoreValue;
    public int levelProgress;
    public int boosts;
    // Not stored: the user table has no column for it.
    public int stage;

    public ScoreTypes scoreType;
    public List<Score> levelState;

    /**
     * Argument order follows the user table's columns: scoreType comes between score and minScoreValue.
     */
    public GameState(final long _id, final boolean _vip, final int _level, final int _boostKoef, final int _moves,
                     final double _score, final ScoreTypes _scoreType, final int _minScoreValue,
                     final int _levelProgress, final List<Score> _levelState,
                     final int _boosts) {
        // stage is not among the arguments, so a freshly built state always has stage 0.
        id = _id;
        vip = _vip;
        level = _level;
        boostKoef = _boostKoef;
        moves = _moves;
        score = _score;
        scoreType = _scoreType;
        minScoreValue = _minScoreValue;
        levelProgress = _levelProgress;
        // The caller's list is kept by reference, so later edits to that list change this state
        // too.
        levelState = _levelState;
        boosts = _boosts;
    }

    public final long getId() { return id; }

    public final boolean isVip() { return vip; }

    public final int getLevel() { return level; }

    public final int getBoostKoef() { return boostKoef; }

    public final int getMoves() { return moves; }

    public final double getScore() { return score; }

    public final ScoreTypes getScoreType() { return scoreType; }

    public final int getMinScoreValue() { return minScoreValue; }

    public final int getLevelProgress() { return levelProgress; }

    public final List<Score> getLevelState() { return levelState; }

    public final int getBoosts() { return boosts; }

    public final void setScoreType(final ScoreTypes scoreTypes) {
        scoreType = scoreTypes;
    }

    /**
     * Replaces the board reference; like the constructor, it keeps the given list rather than a
     * copy.
     */
    public final void setLevelState(final List<Score> levelState) {
        this.levelState = levelState;
    }
}
