/*
 * Six submission kinds; unlike PostType it adds GALLERY and calls text posts SELF.
 */
package com.gartevia.reddit.data.vo

enum class SubmissionType {
  VIDEO,
  IMAGE,
  GALLERY,
  LINK,
  SELF,
  POLL,
}
