/*
 * Holds one mutable RedditSubmission reference, null until a caller sets it.
 */
package com.gartevia.reddit.data

import com.gartevia.reddit.data.vo.wrap.RedditSubmission

class DataWrapper {
    var redditSubmission: RedditSubmission? = null
}
