package com.gartevia.reddit.ext

import androidx.compose.foundation.lazy.LazyListItemInfo

/**
 * a() is the item height and b() its offset in the viewport; the result is the visible fraction
 * from 0 to 1.
 */
fun LazyListItemInfo.visiblePercentage(viewPortHeight: Int): Float {
    if (b() + a() > viewPortHeight) {
        // 如果底部出现，则计算底部可见占比
        return (viewPortHeight - b()).toFloat() / a()
    }
    // An item that starts inside the viewport and ends before its bottom is fully visible.
    if (b() > 0) {
        // 如果顶部出现，计算为1，底部未出现
        return 1f
    }
    // 顶部未出现，底部可见占比
    return (b() + a()).toFloat() / a()
}
