// Stand-in for Google Mobile Ads' NativeAdView (see ../MobileAds.kt): a FrameLayout that layouts
// inflate, holding the asset views and the ad they show.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var mediaView: MediaView? = null

    var nativeAd: NativeAd? = null
        private set

    /**
     * Only stores the ad; the SDK also tracks impressions and clicks here.
     */
    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
    }

    fun destroy() {
        nativeAd = null
    }
}
