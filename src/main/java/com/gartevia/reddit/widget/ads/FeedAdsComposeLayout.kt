/*
 * Shows a native ad as a rounded, shadowed card in a Compose feed by inflating an XML binding
 * whose feedAdsView displays adsVO.nativeAds, with UpVote taking adsVO.randomCount. Modifiers
 * apply outside-in: outer padding, shadow, surface background, inner padding.
 */
package com.gartevia.reddit.widget.ads

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding

import com.gartevia.reddit.data.vo.ads.AdsVO
import com.gartevia.reddit.databinding.AdsLayoutComposeFeedBinding
import com.gartevia.reddit.ext.requestLayoutWithDelay

@Composable
fun FeedAdsComposeLayout(adsVO: AdsVO) {
    Box(
        modifier = Modifier
            .padding(horizontal = 14.dp, vertical = 6.dp)
            .fillMaxWidth(1f)
            .shadow(
                16.dp,
                shape = RoundedCornerShape(24),
                ambientColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                spotColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
            )
            .background(color = MaterialTheme.colorScheme.surface)
            .padding(15.dp)
    ) {
        AndroidViewBinding(AdsLayoutComposeFeedBinding::inflate) {
            feedAdsView.showAds(adsVO.nativeAds)
            // Only schedule the delayed relayout the first time this root is bound
            if (root.tag != true) {
                root.requestLayoutWithDelay(300)
                root.tag = true
            }
        }
        // Box stacks its children, so UpVote is drawn over the ad view and not below it.
        UpVote(adsVO.randomCount)
    }
}
