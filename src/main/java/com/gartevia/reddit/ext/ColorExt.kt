package com.gartevia.reddit.ext

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

import com.zalveno.araw.models.enums.Vote

@Composable
fun Vote.upvoteColor(): Color {
    return when (this) {
        Vote.UPVOTE -> MaterialTheme.colorScheme.k()
        Vote.DOWNVOTE -> MaterialTheme.colorScheme.r()
        Vote.NONE -> MaterialTheme.colorScheme.r()
    }
}

@Composable
fun Vote.downvoteColor(): Color {
    return when (this) {
        Vote.UPVOTE -> MaterialTheme.colorScheme.r()
        Vote.DOWNVOTE -> MaterialTheme.colorScheme.i()
        Vote.NONE -> MaterialTheme.colorScheme.r()
    }
}

@Composable
fun Vote.countColor(): Color {
    return when (this) {
        Vote.UPVOTE -> MaterialTheme.colorScheme.k()
        Vote.DOWNVOTE -> MaterialTheme.colorScheme.i()
        Vote.NONE -> MaterialTheme.colorScheme.r()
    }
}

@Composable
fun Vote.backColor(): Color {
    return when (this) {
        Vote.UPVOTE -> MaterialTheme.colorScheme.u()
        Vote.DOWNVOTE -> MaterialTheme.colorScheme.c()
        Vote.NONE -> MaterialTheme.colorScheme.d()
    }
}

// 判断一个color是否是浅色
fun Color.isLight(): Boolean {
    return luminance() > 0.5f
}
