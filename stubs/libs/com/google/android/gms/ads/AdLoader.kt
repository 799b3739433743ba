// Stand-in for Google Mobile Ads' AdLoader (see MobileAds.kt): each load answers "no fill" on the
// main thread, as the SDK does when no ad is served; no native ad is ever handed out.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(
    val adUnitId: String,
    private val nativeAdListener: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener
) {
    @Volatile
    var isLoading = false
        private set

    fun loadAd(request: AdRequest) = loadAds(request, 1)

    /**
     * The request and maxNumberOfAds are ignored here, whereas the SDK uses the request and can
     * load up to that many ads.
     */
    fun loadAds(request: AdRequest, maxNumberOfAds: Int) {
        isLoading = true
        MobileAds.mainHandler.post {
            isLoading = false
            adListener.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", DOMAIN))
        }
    }

    class Builder(context: Context, private val adUnitId: String) {
        private var nativeAdListener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener = object : AdListener() {}

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { nativeAdListener = listener }

        fun withAdListener(listener: AdListener) = apply { adListener = listener }

        fun build() = AdLoader(adUnitId, nativeAdListener, adListener)
    }

    private companion object {
        const val DOMAIN = "com.google.android.gms.ads"
    }
}
