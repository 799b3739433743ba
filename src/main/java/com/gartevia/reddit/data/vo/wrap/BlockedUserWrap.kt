/*
 * Wraps a BlockedUser; new instances default to blocked and not updating.
 */
package com.gartevia.reddit.data.vo.wrap

import com.zalveno.araw.models.BlockedUser

data class BlockedUserWrap(
    val blockedUser: BlockedUser,
    val blocked: Boolean = true,
    val updating: Boolean = false
)
