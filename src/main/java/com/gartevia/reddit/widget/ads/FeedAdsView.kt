/*
 * Custom FrameLayout that inflates a native-ad layout and tints its texts from the app color
 * scheme at construction. Later, showAds fills it from a Google Mobile Ads NativeAd: it copies the
 * assets into the views, registers those views on the ad view, then hands over the ad. A show flag
 * limits that work to the first call.
 */
package com.gartevia.reddit.widget.ads

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.compose.ui.graphics.toArgb
import androidx.core.view.isVisible

import com.gartevia.reddit.core.log.AppLog

import com.google.android.gms.ads.nativead.NativeAd

import com.gartevia.reddit.databinding.AdsLayoutFeedBinding
import com.gartevia.reddit.ext.colorScheme

class FeedAdsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: AdsLayoutFeedBinding
    /**
     * Set to true after the first showAds call and never reset, so any later ad passed to this
     * view is not displayed.
     */
    private var show = false

    init {
        init()
    }

    private fun init() {
        // attachToParent is true, so the inflated layout becomes this FrameLayout's child.
        binding = AdsLayoutFeedBinding.inflate(LayoutInflater.from(context), this, true)
        val colorScheme = context.colorScheme()
        binding.advertiser.setTextColor(colorScheme.primary.toArgb())
        binding.adsHint.setTextColor(colorScheme.outline.toArgb())
        binding.btnAction.setTextColor(colorScheme.onSecondaryContainer.toArgb())
        binding.headline.setTextColor(colorScheme.onSurface.toArgb())
        binding.body.setTextColor(colorScheme.outline.toArgb())
        binding.btnAction.setTextColor(colorScheme.primary.toArgb())
        binding.btnActionArrow.setColorFilter(colorScheme.primary.toArgb(), PorterDuff.Mode.SRC_IN)
    }

    fun showAds(ad: NativeAd) {
        if (show.not()) {
            AppLog.log("showAds()")

            binding.headline.text = ad.headline
            binding.advertiser.text = ad.advertiser
            binding.btnAction.text = ad.callToAction
            ad.body?.let { binding.body.text = it }
            binding.body.isVisible = ad.body != null
            ad.icon?.run {
                drawable?.let {
                    binding.icon.setImageDrawable(it)
                }
            }
            // The icon card is hidden when either the icon or its drawable is null, which matches
            // the case where no image was set above.
            binding.iconCard.isVisible = ad.icon?.drawable != null
            binding.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)

            // Asset views are registered on the ad view before setNativeAd, so the SDK can track
            // clicks and impressions on them.
            binding.adView.headlineView = binding.headline
            binding.adView.mediaView = binding.mediaView
            binding.adView.callToActionView = binding.btnAction
            binding.adView.bodyView = binding.body
            binding.adView.iconView = binding.icon
            ad.mediaContent?.let { binding.mediaView.setMediaContent(it) }
            binding.adView.setNativeAd(ad)
            // The separator shows only when there is a non-empty advertiser name next to it.
            binding.split.isVisible = ad.advertiser.isNullOrEmpty().not()
        }
        show = true
    }
}
