/*
 * Wraps a page of communities for RedditApi.subreddits. Its children are EnvelopedSubredditData,
 * and EnvelopedDataAdapterFactory picks the class of each one.
 */
package com.zalveno.araw.http

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveno.araw.http.base.Envelope
import com.zalveno.araw.http.base.EnvelopeKind
import com.zalveno.araw.http.listings.SubredditDataListing

@JsonClass(generateAdapter = true)
class EnvelopedSubredditDataListing(
    @Json(name = "kind")
    override val kind: EnvelopeKind,
    @Json(name = "data")
    override val data: SubredditDataListing
) : Envelope<SubredditDataListing>
