@file:JvmName("GetVote")

package com.zalveno.araw.utils

import com.zalveno.araw.models.base.Votable
import com.zalveno.araw.models.enums.Vote

/** The same as [vote], for callers that ask for it as a function. */
fun Votable.getVote(): Vote = vote
