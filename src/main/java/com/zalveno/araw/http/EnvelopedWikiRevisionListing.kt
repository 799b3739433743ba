/*
 * An envelope wrapping a WikiRevisionListing; kind and data map to the JSON names kind and data,
 * and both must be non-null.
 */
package com.zalveno.araw.http

import com.zalveno.araw.http.base.Envelope
import com.zalveno.araw.http.base.EnvelopeKind
import com.zalveno.araw.http.listings.WikiRevisionListing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EnvelopedWikiRevisionListing(
    @Json(name = "kind")
    override val kind: EnvelopeKind,
    @Json(name = "data")
    override val data: WikiRevisionListing
) : Envelope<WikiRevisionListing>
