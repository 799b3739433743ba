package com.gartevia.reddit.core.video

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/**
 * The one on-disk video cache the players share; a folder may hold only one SimpleCache.
 */
class VideoCacheManager private constructor() {

    companion object {
        private const val MAX_CACHE_SIZE = 200L * 1024 * 1024

        private val videoCacheManager = VideoCacheManager()

        fun getInstance() = videoCacheManager
    }

    private var videoCache: Cache? = null

    @Synchronized
    fun getVideoCache(context: Context): Cache = videoCache ?: SimpleCache(
        File(context.cacheDir, "video"),
        LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE),
        StandaloneDatabaseProvider(context)
    ).also { videoCache = it }
}
