/*
 * Reacts to the settings music switch. It saves the new checked state under the music key, mirrors
 * it into SoundManager's static musicEnabled flag, and then starts music when the switch is on or
 * stops it when off.
 */
package com.alvalix.numbers.game.dialogs;

import android.widget.CompoundButton;

import com.alvalix.numbers.game.notification.GamePrefs;
import com.alvalix.numbers.game.notification.SoundManager;

final class MusicSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static final MusicSwitchListener INSTANCE = new MusicSwitchListener();

    MusicSwitchListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        GamePrefs.getPrefs().edit().putBoolean("music_enabled_key", z).apply();
        // The flag is set before playMusic is called, so any check inside playMusic already sees
        // the new value.
        SoundManager.musicEnabled = z;
        if (z) {
            SoundManager.playMusic();
            return;
        }
        SoundManager.stopMusic();
    }
}
