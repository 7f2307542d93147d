/*
 * Application subclass that stores itself in a static holder, so code without its own Context can
 * reach one through getInstance. Startup registers an activity lifecycle tracker and loads sounds
 * on the calling thread. It then launches a coroutine that initializes ads, configures and fetches
 * remote config with an activator as completion listener, and sets up Fabric with Crashlytics
 * disabled.
 */
package com.alvalix.numbers.game

import android.app.Application
import com.alvalix.numbers.game.notification.ActivityLifecycleTracker
import com.alvalix.numbers.game.notification.SoundManager
import com.crashlytics.android.core.CrashlyticsCore
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.fabric.sdk.android.Fabric
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class App : Application() {
    companion object {
        private lateinit var instance: App

        fun getInstance(): App {
            return instance
        }
    }

    override fun onCreate() {
        super.onCreate()
        // This must run before anything calls getInstance, because reading the lateinit instance
        // earlier throws UninitializedPropertyAccessException.
        instance = this

        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())

        SoundManager.loadSounds()

        GlobalScope.launch {
            MobileAds.initialize(this@App, "ca-app-pub-0000000000000000~0000000000")
            RemoteConfigHolder.getRemoteConfig().setConfigSettings(FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled().build())
            RemoteConfigHolder.getRemoteConfig().d()

            RemoteConfigHolder.getRemoteConfig().fetch()
                    .addOnCompleteListener(RemoteConfigActivator.INSTANCE)
            Fabric.with(this@App, CrashlyticsCore.Builder().disabled().build())
        }
    }

}
