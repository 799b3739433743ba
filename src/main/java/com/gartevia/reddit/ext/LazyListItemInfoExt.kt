package com.gartevia.reddit.ext

import androidx.compose.foundation.lazy.LazyListItemInfo

/**
 * size is the item height and offset its offset in the viewport; the result is the visible
 * fraction from 0 to 1.
 */
fun LazyListItemInfo.visiblePercentage(viewPortHeight: Int): Float {
    if (offset + size > viewPortHeight) {
        // 如果底部出现，则计算底部可见占比
        return (viewPortHeight - offset).toFloat() / size
    }
    // An item that starts inside the viewport and ends before its bottom is fully visible.
    if (offset > 0) {
        // 如果顶部出现，计算为1，底部未出现
        return 1f
    }
    // 顶部未出现，底部可见占比
    return (offset + size).toFloat() / size
}
