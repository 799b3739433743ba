package com.gartevia.reddit.widget.ads

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.ui.graphics.toArgb
import bm.a_2
import com.gartevia.reddit.databinding.AdsLayoutDetailBinding
import com.gartevia.reddit.ext.colorScheme
import sa.b_2

class DetailAdsView : FrameLayout {
    private lateinit var binding: AdsLayoutDetailBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // The inflated layout is attached directly to this FrameLayout.
        binding = AdsLayoutDetailBinding.inflate(LayoutInflater.from(context), this, true)
        context.colorScheme().apply {
            binding.advertiser.setTextColor(t().toArgb())
            binding.adsHint.setTextColor(r().toArgb())
            binding.btnAction.setCardBackgroundColor(ColorStateList.valueOf(u().toArgb()))
            binding.btnActionText.setTextColor(m().toArgb())
            binding.headline.setTextColor(n().toArgb())
        }
    }

    /**
     * Set after the first showAds call, and nothing shown here ever resets it.
     */
    private var show = false

    /**
     * Only the first call binds. Later calls are ignored even if they pass a different ad.
     */
    fun showAds(ad: b_2) {
        if (!show) {
            a_2.a.a("showAds()")
            binding.headline.text = ad.d()
            binding.advertiser.text = ad.a()
            binding.btnActionText.text = ad.c()
            binding.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            // The headline, media and action views are registered before setNativeAd below, so the
            // ad view has its asset views when it receives the ad.
            binding.adView.run {
                headlineView = binding.headline
                mediaView = binding.mediaView
                callToActionView = binding.btnAction
            }
            ad.f()?.let { binding.mediaView.setMediaContent(it) }
            binding.adView.setNativeAd(ad)
            // The split view is hidden when the advertiser text is null or empty.
            if (ad.a().isNullOrEmpty()) {
                binding.split.visibility = View.GONE
            } else {
                binding.split.visibility = View.VISIBLE
            }
        }
        // This is set outside the branch, so the flag stays true after every call.
        show = true
    }
}
