/*
 * Draws a centered, 48dp-tall strip of equal-width text tabs and reports taps by index through
 * onTabSelected. Selection belongs to the caller: the row only compares each tab's index with
 * selectedIndex, then recolors that tab's label and draws a thin bar at its bottom. So the
 * highlight moves only when the caller recomposes with a new selectedIndex.
 */
package com.gartevia.reddit.widget.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.ext.rippleClickable

/**
 * A row of fixed-width text tabs; the selected tab is drawn with an underline.
 */
@Composable
fun RedditTabRow(
    tabData: List<String>,
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    tabWidth: Dp,
    onTabSelected: (index: Int) -> Unit,
) {
    // Tabs do not stretch: the content width is tabData.size times tabWidth, so three tabs at
    // 100dp take 300dp, centered within whatever width the modifier gives.
    Row(
        modifier = modifier.height(48.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        tabData.map {
            // indexOf returns the first match, so with duplicate titles every copy gets the first
            // copy's index, both for highlighting and for the index sent on tap.
            val currentIndex = tabData.indexOf(it)
            // A selectedIndex outside 0 until tabData.size highlights no tab.
            val isSelected = currentIndex == selectedIndex
            // BottomCenter alignment is what pins the 2dp underline to the bottom edge, while the
            // nested full-size Box keeps the label vertically centered.
            Box(
                modifier = Modifier.fillMaxHeight().width(tabWidth).rippleClickable {
                    onTabSelected.invoke(currentIndex)
                },
                contentAlignment = Alignment.BottomCenter
            ) {
                val textColor = if (isSelected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.body1,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = textColor,
                    )
                }
                if (isSelected) {
                    // An empty Text with a fixed 2dp height serves only as the colored bar, and it
                    // is drawn after the label so it sits on top of it.
                    Text(
                        text = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(2.dp)
                            .clip(RoundedCornerShape(1))
                            .background(MaterialTheme.colors.secondary),
                    )
                }
            }
        }
    }
}
