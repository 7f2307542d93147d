/*
 * Every test starts GameActivity with startGame and reads the score text and moves label it shows.
 * The first test sends touches to GameView over a stored board. The second sets GameView's
 * scoreCell after restoreState and calls updateScore directly. The third calls
 * GameActivity.onScoreChanged with chosen chain lengths.
 */
package com.alvalix.numbers.game.view;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static com.alvalix.numbers.game.GameResourceIds.Id.*;
import static com.alvalix.numbers.game.view.ScoreTypes.*;
import static com.alvalix.numbers.game.view.ScoreValues.*;
import static org.junit.Assert.assertEquals;


import com.alvalix.numbers.game.GameTestBase;
import com.alvalix.numbers.game.R;
import com.alvalix.numbers.game.activity.GameActivity;
import com.alvalix.numbers.game.db.storage.GameState;

import org.junit.Test;

import java.util.List;

/** The rules a move rests on: GameView's chain and score rules, and the moves change by chain length. */
public class GameRulesTest extends GameTestBase {
    // Equal cells one step away on each axis join (diagonals too); dragging back drops the tail; a lone cell does not merge.
    @Test
    public void chainTakesEqualNeighboursOnly() {
        // The board is saved before startGame so that the activity loads it.
        GameState state = repository().getState();
        state.setLevelState(board(0, S2, S2, S4, S8, S16, S32));
        save(state);
        GameActivity game = startGame();
        GameView view = game.findViewById(gameView);
        Score single = cell(view, 4, 5).getCellValue();
        // A drag on one cell is a press and release in place, so the value and the score stay
        // unchanged.
        drag(view, new int[]{4, 5});
        assertEquals(single, cell(view, 4, 5).getCellValue());
        assertEquals("0", text(game, scoreText));

        // The press lands on (1,1). Cells (1,2) and (3,1) keep scale 1 because they do not join
        // the chain, while (2,2) and (3,3), each a diagonal step on, grow to 1.1 as chain members.
        // The idle(200) calls let the scale animation run.
        touch(view, ACTION_DOWN, 1, 1);
        int[][] path = {{1, 2}, {3, 1}, {2, 2}, {3, 3}};
        float[] scales = {1f, 1f, 1.1f, 1.1f};
        for (int i = 0; i < 4; i++) {
            touch(view, ACTION_MOVE, path[i][0], path[i][1]);
            idle(200);
            assertEquals(scales[i], cell(view, path[i][0], path[i][1]).getScale(), 0.001f);
        }
        // Moving back onto (2,2) drops (3,3) from the chain and its scale returns to 1.
        touch(view, ACTION_MOVE, 2, 2);
        idle(200);
        assertEquals(1f, cell(view, 3, 3).getScale(), 0.001f);
        // The release merges the two-cell chain into (2,2) as S128, one step up, while (3,3) keeps
        // S64. A length of 2 takes one move, so 20 becomes 19.
        touch(view, ACTION_UP, 2, 2);
        idle(2000);
        assertEquals(new Score(S128, SIMPLE), cell(view, 2, 2).getCellValue());
        assertEquals(new Score(S64, SIMPLE), cell(view, 3, 3).getCellValue());
        assertEquals("128", text(game, scoreText));
        assertEquals(game.getString(R.string.moves_pattern, 19), text(game, movesLeft));
    }

    // updateScore converts a merged value of a higher or lower type; SIMPLE promotes at 10000, other types above 1000.
    @Test
    public void scoreConvertsAndPromotesTypes() {
        GameActivity game = startGame();
        GameView view = game.findViewById(gameView);
        // Each row is {stored score, stored type, merged value, expected text}. Examples: 100 +
        // 2000 becomes 2100; 1.5k + 512 becomes 2.012k; 9995 + 4 stays 9999; 9996 + 4 promotes to
        // 10.000k; 996k + 4k stays 1000.000k; 997k + 4k becomes 1.001M.
        Object[][] cases = {
            {100.0, SIMPLE, new Score(S2, THOUSAND), "2100"},
            {1.5, THOUSAND, new Score(S512, SIMPLE), "2.012k"},
            {9995.0, SIMPLE, new Score(S4, SIMPLE), "9999"},
            {9996.0, SIMPLE, new Score(S4, SIMPLE), "10.000k"},
            {996.0, THOUSAND, new Score(S4, THOUSAND), "1000.000k"},
            {997.0, THOUSAND, new Score(S4, THOUSAND), "1.001M"},
        };
        for (Object[] c : cases) {
            // restoreState resets the score and type for every row, so the rows do not add up.
            view.restoreState(new GameState(0, false, 1, 1, 20, (Double) c[0], (ScoreTypes) c[1], 1, 0, List.of(), 0));
            view.scoreCell.setCellValue((Score) c[2]);
            view.updateScore();
            assertEquals(c[3], text(game, scoreText));
        }
    }

    // GameActivity.onScoreChanged: chain length 1 -> 0, 2..3 -> -1, 4..7 -> +1, 8..15 -> +2, 16 and up -> +3 moves.
    @Test
    public void movesChangeByChainLength() {
        GameActivity game = startGame();
        // Moves carry over between calls, starting from 20: +0 gives 20, then -1, -1, +1 and +1
        // give 19, 18, 19 and 20, then +2 and +2 give 22 and 24, then +3 and +3 give 27 and 30.
        int[] lengths = {1, 2, 3, 4, 7, 8, 15, 16, 30};
        int[] moves = {20, 19, 18, 19, 20, 22, 24, 27, 30};
        for (int i = 0; i < lengths.length; i++) {
            game.onScoreChanged("0", lengths[i]);
            assertEquals(game.getString(R.string.moves_pattern, moves[i]), text(game, movesLeft));
        }
    }
}
