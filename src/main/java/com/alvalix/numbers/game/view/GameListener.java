/*
 * Callbacks that receive a formatted score with its type code, and a new moves increment.
 */
package com.alvalix.numbers.game.view;

public interface GameListener {

    void onScoreChanged(String scoreText, int scoreType);


    public void onMovesIncrementChanged(int movesIncrement);
}
