/*
 * Tracks which app activities are in the foreground to control background music and the daily
 * reminder. Resuming any activity starts music. When a non-ad activity stops while none are
 * resumed, music stops, the notification channel is created and a reminder alarm is scheduled one
 * day ahead.
 */
package com.alvalix.numbers.game.notification;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.AdActivity;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Despite its name, this counts resumed minus paused activities and is only changed in
     * onActivityResumed and onActivityPaused.
     */
    private int startedCount;

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.startedCount--;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.startedCount++;
        SoundManager soundManager = SoundManager.INSTANCE;
        SoundManager.playMusic();
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Ad screens are skipped, so closing a full-screen ad does not stop music or reschedule
        // the reminder.
        if (activity instanceof AdActivity) {
            return;
        }
        // Leaving the app pauses the last activity (count 1 to 0) before it stops, so this branch
        // runs. Switching between two activities resumes the new one first, keeping the count
        // above 0.
        if (this.startedCount <= 0) {
            SoundManager soundManager = SoundManager.INSTANCE;
            SoundManager.stopMusic();
            NotificationHelper notificationHelper = NotificationHelper.INSTANCE;
            NotificationHelper.createNotificationChannel();
            // 86,400,000 ms is 24 hours, so each time the app goes to the background the reminder
            // is set for one day later.
            NotificationHelper.scheduleAlarm(System.currentTimeMillis() + 86400000L);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }
}
