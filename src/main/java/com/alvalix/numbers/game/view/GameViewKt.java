/*
 * Shared constants: a default 6-row by 5-column grid and SCORE_RANGE of 5.
 */
package com.alvalix.numbers.game.view;

public final class GameViewKt {
    public static final int DEFAULT_ROW_COUNT = 6;
    public static final int DEFAULT_COLUMN_COUNT = 5;
    public static final int SCORE_RANGE = 5;
}
