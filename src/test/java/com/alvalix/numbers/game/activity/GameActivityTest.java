/*
 * Plays whole moves on a real GameActivity. The saved GameState is written first, then the
 * activity is started and drawn so the cells have rectangles, and a drag over two cells merges
 * them. The assertions read the activity's views, the GameView's cells through reflection and the
 * row the repository reloads. The tests cover level up, game over, the rate-us dialog and each
 * boost button. The ad gate is checked through counter(), and rewarded ads through the test fill
 * switch.
 */
package com.alvalix.numbers.game.activity;

import static com.alvalix.numbers.game.GameResourceIds.Id.*;
import static com.alvalix.numbers.game.view.ScoreValues.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ProgressBar;

import com.alvalix.numbers.game.GameTestBase;
import com.alvalix.numbers.game.R;
import com.alvalix.numbers.game.db.storage.GameState;
import com.alvalix.numbers.game.view.GameView;
import com.alvalix.numbers.game.view.Score;
import com.alvalix.numbers.game.view.ScoreTypes;
import com.alvalix.numbers.game.view.ScoreValues;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Level up, game over and boosts, played through GameActivity's own views. */
public class GameActivityTest extends GameTestBase {
    /**
     * Returns one of View.VISIBLE, INVISIBLE or GONE for the asserts to compare.
     */
    private static int shown(GameActivity game, int id) {
        return game.findViewById(id).getVisibility();
    }

    /** Starts a saved game (boost multiplier 2, score 100) and merges the two S2 cells at the top of column 0. */
    private static GameActivity move(int level, int moves, int progress) {
        // The id already in the row is reused so this save replaces that row instead of adding
        // another. The arguments in order are vip, level, boost multiplier 2, moves, score 100,
        // score type, minimum value 1, progress, board and 0 boosts.
        save(new GameState(repository().getState().id, false, level, 2, moves, 100, ScoreTypes.SIMPLE, 1, progress,
                board(0, S2, S2, S4, S8, S16, S32), 0));
        GameActivity game = startGame();
        // The top S2 pair of column 0 is the only run of equal neighbours in that column, so this
        // drag is a valid two-cell chain.
        drag(game.findViewById(gameView), new int[]{0, 0}, new int[]{0, 1});
        return game;
    }

    /**
     * Flattens the board column by column, the same order board() builds, so two lists compare
     * cell for cell.
     */
    private static List<Score> values(GameView view) {
        List<Score> values = new ArrayList<>();
        for (int c = 0; c < 5; c++) {
            for (int r = 0; r < 6; r++) {
                values.add(cell(view, c, r).getCellValue());
            }
        }
        return values;
    }

    // A full bar raises the level, recolours bar and badges, shows the dialog; closing it passes the ad gate.
    @Test
    public void fullBarRaisesTheLevel() {
        // From a progress of 98 this single merge fills the bar, so level 1 becomes 2 and the bar
        // restarts at 0.
        GameActivity game = move(1, 20, 98);
        assertEquals("2", text(game, currentLevelText));
        assertEquals("3", text(game, nextLevelText));
        ProgressBar bar = game.findViewById(levelProgressBar);
        assertEquals(0, bar.getProgress());
        // At level 2 the bar's gradient and the two level badges all use game colours 3 and 4.
        int[] colors = {game.getColor(R.color.game_color_3), game.getColor(R.color.game_color_4)};
        // The bar's progress layer is a ClipDrawable that wraps the GradientDrawable holding the
        // colours.
        GradientDrawable fill = (GradientDrawable) ((ClipDrawable) ((LayerDrawable) bar.getProgressDrawable())
                .findDrawableByLayerId(android.R.id.progress)).getDrawable();
        assertArrayEquals(colors, fill.getColors());
        assertEquals(colors[0], ((GradientDrawable) game.findViewById(currentLevelText).getBackground()).getColor().getDefaultColor());
        assertEquals(colors[1], ((GradientDrawable) game.findViewById(nextLevelText).getBackground()).getColor().getDefaultColor());
        // No AlertDialog opens at this level: the level-up dialog is a view in the layout, not a
        // separate dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, shown(game, dialogLevelUp));
        assertEquals("2", text(game, levelUpLevel));
        assertEquals(2, repository().getState().level);
        assertEquals(0, repository().getState().levelProgress);

        // Closing the dialog passes the interstitial gate, which takes the fresh counter from 1
        // down to 0.
        game.findViewById(levelUpClose).performClick();
        idle(1000);
        assertEquals(View.GONE, shown(game, dialogLevelUp));
        assertEquals(View.GONE, shown(game, gameDim));
        assertEquals(0, counter());
    }

    // Every 8th level the rate-us dialog comes first; either button goes on to the level-up dialog.
    @Test
    public void everyEighthLevelAsksForARatingFirst() {
        // Levels 7 and 15 rise to 8 and 16, both multiples of 8. At level 7 the negative button
        // must start nothing, and at level 15 the positive button must open a market: URI.
        for (int level : new int[]{7, 15}) {
            GameActivity game = move(level, 20, 98);
            AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(rate.isShowing());
            assertEquals(View.GONE, shown(game, dialogLevelUp));
            rate.getButton(level == 7 ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE).performClick();
            idle(1000);
            assertEquals(View.VISIBLE, shown(game, dialogLevelUp));
            assertEquals(String.valueOf(level + 1), text(game, levelUpLevel));
            Intent store = shadowOf(game).getNextStartedActivity();
            // store is null when nothing was started, and the null check comes before the scheme
            // is read.
            assertEquals(level == 15, store != null && store.getData().getScheme().equals("market"));
        }
    }

    // The last move ends the game and resets the save; Replay starts a new board, Home goes to the menu.
    @Test
    public void noMovesLeftEndsTheGame() {
        // With one move left this merge spends the last move and ends the game. The merge adds 8
        // to the saved score of 100, which gives the 108 shown.
        GameActivity game = move(3, 1, 10);
        assertEquals(View.VISIBLE, shown(game, dialogEndGame));
        assertEquals("108", text(game, gameOverScoreText));
        GameState saved = repository().getState();
        // The saved row is reset to a new game: level 1, 20 moves, multiplier 1, score 0.0,
        // SIMPLE, no progress and an empty board.
        assertEquals(List.of(1, 20, 1, 0.0, ScoreTypes.SIMPLE, 0, 0),
                List.of(saved.level, saved.moves, saved.boostKoef, saved.score, saved.scoreType, saved.levelProgress, saved.levelState.size()));

        // Replay passes the ad gate and lays out a new random board, in which no value exceeds 8.
        game.findViewById(gameOverReplayBtn).performClick();
        idle(1000);
        assertEquals(0, counter());
        assertEquals(View.GONE, shown(game, dialogEndGame));
        assertEquals("0", text(game, scoreText));
        assertEquals("1", text(game, currentLevelText));
        assertEquals(game.getString(R.string.moves_pattern, 20), text(game, movesLeft));
        GameView view = game.findViewById(gameView);
        assertTrue(values(view).stream().allMatch(s -> s.getValue().getScore() <= 8));
        assertFalse(view.getGameOver());

        // This is a second game over, left through Home this time, which must start MenuActivity
        // and finish the game.
        game = move(3, 1, 10);
        game.findViewById(gameOverHomeBtn).performClick();
        idle(1000);
        assertEquals(MenuActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    // Each boost takes one stored boost; with none, a rewarded ad grants it, or without fill a toast says so.
    @Test
    public void boostsTakeStoredBoostsThenRewardedAds() {
        // Four stored boosts pay for the up-next, shuffle, minimum-cell and multiplier buttons in
        // turn, which leaves 0.
        GameState state = repository().getState();
        state.boosts = 4;
        // Only the board is replaced; every other field keeps its new-install value.
        state.setLevelState(board(0, S1, S2, S4, S8, S16, S32));
        save(state);
        GameActivity game = startGame();
        GameView view = game.findViewById(gameView);

        List<Score> before = values(view);
        game.findViewById(boostUpNextCell).performClick();
        idle(1000);
        List<Score> after = values(view);
        // Each of the 30 cells must move one step up ScoreValues, S1 to S2 and S64 to S128. The
        // ordinal + 1 lookup assumes no cell already holds the last value.
        for (int i = 0; i < 30; i++) {
            assertEquals(ScoreValues.values()[before.get(i).getValue().ordinal() + 1], after.get(i).getValue());
        }
        assertEquals("3", text(game, koefBoostText));

        game.findViewById(boostUpShuffle).performClick();
        idle(1000);
        List<Score> shuffled = values(view);
        // A shuffle must change the order but keep the same values: once both lists are sorted,
        // they match.
        assertNotEquals(after, shuffled);
        after.sort((a, b) -> a.getValue().compareTo(b.getValue()));
        shuffled.sort((a, b) -> a.getValue().compareTo(b.getValue()));
        assertEquals(after, shuffled);

        game.findViewById(boostUpMinCell).performClick();
        // The minimum value rises from the saved 1 to 2.
        assertEquals(2, view.getMinScoreValue());
        // The fourth boost spends the last stored boost, saves the multiplier of 2 at once, and
        // shows koefAds for the next boost.
        game.findViewById(boostUpKoefBtn).performClick();
        assertEquals("x2", text(game, boostText));
        assertEquals(2, repository().getState().boostKoef);
        assertEquals(0, repository().getState().boosts);
        assertEquals(View.VISIBLE, shown(game, koefAds));

        // With no stored boosts and no fill, a toast reports that no rewarded ad is available and
        // the multiplier stays at 2.
        game.findViewById(boostUpKoefBtn).performClick();
        assertEquals(game.getString(R.string.no_rewarded_ads), ShadowToast.getTextOfLatestToast());
        assertEquals("x2", text(game, boostText));

        // A new game loads its rewarded ad while fill is on, so this click takes the reward and
        // raises the multiplier to 3 without a stored boost.
        MobileAds.setTestFill(true);
        game = startGame();
        game.findViewById(boostUpKoefBtn).performClick();
        assertEquals("x3", text(game, boostText));
        assertEquals(3, repository().getState().boostKoef);
    }
}
