/*
 * Checks that a game opened from the menu's play button shows what the repository holds. The first
 * test saves a distinctive state and clicks play. It builds GameActivity from the very intent the
 * menu started, then compares each text, the progress bar and every cell with the save. The second
 * test starts on a new install, where getState inserts a level-1 row with an empty board and the
 * game fills every cell at random.
 */
package com.alvalix.numbers.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alvalix.numbers.game.GameResourceIds;
import com.alvalix.numbers.game.GameTestBase;
import com.alvalix.numbers.game.R;
import com.alvalix.numbers.game.db.storage.GameState;
import com.alvalix.numbers.game.view.GameView;
import com.alvalix.numbers.game.view.Score;
import com.alvalix.numbers.game.view.ScoreTypes;
import com.alvalix.numbers.game.view.ScoreValues;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The play button opens the game with the saved game, or a random board on a new install. */
public class PlayTest extends GameTestBase {
    @Test
    public void playButtonOpensTheSavedGame() {
        List<Score> board = board(2, ScoreValues.S1, ScoreValues.S2, ScoreValues.S4, ScoreValues.S8, ScoreValues.S16, ScoreValues.S32);
        // Score 12.5 with type THOUSAND should render as 12.500k, and level 3 shows 4 as the next
        // level. The 7 boosts appear in koefBoostText and the progress of 40 on the bar.
        save(new GameState(repository().getState().id, false, 3, 2, 15, 12.5, ScoreTypes.THOUSAND, 1, 40, board, 7));

        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        idle(1000);
        menu.findViewById(GameResourceIds.Id.playGame).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(menu.isFinishing());

        // Building from the captured intent keeps whatever extras the menu put on it.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        idle(1000);
        assertEquals("12.500k", text(game, GameResourceIds.Id.scoreText));
        assertEquals(game.getString(R.string.moves_pattern, 15), text(game, GameResourceIds.Id.movesLeft));
        assertEquals("x2", text(game, GameResourceIds.Id.boostText));
        assertEquals("3", text(game, GameResourceIds.Id.currentLevelText));
        assertEquals("4", text(game, GameResourceIds.Id.nextLevelText));
        assertEquals("7", text(game, GameResourceIds.Id.koefBoostText));
        assertEquals(40, ((android.widget.ProgressBar) game.findViewById(GameResourceIds.Id.levelProgressBar)).getProgress());
        GameView view = game.findViewById(GameResourceIds.Id.gameView);
        // Cells get their layout only from a drawn frame, so the board is drawn before they are
        // read.
        drawBoard(view);
        for (int column = 0; column < 5; column++) {
            for (int row = 0; row < 6; row++) {
                // The board is column-major with six cells per column, so column c, row r sits at
                // c * 6 + r. For example, column 2, row 0 is index 12, the S1 cell.
                assertEquals(board.get(column * 6 + row), cell(view, column, row).getCellValue());
            }
        }
    }

    @Test
    public void newInstallStartsLevelOneOnARandomBoard() {
        GameActivity game = startGame();
        assertEquals("0", text(game, GameResourceIds.Id.scoreText));
        assertEquals(game.getString(R.string.moves_pattern, 20), text(game, GameResourceIds.Id.movesLeft));
        assertEquals("1", text(game, GameResourceIds.Id.currentLevelText));
        GameView view = game.findViewById(GameResourceIds.Id.gameView);
        for (int column = 0; column < 5; column++) {
            for (int row = 0; row < 6; row++) {
                int value = cell(view, column, row).getCellValue().getValue().getScore();
                assertTrue("random cells are 2, 4 or 8", value == 2 || value == 4 || value == 8);
            }
        }
    }
}
