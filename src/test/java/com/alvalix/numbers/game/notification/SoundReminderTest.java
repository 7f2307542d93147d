/*
 * Each test drives real activities through Robolectric lifecycles and reads SoundManager's static
 * backgroundMusic and soundPool fields by reflection. Because those statics are shared between
 * tests, musicCanPlay stops the music before every test. Settings are flipped the way a user flips
 * them, by clicking switches in the dialog that the menu's settings button opens. Alarms,
 * notifications, media players and sound pools are checked through their Robolectric shadows. The
 * last test calls ScoreRules directly on cell lists built by the chain helper, with no activity.
 */
package com.alvalix.numbers.game.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.alvalix.numbers.game.App;
import com.alvalix.numbers.game.GameResourceIds;
import com.alvalix.numbers.game.GameTestBase;
import com.alvalix.numbers.game.R;
import com.alvalix.numbers.game.activity.GameActivity;
import com.alvalix.numbers.game.activity.MenuActivity;
import com.alvalix.numbers.game.db.storage.GameState;
import com.alvalix.numbers.game.model.GameCell;
import com.alvalix.numbers.game.receiver.NotificationReceiver;
import com.alvalix.numbers.game.view.Score;
import com.alvalix.numbers.game.view.ScoreTypes;
import com.alvalix.numbers.game.view.ScoreValues;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

import java.util.LinkedList;
import java.util.List;

/** The reminder set when the app leaves the front, music and sounds, and ScoreRules' chain score. */
public class SoundReminderTest extends GameTestBase {
    /**
     * Supplies the package name for the music URI, and the AlarmManager and NotificationManager
     * whose shadows the tests inspect.
     */
    private final App app = App.Companion.getInstance();

    @Before
    public void musicCanPlay() {
        // SoundManager keeps its player in a static field that outlives a single test, so any
        // music still playing is stopped before this test starts its own activities.
        SoundManager.stopMusic();
        // ShadowMediaPlayer needs media info for a source before it can prepare it. This registers
        // the background_music resource URI with a 60000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.background_music),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /**
     * Opens the settings dialog from the given menu and clicks one switch in it. A later step can
     * click in the same dialog again through ShadowDialog.getLatestDialog.
     */
    private static void toggle(MenuActivity menu, int id) {
        menu.findViewById(GameResourceIds.Id.menuSettingsBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * Keeps the stored state's id and rewrites the rest so that the single drag below levels up
     * and ends the game, as the level_up check expects. The drag covers the two leading S2 cells,
     * so the chain has two cells.
     */
    private static void lastMoveWithLevelUp() {
        save(new GameState(repository().getState().id, false, 1, 1, 1, 0, ScoreTypes.SIMPLE, 1, 99,
                board(0, ScoreValues.S2, ScoreValues.S2, ScoreValues.S4, ScoreValues.S8, ScoreValues.S16, ScoreValues.S32), 0));
        GameActivity game = startGame();
        drag(game.findViewById(GameResourceIds.Id.gameView), new int[]{0, 0}, new int[]{0, 1});
    }

    @Test
    public void goingToTheBackgroundStopsMusicAndSetsTheReminder() throws Exception {
        // The game activity is resumed before the menu stops, as happens in an in-app switch, so
        // no reminder alarm is set and the music keeps playing.
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
        // Read after the menu's setup has started the player; this same instance is checked again
        // after the game stops.
        MediaPlayer music = (MediaPlayer) staticField(SoundManager.class, "backgroundMusic");
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).create().start();
        menu.pause();
        game.resume();
        menu.stop();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(music.isPlaying());

        // Taken before the stop so that the trigger-time check below brackets the moment the alarm
        // was set.
        long before = System.currentTimeMillis();
        game.pause().stop();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel("ConnectTheNumbers"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The reminder is due one day (86400000 ms) after leaving. If the stop happens at time t,
        // the trigger must lie between before + 86400000 and now + 86400000.
        assertTrue(alarm.triggerAtTime >= before + 86400000L && alarm.triggerAtTime <= System.currentTimeMillis() + 86400000L);
        assertEquals(NotificationReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // With notifications switched off in the prefs, sending the alarm's PendingIntent directly
        // posts nothing. The idle gives the broadcast time to be handled.
        GamePrefs.getPrefs().edit().putBoolean("notifications_enabled_key", false).commit();
        alarm.operation.send();
        idle(100);
        assertEquals(0, shadowOf(notifications).size());
        GamePrefs.getPrefs().edit().putBoolean("notifications_enabled_key", true).commit();
        // With notifications switched back on, firing the alarm posts the reminder under id 4598.
        // The last saved intent is checked because the PendingIntent can carry several intents,
        // and the last of them opens MenuActivity.
        alarms.fireAlarm(alarm);
        idle(100);
        Notification reminder = shadowOf(notifications).getNotification(4598);
        Intent[] opens = shadowOf(reminder.contentIntent).getSavedIntents();
        assertEquals(MenuActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());
    }

    @Test
    public void musicLoopsWhileInFrontAndStopsWhenTurnedOff() throws Exception {
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        MediaPlayer music = (MediaPlayer) staticField(SoundManager.class, "backgroundMusic");
        // The player is built from the background_music resource and loops while the menu is in
        // front.
        assertEquals(R.raw.background_music, shadowOf(music).getSourceResId());
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());

        // Switching music off ends the player. After pause and resume the static field is null, so
        // resuming does not restart music that is switched off.
        toggle(controller.get(), GameResourceIds.Id.musicSwitch);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        controller.pause().resume();
        assertNull(staticField(SoundManager.class, "backgroundMusic"));
        // Switching music back on creates a new player, read fresh from the static field, which is
        // playing.
        ShadowDialog.getLatestDialog().findViewById(GameResourceIds.Id.musicSwitch).performClick();
        assertTrue(((MediaPlayer) staticField(SoundManager.class, "backgroundMusic")).isPlaying());
    }

    @Test
    public void soundsPlayOnlyWhileSoundIsOn() throws Exception {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ShadowSoundPool pool = shadowOf((SoundPool) staticField(SoundManager.class, "soundPool"));
        // Merging two S2 cells plays one pop per cell and one merge. Level-up and end of game play
        // level_up under two distinct sound ids.
        lastMoveWithLevelUp();
        assertEquals("a pop per chain cell", 2, pool.getResourcePlaybacks(R.raw.pop).size());
        assertTrue(pool.wasResourcePlayed(R.raw.merge));
        assertEquals("level-up and end-game", 2, pool.getResourcePlaybacks(R.raw.level_up).stream().map(p -> p.soundId).distinct().count());

        // Playbacks are cleared so the second move is judged alone; with sound switched off, none
        // of the three sounds is played.
        pool.clearPlayed();
        toggle(menu, GameResourceIds.Id.soundSwitch);
        lastMoveWithLevelUp();
        assertFalse(pool.wasResourcePlayed(R.raw.pop) || pool.wasResourcePlayed(R.raw.merge) || pool.wasResourcePlayed(R.raw.level_up));
    }

    @Test
    public void chainScoreStepsAtPowersOfTwoAndStopsAtTheLastScore() {
        List<Score> scores = ScoreRules.getScores();
        Score last = scores.get(scores.size() - 1);
        Score two = new Score(ScoreValues.S2, ScoreTypes.SIMPLE);
        // Each pair is {chain length, steps above S2 in getScores()}, and the step count is
        // floor(log2(length)). For example, 7 cells give 2 steps, 8 cells give 3 and 40 cells give
        // 5; a single cell stays at S2.
        for (int[] c : new int[][]{{1, 0}, {2, 1}, {3, 1}, {4, 2}, {7, 2}, {8, 3}, {16, 4}, {31, 4}, {32, 5}, {40, 5}}) {
            assertEquals(c[0] + " cells", scores.get(scores.indexOf(two) + c[1]), ScoreRules.calculateScore(chain(two, c[0])));
        }
        // Four cells make two steps, and two steps above S256 SIMPLE lands on S1 THOUSAND, so the
        // score list runs on from the SIMPLE values into THOUSAND values.
        assertEquals(new Score(ScoreValues.S1, ScoreTypes.THOUSAND), ScoreRules.calculateScore(chain(new Score(ScoreValues.S256, ScoreTypes.SIMPLE), 4)));
        // Steps past the end of the list clamp to the last score. Thirty-two cells of the last
        // value, and four cells (two steps) of the value before it, both give the last score.
        assertEquals(last, ScoreRules.calculateScore(chain(last, 32)));
        assertEquals(last, ScoreRules.calculateScore(chain(scores.get(scores.size() - 2), 4)));
    }

    /**
     * Builds length fresh GameCells that all hold the same Score. Only the cell values are set,
     * and a length of 0 gives an empty list.
     */
    private static LinkedList<GameCell> chain(Score value, int length) {
        LinkedList<GameCell> chain = new LinkedList<>();
        for (int i = 0; i < length; i++) {
            GameCell cell = new GameCell();
            cell.setCellValue(value);
            chain.add(cell);
        }
        return chain;
    }
}
