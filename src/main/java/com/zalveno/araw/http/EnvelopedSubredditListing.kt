/*
 * An envelope that pairs a kind with a SubredditListing payload, with the JSON member names fixed
 * by the Json annotations.
 */
package com.zalveno.araw.http

import com.zalveno.araw.http.base.Envelope
import com.zalveno.araw.http.base.EnvelopeKind
import com.zalveno.araw.http.listings.SubredditListing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EnvelopedSubredditListing(
    @Json(name = "kind")
    override val kind: EnvelopeKind,
    @Json(name = "data")
    override val data: SubredditListing
) : Envelope<SubredditListing>
