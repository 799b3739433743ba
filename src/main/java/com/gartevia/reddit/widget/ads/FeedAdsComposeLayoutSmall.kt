/*
 * Flat, compact version of the feed ad item: the same bind-then-relayout-once flow inside a
 * full-width Column, followed by a thin divider instead of a shadowed card.
 */
package com.gartevia.reddit.widget.ads

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding

import com.gartevia.reddit.data.vo.ads.AdsVO
import com.gartevia.reddit.databinding.AdsLayoutComposeFeedSmallBinding
import com.gartevia.reddit.ext.requestLayoutWithDelay

@Composable
fun FeedAdsComposeLayoutSmall(adsVO: AdsVO) {
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(color = MaterialTheme.colorScheme.surface)
    ) {
        // Padding goes on the binding's own modifier, so the Column's surface background still
        // spans the full width, including the padded area.
        AndroidViewBinding(AdsLayoutComposeFeedSmallBinding::inflate, modifier = Modifier.padding(15.dp)) {
            feedAdsView.showAds(adsVO.nativeAds)
            // Only schedule the delayed relayout the first time this root is bound
            if (root.tag != true) {
                root.requestLayoutWithDelay(300)
                root.tag = true
            }
        }
        // This 1dp line at 10% outline alpha separates the ad from the next feed row. As a Column
        // child, it sits below the ad view.
        Spacer(modifier = Modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.1f)))
    }
}
