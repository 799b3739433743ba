/*
 * Models wiki answers: one page's markdown and HTML with its revision details, a kind-wrapped list
 * of page names, and one revision whose author is unwrapped from its envelope.
 */
package com.zalveno.araw.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveno.araw.http.EnvelopedRedditor
import com.zalveno.araw.http.base.EnvelopeKind

/**
 * Both contents are required. mayRevise defaults to false, so a missing flag reads as no edit
 * rights.
 */
data class WikiPage(
    @Json(name = "content_md") val contentMd: String,
    @Json(name = "content_html") val contentHtml: String,
    @Json(name = "may_revise") val mayRevise: Boolean = false,
    @Json(name = "revision_date") val revisionDate: Long? = null,
    @Json(name = "revision_by") val revisionBy: EnvelopedRedditor? = null
)

/**
 * The data field holds page names as plain strings, not enveloped things.
 */
@JsonClass(generateAdapter = true)
data class WikiPageList(
    @Json(name = "kind") val kind: EnvelopeKind,
    @Json(name = "data") val data: List<String>
)

/** The constructor is the one WikiRevisionJsonAdapter calls; author is read off authorRaw. */
@JsonClass(generateAdapter = true)
data class WikiRevision(
    @Json(name = "id") val id: String,
    @Json(name = "author") val authorRaw: EnvelopedRedditor?,
    @Transient val author: Redditor? = authorRaw?.data,
    @Json(name = "revision_hidden") val revisionHidden: Boolean,
    @Json(name = "reason") val reason: String?,
    @Json(name = "page") val page: String,
    @Json(name = "timestamp") val timestamp: Long
)
