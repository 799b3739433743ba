/*
 * Feed ad shown at full width: a Box with a bottom margin, a 16dp shadow tinted from onSurface,
 * the surface background and 15dp inner padding. The Box hosts an inflated view binding that shows
 * the NativeAd from AdsVO. UpVote is drawn after the ad in the same bottom-start aligned Box, so
 * it lies over the ad's lower-left area. The root tag allows one delayed relayout per inflated
 * view.
 */
package com.gartevia.reddit.widget.ads

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.gartevia.reddit.data.vo.ads.AdsVO
import com.gartevia.reddit.databinding.AdsLayoutComposeFeedBinding
import com.gartevia.reddit.ext.requestLayoutWithDelay

/**
 * full width ads layout
 * */
@Composable
fun FeedAdsComposeLayoutFullWidth(adsVO: AdsVO) {
    // Modifier order matters here. The first padding sits outside the shadow, which leaves 16dp of
    // space below the card. The last padding applies inside the background.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .shadow(
                elevation = 16.dp,
                shape = RoundedCornerShape(0),
                ambientColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                spotColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            )
            .background(MaterialTheme.colorScheme.surface)
            .padding(15.dp),
        contentAlignment = Alignment.BottomStart
    ) {
        AndroidViewBinding(factory = AdsLayoutComposeFeedBinding::inflate) {
            feedAdsView.showAds(adsVO.nativeAds)
            // Relayout only once per inflated view; the tag marks it as done
            if (root.tag == null || root.tag != true) {
                root.requestLayoutWithDelay(300L)
                root.setTag(true)
            }
        }
        UpVote(adsVO.randomCount)
    }
}
