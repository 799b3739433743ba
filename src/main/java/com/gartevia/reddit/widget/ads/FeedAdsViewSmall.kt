/*
 * A FrameLayout that inflates a small native-ad layout into itself, tints its texts and action
 * button from the context's color scheme when it is built, and later fills those views from a
 * NativeAd. Every constructor reaches the three-argument one, which runs init, so binding is set
 * before showAds can touch it.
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
import com.gartevia.reddit.core.theme.accent
import com.gartevia.reddit.core.theme.textPrimary
import com.gartevia.reddit.core.theme.textSecondary
import com.gartevia.reddit.core.theme.title
import com.google.android.gms.ads.nativead.NativeAd
import com.gartevia.reddit.databinding.AdsLayoutFeedSmallBinding
import com.gartevia.reddit.ext.colorScheme

class FeedAdsViewSmall : FrameLayout {

    /**
     * Assigned only in init, which the three-argument constructor calls.
     */
    private lateinit var binding: AdsLayoutFeedSmallBinding
    /**
     * Stays false until the first showAds call and is never reset, so a later call with a
     * different ad leaves the first ad on screen.
     */
    private var show = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // Passing true attaches the inflated layout as a child of this FrameLayout.
        binding = AdsLayoutFeedSmallBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        // The scheme holds Compose colors, so each one goes through toArgb before it reaches these
        // Android views.
        val colorScheme = context.colorScheme()
        binding.advertiser.setTextColor(colorScheme.textPrimary.toArgb())
        binding.adsHint.setTextColor(colorScheme.textSecondary.toArgb())
        binding.btnAction.setCardBackgroundColor(ColorStateList.valueOf(colorScheme.accent.toArgb()))
        binding.btnActionText.setTextColor(colorScheme.textSecondary.toArgb())
        binding.headline.setTextColor(colorScheme.title.toArgb())
    }

    fun showAds(ad: NativeAd) {
        if (!show) {// the ad is bound only on the first call
            AppLog.log("showAds()")
            binding.headline.text = ad.headline
            binding.advertiser.text = ad.advertiser
            binding.btnActionText.text = ad.callToAction
            binding.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            // The headline, media and call-to-action views are registered with the ad view before
            // setNativeAd, so it knows which children hold each asset; here btnAction, the whole
            // card, is the call-to-action target rather than its inner text.
            binding.adView.headlineView = binding.headline
            binding.adView.mediaView = binding.mediaView
            binding.adView.callToActionView = binding.btnAction
            // When the ad has no media content, the media view is left as it is.
            ad.mediaContent?.let {
                binding.mediaView.setMediaContent(it)
            }
            binding.adView.setNativeAd(ad)
            // The split view is shown only when the advertiser text is non-null and non-empty; a
            // null advertiser makes it GONE.
            if (ad.advertiser.isNullOrEmpty()) binding.split.visibility = View.GONE
            else binding.split.visibility = View.VISIBLE
        }
        // This is set outside the if, so it also runs on calls that skip the binding.
        show = true
    }

}
