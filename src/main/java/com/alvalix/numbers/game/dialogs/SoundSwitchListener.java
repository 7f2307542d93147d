/*
 * Passes the sound switch's checked state straight to SoundManager.setSoundEnabled, which decides
 * how the change is stored and applied.
 */
package com.alvalix.numbers.game.dialogs;

import android.widget.CompoundButton;

import com.alvalix.numbers.game.notification.SoundManager;

final class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static final SoundSwitchListener INSTANCE = new SoundSwitchListener();

    SoundSwitchListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SoundManager.setSoundEnabled(z);
    }
}
