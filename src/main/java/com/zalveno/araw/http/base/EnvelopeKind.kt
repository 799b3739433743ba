/*
 * Moshi's enum adapter matches a kind only by its exact name, so a kind missing here fails to
 * parse.
 */
package com.zalveno.araw.http.base

/**
 * The "kind" of a Reddit JSON envelope; the constant names are the JSON values.
 */
enum class EnvelopeKind {
    Listing, t1, t2, t3, t4, t5, t6, more, KarmaList, TrophyList, UserList, LabeledMulti,
    wikipage, wikipagelisting, ModeratedList
}
