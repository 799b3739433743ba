/*
 * Pairs a kind with a full Subreddit. The generated adapter throws if either key is missing or
 * null.
 */
package com.zalveno.araw.http

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveno.araw.http.base.Envelope
import com.zalveno.araw.http.base.EnvelopeKind
import com.zalveno.araw.models.Subreddit

@JsonClass(generateAdapter = true)
class EnvelopedSubreddit(
    @Json(name = "kind")
    override val kind: EnvelopeKind,
    @Json(name = "data")
    override val data: Subreddit
) : Envelope<Subreddit>
