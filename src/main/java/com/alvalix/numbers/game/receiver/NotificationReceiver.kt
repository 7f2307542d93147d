package com.alvalix.numbers.game.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alvalix.numbers.game.notification.GamePrefs
import com.alvalix.numbers.game.notification.NotificationHelper

/**
 * Receives the reminder alarm that NotificationHelper.scheduleAlarm sets and posts the reminder,
 * unless notifications were turned off in the settings.
 */
class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (!GamePrefs.isNotificationsEnabled()) return
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        notificationManager.notify(intent.getIntExtra("receiver_notification_id", 0), NotificationHelper.createNotification())
    }
}
