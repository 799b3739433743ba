package com.gartevia.reddit

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.gartevia.reddit.core.config.RemoteConfig
import com.gartevia.reddit.core.log.AppLog
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.firebase.FirebaseApp

class RedditApplication : Hilt_RedditApplication(), Configuration.Provider {

    lateinit var workerFactory: HiltWorkerFactory

    lateinit var remoteConfig: RemoteConfig

    companion object {
        /**
         * Called by AppInitializer once the ads SDK has started.
         */
        @JvmStatic
        fun handleInitStatus(status: InitializationStatus) {
            status.adapterStatusMap.forEach { (adapter, adapterStatus) ->
                AppLog.log("Ads adapter $adapter: ${adapterStatus.initializationState} ${adapterStatus.description}")
            }
        }
    }

    /**
     * WorkManager builds its workers (the message check) through Hilt.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        remoteConfig.init()
        MobileAds.initialize(this, AppInitializer.instance)
    }
}
