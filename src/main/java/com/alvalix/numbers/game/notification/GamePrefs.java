/*
 * Wraps the app's private preferences file. It provides stored SKU price strings, an interstitial
 * counter and on/off flags for sound, music and notifications. Every call fetches the preferences
 * again from the application instance.
 */
package com.alvalix.numbers.game.notification;

import android.content.SharedPreferences;

import com.alvalix.numbers.game.App;

public final class GamePrefs {
    public static final GamePrefs INSTANCE = new GamePrefs();

    private GamePrefs() {
    }

    public static SharedPreferences getPrefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = App.Companion.getInstance().getSharedPreferences("in_gamePrefs", 0);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "App.instance.getSharedPr\u2026ENCES_NAME, MODE_PRIVATE)");
        return sharedPreferences;
    }

    public static String getSkuValue(String sku) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(sku, "sku");
        // An SKU with no stored value gives an empty string, which the shop shows as a blank
        // price.
        String string = getPrefs().getString(sku, "");
        if (string == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
        }
        return string;
    }

    public static void setInterstitialCounter(int i) {
        getPrefs().edit().putInt("interstitial_counter", i).apply();
    }

    public static boolean isSoundEnabled() {
        // All three on/off flags default to true, so a fresh install starts with sound, music and
        // notifications on.
        return getPrefs().getBoolean("sound_enabled_key", true);
    }

    public static boolean isMusicEnabled() {
        return getPrefs().getBoolean("music_enabled_key", true);
    }

    public static boolean isNotificationsEnabled() {
        return getPrefs().getBoolean("notifications_enabled_key", true);
    }
}
