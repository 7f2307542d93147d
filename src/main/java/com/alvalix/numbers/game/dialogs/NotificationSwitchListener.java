/*
 * Saves the notification switch's checked state under the same key that
 * GamePrefs.isNotificationsEnabled reads (default true); nothing else changes when the switch is
 * toggled.
 */
package com.alvalix.numbers.game.dialogs;

import android.widget.CompoundButton;

import com.alvalix.numbers.game.notification.GamePrefs;

final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static final NotificationSwitchListener INSTANCE = new NotificationSwitchListener();

    NotificationSwitchListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        GamePrefs.getPrefs().edit().putBoolean("notifications_enabled_key", z).apply();
    }
}
