/*
 * Composable that shows the native ad from AdsVO under a thin divider, inside a full-width column
 * on the theme surface colour. The ad comes from an inflated view binding. Each update hands the
 * ad to the bound view's showAds, and a tag on the root view allows only one delayed relayout
 * request.
 */
package com.gartevia.reddit.widget.ads

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.gartevia.reddit.data.vo.ads.AdsVO
import com.gartevia.reddit.databinding.AdsLayoutComposeDetailBinding
import com.gartevia.reddit.ext.requestLayoutWithDelay

@Composable
fun DetailAdsComposeLayout(adsVO: AdsVO) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
    ) {
        // A full-width 1dp line in the outline colour at 10% alpha separates the ad from the
        // content above it.
        Spacer(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.outline.copy(alpha = 0.1f))
        )
        // This update lambda runs after inflation and again on recomposition, so everything in it
        // must cope with repeat calls.
        AndroidViewBinding(factory = AdsLayoutComposeDetailBinding::inflate, modifier = Modifier) {
            feedAdsView.showAds(adsVO.nativeAds)
            // Relayout only once per inflated view; the tag marks it as done
            if (root.tag == null || root.tag != true) {
                root.requestLayoutWithDelay(300L)
                root.setTag(true)
            }
        }
    }
}
