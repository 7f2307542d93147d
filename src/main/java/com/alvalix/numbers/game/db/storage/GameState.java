package com.alvalix.numbers.game.db.storage;

import com.alvalix.numbers.game.view.Score;
import com.alvalix.numbers.game.view.ScoreTypes;

import java.util.List;

/**
 * Mutable record of one saved game; only id is fixed once constructed.
 */
public final class GameState {
    public final long id;
    public boolean finished;
    public int level;
    public int rows;
    public int columns;
    public double progress;
    public int highScore;
    public int moves;
    public int version;

    public ScoreTypes scoreType;
    public List<Score> levelState;

    /**
     * Argument order differs from field order: scoreType comes between progress and highScore.
     */
    public GameState(final long _id, final boolean _finished, final int _level, final int _rows, final int _columns,
                     final double _progress, final ScoreTypes _scoreType, final int _highScore,
                     final int _moves, final List<Score> _levelState,
                     final int _version) {
        id = _id;
        finished = _finished;
        level = _level;
        rows = _rows;
        columns = _columns;
        progress = _progress;
        scoreType = _scoreType;
        highScore = _highScore;
        moves = _moves;
        // The list is stored by reference, so later changes by the caller show here.
        levelState = _levelState;
        version = _version;
    }

    public final void setScoreType(final ScoreTypes scoreTypes) {
        scoreType = scoreTypes;
    }

    public final void setLevelState(final List<Score> levelState) {
        this.levelState = levelState;
    }
}
