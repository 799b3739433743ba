/*
 * Derives a Vote from likes. The when needs no else branch because true, false and null cover
 * every Boolean? value.
 */
@file:JvmName("VoteExt")

package com.zalveno.araw.utils

import com.zalveno.araw.models.base.Votable
import com.zalveno.araw.models.enums.Vote

/** The user's vote on the thing, read off `likes` (true up, false down, null none). */
val Votable.vote: Vote
    get() = when (likes) {
        true -> Vote.UPVOTE
        false -> Vote.DOWNVOTE
        null -> Vote.NONE
    }
