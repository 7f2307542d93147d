/*
 * Writes a GameState to the numbers_db user table, drops the database singleton with newInstall as
 * a restart would, and reads the state back field by field. The second test plants a user table of
 * another shape before the app's first open and expects Room's schema check to refuse it.
 */
package com.alvalix.numbers.game.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.alvalix.numbers.game.App;
import com.alvalix.numbers.game.GameTestBase;
import com.alvalix.numbers.game.db.storage.GameState;
import com.alvalix.numbers.game.view.Score;
import com.alvalix.numbers.game.view.ScoreTypes;
import com.alvalix.numbers.game.view.ScoreValues;

import org.junit.Test;

import java.io.File;
import java.util.List;

/** The saved game lives in numbers_db's user table and survives a restart. */
public class SavedGameTest extends GameTestBase {
    @Test
    public void everyColumnComesBackAfterRestartInOneRow() throws Exception {
        // Column 1 ends in S512, and cell 0 becomes S256 with OCTODECILLION, so a large value and
        // a far type must both survive storage.
        List<Score> board = board(1, ScoreValues.S1, ScoreValues.S2, ScoreValues.S4, ScoreValues.S8, ScoreValues.S16, ScoreValues.S512);
        board.set(0, new Score(ScoreValues.S256, ScoreTypes.OCTODECILLION));
        long id = repository().getState().id;
        save(new GameState(id, true, 9, 3, 7, 12.625, ScoreTypes.MILLION, 4, 55, board, 11));
        // Clearing AppDatabase.instance makes the next getState reopen the file, so the values
        // come from disk.
        newInstall();

        GameState state = repository().getState();
        assertEquals(id, state.id);
        assertTrue(state.vip);
        assertEquals(9, state.level);
        assertEquals(3, state.boostKoef);
        assertEquals(7, state.moves);
        assertEquals(12.625, state.score, 0.0);
        assertEquals(ScoreTypes.MILLION, state.scoreType);
        assertEquals(4, state.minScoreValue);
        assertEquals(55, state.levelProgress);
        assertEquals(board, state.levelState);
        assertEquals(11, state.boosts);
        // Both saves carry the stored id, so they replace the row and the count stays at 1.
        save(state);
        save(state);
        assertEquals(1, AppDatabase.Companion.getDatabase().userDao().count());
    }

    @Test
    public void userTableOfAnotherShapeStopsTheOpen() {
        File file = App.Companion.getInstance().getDatabasePath("numbers_db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The table has the right name but other columns, and it exists before the app first opens
        // the file.
        db.execSQL("CREATE TABLE user (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, is_vip INTEGER NOT NULL, name TEXT)");
        db.close();
        // The open fails on Room's schema validation, and that happens on the first getState.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> repository().getState());
        assertTrue(e.getMessage().startsWith("Migration didn't properly handle user"));
    }
}
