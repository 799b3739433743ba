/*
 * View that shows a Google Mobile Ads NativeAd as a detail card. It inflates its layout into
 * itself and colours the texts and action button from the context's colour scheme. Every
 * constructor runs init, so the binding exists before showAds is called. showAds fills and
 * registers the views once, and the show flag makes later calls do nothing.
 */
package com.gartevia.reddit.widget.ads

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.ui.graphics.toArgb
import com.gartevia.reddit.core.log.AppLog
import com.gartevia.reddit.databinding.AdsLayoutDetailBinding
import com.gartevia.reddit.ext.colorScheme
import com.google.android.gms.ads.nativead.NativeAd

class DetailAdsView : FrameLayout {
    private lateinit var binding: AdsLayoutDetailBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The two shorter constructors delegate here, so init runs once on every construction path.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        binding = AdsLayoutDetailBinding.inflate(LayoutInflater.from(context), this, true)
        context.colorScheme().apply {
            binding.advertiser.setTextColor(primary.toArgb())
            binding.adsHint.setTextColor(outline.toArgb())
            binding.btnAction.setCardBackgroundColor(ColorStateList.valueOf(primaryContainer.toArgb()))
            binding.btnActionText.setTextColor(onSecondaryContainer.toArgb())
            binding.headline.setTextColor(onSurface.toArgb())
        }
    }

    /**
     * This flag turns true after the first showAds call. Later calls skip all binding, so a
     * different ad passed afterwards is never shown.
     */
    private var show = false

    fun showAds(ad: NativeAd) {
        if (!show) {
            AppLog.log("showAds()")
            binding.headline.text = ad.headline
            binding.advertiser.text = ad.advertiser
            binding.btnActionText.text = ad.callToAction
            binding.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            // The headline, media and button are registered as the ad's asset views before
            // setNativeAd, so the SDK treats them as part of this ad.
            binding.adView.run {
                headlineView = binding.headline
                mediaView = binding.mediaView
                callToActionView = binding.btnAction
            }
            ad.mediaContent?.let { binding.mediaView.setMediaContent(it) }
            binding.adView.setNativeAd(ad)
            // The split view is hidden when the advertiser is null or an empty string, and shown
            // otherwise.
            if (ad.advertiser.isNullOrEmpty()) {
                binding.split.visibility = View.GONE
            } else {
                binding.split.visibility = View.VISIBLE
            }
        }
        show = true
    }
}
