/*
 * Gives each vote choice its direction number: up is 1, down is -1 and none is 0.
 */
package com.zalveno.araw.models.enums

/** dir is the value Reddit's api/vote takes. */
enum class Vote(val dir: Int) {
    UPVOTE(1), DOWNVOTE(-1), NONE(0)
}
