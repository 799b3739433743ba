/*
 * An envelope for a WikiPage in which kind and data may be null, with optional reason and message
 * strings that default to null when absent.
 */
package com.zalveno.araw.http

import com.zalveno.araw.http.base.Envelope
import com.zalveno.araw.http.base.EnvelopeKind
import com.zalveno.araw.models.WikiPage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EnvelopedWikiPage(
    @Json(name = "kind")
    override val kind: EnvelopeKind?,
    @Json(name = "data")
    override val data: WikiPage?,
    @Json(name = "reason")
    val reason: String? = null,
    @Json(name = "message")
    val message: String? = null
) : Envelope<WikiPage?>
