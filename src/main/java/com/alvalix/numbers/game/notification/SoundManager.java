/*
 * Plays short game sound effects through a SoundPool and looping background music through a
 * MediaPlayer, keeping all state in static fields. loadSounds builds the pool, queues every
 * Sound's resource and reads both on/off flags from GamePrefs; playSound calls it on first use.
 * playMusic creates and starts the player only when music is on and no player exists. stopMusic
 * releases the player, so a later playMusic builds a fresh one.
 */
package com.alvalix.numbers.game.notification;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.alvalix.numbers.game.App;
import com.alvalix.numbers.game.R;

import java.util.EnumMap;

public final class SoundManager {

    /**
     * Maps each Sound to the sample id that SoundPool.load returned; play needs that id, not the
     * resource id.
     */
    private static final EnumMap<Sound, Integer> soundIds = new EnumMap<>(Sound.class);
    private static SoundPool soundPool;
    private static MediaPlayer backgroundMusic;
    /**
     * Cached copy of the preference, refreshed by loadSounds and setSoundEnabled.
     */
    private static boolean soundEnabled;
    public static boolean musicEnabled;
    public static final SoundManager INSTANCE = new SoundManager();

    private SoundManager() {
    }

    public static void loadSounds() {
        // At most 5 streams play at once, with game usage and sonification content type.
        soundPool =
            new SoundPool.Builder().setMaxStreams(5).setAudioAttributes(
                new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
            ).build();
        for (Sound sound : Sound.values()) {
            soundIds.put(sound, soundPool != null ? soundPool.load(App.Companion.getInstance(), sound.getResId(), 1) : null);
        }
        soundEnabled = GamePrefs.isSoundEnabled();
        musicEnabled = GamePrefs.isMusicEnabled();
    }

    public static void playSound(Sound sound) {
        if (soundPool == null) {
            loadSounds();
        }
        if (!soundEnabled) {
            return;
        }
        if (soundPool != null) {
            // Arguments in order: both channels at volume 0.6, priority 1, no loop (0), normal
            // rate 1.0.
            soundPool.play(
                soundIds.get(sound),
                0.6f,
                0.6f,
                1,
                0,
                1.0f
            );
        }
    }

    public static void setSoundEnabled(boolean value) {
        // apply writes the preference in the background, while the cached flag changes at once, so
        // the next playSound already follows the new value.
        GamePrefs.getPrefs().edit().putBoolean("sound_enabled_key", value).apply();
        soundEnabled = value;
    }

    public static boolean isSoundEnabled() {
        return GamePrefs.isSoundEnabled();
    }

    public static boolean isMusicEnabled() {
        return GamePrefs.isMusicEnabled();
    }

    public static void playMusic() {
        if (!musicEnabled) {
            return;
        }
        // Only a missing player is created and started; a call while one already exists leaves it
        // as it is.
        if (backgroundMusic == null) {
            backgroundMusic = MediaPlayer.create(App.Companion.getInstance(), R.raw.background_music);
            if (backgroundMusic == null) {
                return;
            }
            backgroundMusic.setLooping(true);
            backgroundMusic.start();
        }
    }

    public static void stopMusic() {
        if (backgroundMusic == null) {
            return;
        }
        if (backgroundMusic.isPlaying()) {
            backgroundMusic.stop();
        }
        // release frees the player, and clearing the field tells playMusic to create a new one.
        backgroundMusic.release();
        backgroundMusic = null;
    }

    public enum Sound {
        LEVEL_UP(R.raw.level_up),
        POP(R.raw.pop),
        MERGE(R.raw.merge),
        /**
         * END_GAME reuses the level-up sound resource.
         */
        END_GAME(R.raw.level_up);

        private int resId;

        Sound(int resId) {
            this.resId = resId;
        }

        public final int getResId() {
            return resId;
        }

        public final void setResId(int resId) {
            this.resId = resId;
        }
    }
}
