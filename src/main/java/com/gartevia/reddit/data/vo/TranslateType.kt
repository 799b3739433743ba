package com.gartevia.reddit.data.vo

/**
 * title
 * self
 * comment
 */
enum class TranslateType {
  /**
   * Tells which part of a post is translated: title, self text or a comment.
   */
  Title,
  Self,
  Comment
}
