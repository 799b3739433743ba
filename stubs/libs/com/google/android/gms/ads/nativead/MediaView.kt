// Stand-in for Google Mobile Ads' MediaView (see ../MobileAds.kt): a FrameLayout that shows the
// main image of an ad's media content.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.MediaContent

class MediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val image = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    fun setImageScaleType(scaleType: ImageView.ScaleType) {
        image.scaleType = scaleType
    }

    /**
     * Video in the content is never played here, unlike in the SDK's MediaView.
     */
    fun setMediaContent(content: MediaContent) {
        image.setImageDrawable(content.mainImage)
    }
}
