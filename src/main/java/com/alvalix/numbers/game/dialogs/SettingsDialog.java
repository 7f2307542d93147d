/*
 * Shows the settings popup over a dimmed screen. It creates the window look, inflates the layout,
 * fills the sound, music and notification switches from their saved values, and only then attaches
 * the shared singleton listeners that write changes back. The close button dismisses the dialog.
 */
package com.alvalix.numbers.game.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatDialog;

import com.alvalix.numbers.game.R;
import com.alvalix.numbers.game.notification.GamePrefs;
import com.alvalix.numbers.game.notification.SoundManager;
import com.google.android.material.button.MaterialButton;

public final class SettingsDialog extends AppCompatDialog {
    public SettingsDialog(Activity activity) {
        // The dialog uses the app theme instead of a default dialog theme, and its look comes from
        // the window setup in onCreate.
        super((Context) activity, R.style.AppTheme);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each window step re-fetches and null-checks getWindow, so a dialog without a window
        // skips styling instead of crashing.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // Darkens the content behind the dialog to 60% black once FLAG_DIM_BEHIND is added
                // below.
                attributes.dimAmount = 0.6f;
            }
        }
        window = getWindow();
        if (window != null) {
            // A fully transparent background (colour 0) removes the default dialog frame, so only
            // the layout's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        window = getWindow();
        if (window != null) {
            // Without FLAG_DIM_BEHIND the dimAmount above has no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The layout must be set before any findViewById call, or the switch and button lookups
        // return null.
        setContentView(R.layout.dialog_settings);
        Switch settingSwitch = (Switch) findViewById(com.alvalix.numbers.game.GameResourceIds.Id.soundSwitch);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(settingSwitch, "soundSwitch");
        // Sound and music states are read through SoundManager, while the notification state is
        // read straight from GamePrefs.
        settingSwitch.setChecked(SoundManager.isSoundEnabled());
        settingSwitch = (Switch) findViewById(com.alvalix.numbers.game.GameResourceIds.Id.musicSwitch);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(settingSwitch, "musicSwitch");
        settingSwitch.setChecked(SoundManager.isMusicEnabled());
        settingSwitch = (Switch) findViewById(com.alvalix.numbers.game.GameResourceIds.Id.notifSwitch);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(settingSwitch, "notifSwitch");
        settingSwitch.setChecked(GamePrefs.isNotificationsEnabled());
        // Listeners are attached only after the setChecked calls above, so showing the saved
        // values does not fire them and write the same values back to prefs or restart music.
        Switch listenerSwitch = (Switch) findViewById(com.alvalix.numbers.game.GameResourceIds.Id.soundSwitch);
        SoundSwitchListener soundSwitchListener = SoundSwitchListener.INSTANCE;
        listenerSwitch.setOnCheckedChangeListener(soundSwitchListener);
        listenerSwitch = (Switch) findViewById(com.alvalix.numbers.game.GameResourceIds.Id.musicSwitch);
        MusicSwitchListener musicSwitchListener = MusicSwitchListener.INSTANCE;
        listenerSwitch.setOnCheckedChangeListener(musicSwitchListener);
        listenerSwitch = (Switch) findViewById(com.alvalix.numbers.game.GameResourceIds.Id.notifSwitch);
        NotificationSwitchListener notificationSwitchListener = NotificationSwitchListener.INSTANCE;
        listenerSwitch.setOnCheckedChangeListener(notificationSwitchListener);
        ((MaterialButton) findViewById(com.alvalix.numbers.game.GameResourceIds.Id.settingsClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Dismissing only closes the dialog; every switch change has already been saved
                // when it happened.
                SettingsDialog.this.dismiss();
            }
        });
    }
}
