/*
 * Opens the same file in two MediaExtractor instances, one per track, so video and audio samples
 * can be read independently. The constructor picks the first video and first audio track.
 * readBuffer pulls one sample at a time and records its time and flags. release must be called
 * when done.
 */
package com.gartevia.reddit.utils

import android.media.MediaExtractor
import android.media.MediaFormat
import java.nio.ByteBuffer

/**
 * Reads the samples of a media file's first video track and first audio track, one at a time,
 * for muxing; curSampleTime and curSampleFlags belong to the sample last read.
 */
class MyExtractor(path: String) {
    private val videoExtractor = MediaExtractor().apply { setDataSource(path) }
    private val audioExtractor = MediaExtractor().apply { setDataSource(path) }

    var videoFormat: MediaFormat? = null
        private set
    var audioFormat: MediaFormat? = null
        private set
    var curSampleTime: Long = 0
        private set
    var curSampleFlags: Int = 0
        private set

    /**
     * Only the video extractor's track list is scanned; because both extractors open the same
     * path, its indices also fit the audio one. Tracks without a mime are skipped, and a missing
     * track type leaves its format null.
     */
    init {
        for (i in 0 until videoExtractor.trackCount) {
            val format = videoExtractor.getTrackFormat(i)
            val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
            if (mime.startsWith("video/") && videoFormat == null) {
                videoFormat = format
                videoExtractor.selectTrack(i)
            } else if (mime.startsWith("audio/") && audioFormat == null) {
                audioFormat = format
                audioExtractor.selectTrack(i)
            }
        }
    }

    /** Reads the next sample of the video or the audio track into [buffer]; its size, or -1 at the end. */
    fun readBuffer(buffer: ByteBuffer, video: Boolean): Int {
        val extractor = if (video) videoExtractor else audioExtractor
        buffer.clear()
        val size = extractor.readSampleData(buffer, 0)
        // At the end of the track curSampleTime and curSampleFlags keep the previous sample's
        // values.
        if (size < 0) return -1
        curSampleTime = extractor.sampleTime
        curSampleFlags = extractor.sampleFlags
        extractor.advance()
        return size
    }

    fun release() {
        videoExtractor.release()
        audioExtractor.release()
    }
}
