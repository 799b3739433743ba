package com.gartevia.reddit.data.vo

/**
 * 播放状态
 * idle
 * pause
 * resume
 */
enum class VideoState {

  /**
   * Playback state of a video: IDLE before playing, then PAUSE or RESUME.
   */
  IDLE,
  PAUSE,
  RESUME
}
