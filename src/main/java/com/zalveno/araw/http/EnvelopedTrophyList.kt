/*
 * Holds a kind and a TrophyList. Unlike the sibling envelope classes, it does not implement
 * Envelope.
 */
package com.zalveno.araw.http

import com.zalveno.araw.http.base.EnvelopeKind
import com.zalveno.araw.models.TrophyList

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EnvelopedTrophyList(
    @Json(name = "kind")
    val kind: EnvelopeKind,
    @Json(name = "data")
    val data: TrophyList
)
