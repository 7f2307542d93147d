package com.alvalix.numbers.game;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.alvalix.numbers.game.activity.GameActivity;
import com.alvalix.numbers.game.db.AppDatabase;
import com.alvalix.numbers.game.db.storage.GameState;
import com.alvalix.numbers.game.model.GameCell;
import com.alvalix.numbers.game.view.GameView;
import com.alvalix.numbers.game.view.Score;
import com.alvalix.numbers.game.view.ScoreTypes;
import com.alvalix.numbers.game.view.ScoreValues;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts every test on a new install: statics that outlive one Application are cleared. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    @Before
    public void newInstall() throws Exception {
        Field database = AppDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        MobileAds.setTestFill(false);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static String text(android.app.Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** The interstitial gate's countdown, as BaseAdActivity.showAdThenRun reads it. */
    public static int counter() {
        return com.alvalix.numbers.game.notification.GamePrefs.getPrefs().getInt("interstitial_counter", 1);
    }

    /** A private static field of the app, such as SoundManager's player or AdManager's ads. */
    public static Object staticField(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static GameRepository repository() {
        return GameRepository.Companion.getInstance();
    }

    /** A board in saveState's column-major order: S64 and S128 in turn but the given column, which holds the given values top down. */
    public static List<Score> board(int column, ScoreValues... values) {
        List<Score> board = new ArrayList<>();
        for (int c = 0; c < 5; c++) {
            for (int r = 0; r < 6; r++) {
                ScoreValues value = c == column ? values[r] : (c + r) % 2 == 0 ? ScoreValues.S64 : ScoreValues.S128;
                board.add(new Score(value, ScoreTypes.SIMPLE));
            }
        }
        return board;
    }

    public static void save(GameState state) {
        repository().saveState(state);
    }

    /** GameActivity as the play button opens it, once the board takes touches and has been drawn by the renderer. */
    public static GameActivity startGame() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle(1000);
        drawBoard(game.findViewById(GameResourceIds.Id.gameView));
        return game;
    }

    /** Does GameThread's part: one frame on a canvas of the view's size, which lays out the board. */
    public static void drawBoard(GameView view) {
        view.drawOn(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    public static GameCell cell(GameView view, int column, int row) {
        try {
            Field cells = GameView.class.getDeclaredField("cells");
            cells.setAccessible(true);
            return ((GameCell[][]) cells.get(view))[column][row];
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void touch(GameView view, int action, int column, int row) {
        RectF rect = cell(view, column, row).getRect();
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, rect.centerX(), rect.centerY(), 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Puts a finger down on the first {column, row}, moves over the others, lifts it and lets the merge run. */
    public static void drag(GameView view, int[]... path) {
        touch(view, MotionEvent.ACTION_DOWN, path[0][0], path[0][1]);
        for (int[] step : path) {
            touch(view, MotionEvent.ACTION_MOVE, step[0], step[1]);
        }
        int[] last = path[path.length - 1];
        touch(view, MotionEvent.ACTION_UP, last[0], last[1]);
        idle(2000);
    }
}
