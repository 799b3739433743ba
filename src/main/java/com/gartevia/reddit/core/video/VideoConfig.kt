package com.gartevia.reddit.core.video

/**
 * Where each video was left, so a player shown again resumes there.
 */
class VideoConfig private constructor() {

    companion object {
        private val videoConfig = VideoConfig()

        fun getInstance() = videoConfig
    }

    private val positions = hashMapOf<String, Long>()

    @Synchronized
    fun savePosition(url: String, position: Long) {
        positions[url] = position
    }

    @Synchronized
    fun getPosition(url: String): Long = positions[url] ?: 0L
}
