/*
 * Registers the channel for, schedules and builds one reminder notification, using the App
 * singleton as Context throughout. scheduleAlarm sets a wake-up alarm that broadcasts to
 * NotificationReceiver, and createNotification builds a notification whose tap opens MenuActivity
 * on top of its parent stack. Both pending intents use NOTIFICATION_ID as request code with
 * FLAG_UPDATE_CURRENT, so repeated calls update the existing intent rather than adding another. On
 * Android O and later a notification is shown only if its channel exists, so
 * createNotificationChannel needs to run before one is posted.
 */
package com.alvalix.numbers.game.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.alvalix.numbers.game.App
import com.alvalix.numbers.game.R
import com.alvalix.numbers.game.activity.MenuActivity
import com.alvalix.numbers.game.receiver.NotificationReceiver

object NotificationHelper {
    /**
     * Because the request code and intent stay the same, a new scheduleAlarm call replaces the
     * alarm set earlier instead of adding a second one.
     */
    private val NOTIFICATION_ID = 4598
    private val CHANNEL_ID = "ConnectTheNumbers"

    fun createNotification(): Notification {
        val notificationIntent = Intent(App.getInstance(),
                MenuActivity::class.java)
        notificationIntent.putExtra("notification_id", NOTIFICATION_ID)

        val stackBuilder = TaskStackBuilder.create(App.getInstance())
        // Adds the parent activities declared for MenuActivity, so Back from the opened screen
        // walks up through them.
        stackBuilder.addParentStack(MenuActivity::class.java)
        stackBuilder.addNextIntent(notificationIntent)

        val pendingIntent = stackBuilder.getPendingIntent(NOTIFICATION_ID, PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = NotificationCompat.Builder(App.getInstance(), CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setContentTitle(App.getInstance().getString(R.string.notification_title))
                .setContentText(App.getInstance().getString(R.string.notification_subtitle))

        return builder.build()
    }

    @JvmStatic fun scheduleAlarm(triggerDate: Long) {
        val notificationIntent = Intent(App.getInstance(),
                NotificationReceiver::class.java)
        notificationIntent.putExtra("receiver_notification_id", NOTIFICATION_ID)

        val pendingIntent = PendingIntent.getBroadcast(App.getInstance(), NOTIFICATION_ID,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        val alarmManager = App.getInstance().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // triggerDate is wall-clock milliseconds since the epoch, and RTC_WAKEUP wakes the device
        // if it is asleep when the alarm fires.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerDate, pendingIntent)
    }

    @JvmStatic fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = App.getInstance().getString(R.string.channel_name)
            val description = App.getInstance().getString(R.string.channel_description)

            val notificationManager = App.getInstance().getSystemService(NotificationManager::class.java)

            if (notificationManager != null) {
                val channel = NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT)
                channel.setDescription(description)

                notificationManager.createNotificationChannel(channel)
            }
        }
    }
}
