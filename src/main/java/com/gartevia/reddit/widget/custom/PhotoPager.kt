/*
 * Embeds a PhotoPagerView in Compose, backed by a PhotoPagerAdapter over urlList. It opens at the
 * given page and reports each newly selected index through onSelected. Long clicks on an item pass
 * the adapter's string to onLongClick.
 */
package com.gartevia.reddit.widget.custom

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.viewpager.widget.ViewPager

@Composable
fun PhotoPager(
    urlList: List<String>,
    page: Int,
    onSelected: (Int) -> Unit,
    onLongClick: (String) -> Unit,
) {
    // All setup happens in factory, which runs once when the view is created, so later changes to
    // urlList or page are not applied.
    AndroidView(
        factory = {
            PhotoPagerView(it).apply {
                this.setAdapter(PhotoPagerAdapter(urlList).apply {
                    this.itemLongClick = {
                        onLongClick(it)
                    }
                })
                // This comes after setAdapter because the pager needs items before it can select
                // one.
                this.setCurrentItem(page)
                // Only page selection is forwarded; the two scroll callbacks do nothing.
                addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {}

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                    override fun onPageSelected(position: Int) {
                        onSelected(position)
                    }
                })
            }
        },
        modifier = Modifier.fillMaxWidth()
    )
}
