/*
 * The first test presses (0,0), moves through rows 0 to 3 of the first column and checks the chain
 * preview before release: the score cell, the bubble scale and the moves hint. After release it
 * checks the score, the moves, the level progress and the state read back from the repository. The
 * second test holds GameView's monitor on another thread, as a frame draw does, and checks that
 * ACTION_UP waits for it. It reads the private stack field by reflection to see the chain's size.
 */
package com.alvalix.numbers.game.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvalix.numbers.game.GameResourceIds;
import com.alvalix.numbers.game.GameTestBase;
import com.alvalix.numbers.game.R;
import com.alvalix.numbers.game.activity.GameActivity;
import com.alvalix.numbers.game.db.storage.GameState;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** A drag over equal, adjacent cells builds a chain; release merges it and saves the game. */
public class MoveTest extends GameTestBase {
    @Test
    public void chainOfFourMergesIntoItsLastCell() {
        // The board is saved before startGame so that the activity loads these four S2 cells.
        GameState state = repository().getState();
        state.setLevelState(board(0, ScoreValues.S2, ScoreValues.S2, ScoreValues.S2, ScoreValues.S2, ScoreValues.S4, ScoreValues.S8));
        save(state);
        GameActivity game = startGame();
        GameView view = game.findViewById(GameResourceIds.Id.gameView);
        TextView moves = game.findViewById(GameResourceIds.Id.movesLeft);

        // The first move repeats the pressed cell (0,0), and the loop then adds (0,1) to (0,3) to
        // the chain.
        touch(view, MotionEvent.ACTION_DOWN, 0, 0);
        for (int row = 0; row < 4; row++) {
            touch(view, MotionEvent.ACTION_MOVE, 0, row);
        }
        // Before release, scoreCell already shows the result: four cells are two steps above S2,
        // giving S8. The moves label shows 20 with a +1 increment for a four-cell chain.
        assertEquals(new Score(ScoreValues.S8, ScoreTypes.SIMPLE), view.scoreCell.getCellValue());
        idle(200);
        assertEquals("a selected bubble grows", 1.1f, cell(view, 0, 0).getScale(), 0.001f);
        assertEquals(game.getString(R.string.moves_pattern_increment, 20, 1), moves.getText().toString());

        // Release applies the increment, so 20 becomes 21; idle(2000) lets the merge animation
        // finish first.
        touch(view, MotionEvent.ACTION_UP, 0, 3);
        idle(2000);
        assertEquals("8", ((TextView) game.findViewById(GameResourceIds.Id.scoreText)).getText().toString());
        assertEquals(game.getString(R.string.moves_pattern, 21), moves.getText().toString());
        int progress = ((ProgressBar) game.findViewById(GameResourceIds.Id.levelProgressBar)).getProgress();
        // Progress is only checked to lie within 2 to 5, but the saved value must then match it
        // exactly.
        assertTrue(progress >= 2 && progress <= 5);

        // The move is saved on release: 21 moves, the same progress, score 8.0, the merged S8 at
        // list index 3 and the untouched S4 at index 4.
        GameState saved = repository().getState();
        assertEquals(21, saved.moves);
        assertEquals(progress, saved.levelProgress);
        assertEquals(8.0, saved.score, 0.0);
        assertEquals(new Score(ScoreValues.S8, ScoreTypes.SIMPLE), saved.levelState.get(3));
        assertEquals(new Score(ScoreValues.S4, ScoreTypes.SIMPLE), saved.levelState.get(4));
        assertFalse(cell(view, 0, 0).getState() == com.alvalix.numbers.game.model.GameCell.CellState.MOVED);
    }

    // Fault: GameThread draws the chain while it holds the view, so a release must wait for that frame, not empty the chain under it.
    @Test
    public void releaseWaitsForTheFrameBeingDrawn() throws Exception {
        GameState state = repository().getState();
        state.setLevelState(board(0, ScoreValues.S2, ScoreValues.S2, ScoreValues.S2, ScoreValues.S2, ScoreValues.S4, ScoreValues.S8));
        save(state);
        GameView view = startGame().findViewById(GameResourceIds.Id.gameView);
        touch(view, MotionEvent.ACTION_DOWN, 0, 0);
        touch(view, MotionEvent.ACTION_MOVE, 0, 1);
        // stack is private, so it is read by reflection, both inside the helper thread and after
        // the join.
        Field stack = GameView.class.getDeclaredField("stack");
        stack.setAccessible(true);
        // The latch lets the main thread go on only after the helper thread holds the view's
        // monitor, so the ACTION_UP below arrives while the frame is still drawing.
        CountDownLatch drawing = new CountDownLatch(1);
        int[] chainAtFrameEnd = new int[1];
        Thread frame = new Thread(() -> {
            synchronized (view) {
                drawing.countDown();
                try {
                    // During this 300 ms sleep the release has to block on the view's monitor, so
                    // the size read afterwards is still the two cells (0,0) and (0,1).
                    Thread.sleep(300);
                    chainAtFrameEnd[0] = ((List<?>) stack.get(view)).size();
                } catch (InterruptedException | IllegalAccessException e) {
                    // An error thrown here does not fail the test by itself, but it leaves
                    // chainAtFrameEnd at 0, so the assertion below fails.
                    throw new AssertionError(e);
                }
            }
        });
        frame.start();
        drawing.await();
        touch(view, MotionEvent.ACTION_UP, 0, 1);
        // join makes the helper thread's write to chainAtFrameEnd visible before the value is
        // read.
        frame.join();
        assertEquals(2, chainAtFrameEnd[0]);
        // Once the release runs after the frame has finished, the chain is empty.
        assertEquals(0, ((List<?>) stack.get(view)).size());
    }
}
