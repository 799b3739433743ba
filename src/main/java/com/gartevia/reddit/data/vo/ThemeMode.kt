package com.gartevia.reddit.data.vo

/**
 * 0 FOLLOW_SYSTEM
 * 1 LIGHT
 * 2 DARK
 */
enum class ThemeMode {
  /**
   * The ordinals 0, 1 and 2 match the doc comment, so reordering values changes those numbers.
   */
  FOLLOW_SYSTEM,
  LIGHT,
  DARK
}
