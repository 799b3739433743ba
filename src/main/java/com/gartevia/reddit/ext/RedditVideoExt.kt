/*
 * Derives playback addresses from a RedditVideo's fallbackUrl: the video stream as it is, and a
 * guessed audio-track address.
 */
package com.gartevia.reddit.ext

import com.zalveno.araw.models.commons.RedditVideo

/**
 * The fallback url is used unchanged as the video address.
 */
fun RedditVideo.videoUrl(): String = fallbackUrl

/**
 * Reddit serves a DASH video's sound as a separate track beside the picture
 * (".../DASH_720.mp4?source=fallback" -> ".../DASH_AUDIO_128.mp4"); empty when the url is not a DASH one.
 */
fun RedditVideo.audioUrl(): String =
    if (fallbackUrl.contains("/DASH_")) fallbackUrl.substringBefore("/DASH_") + "/DASH_AUDIO_128.mp4" else ""
