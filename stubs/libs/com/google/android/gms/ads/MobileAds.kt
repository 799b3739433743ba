// Stand-in for Google Mobile Ads (play-services-ads): no ad server may be reached here, so the SDK
// is not rebuilt; initialization completes at once and every ad request answers "no fill".
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    internal val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Reports, on the main thread, that the SDK is ready; its one adapter serves no ads. */
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        // The context goes unused here, unlike in the SDK, which needs it to start.
        val started = System.currentTimeMillis()
        mainHandler.post {
            val status = AdapterStatus(
                AdapterStatus.State.READY,
                "stand-in: ad servers are not reachable, every request answers no fill",
                (System.currentTimeMillis() - started).toInt()
            )
            listener.onInitializationComplete(InitializationStatus(mapOf(MobileAds::class.java.name to status)))
        }
    }
}
