/*
 * Holds the VideoCacheManager it is given and declares no methods of its own.
 */
package com.gartevia.reddit.domain.usecase.cache

import com.gartevia.reddit.core.video.VideoCacheManager

class ReleaseVideoCacheUseCase(
    private val videoCacheManager: VideoCacheManager,
)
