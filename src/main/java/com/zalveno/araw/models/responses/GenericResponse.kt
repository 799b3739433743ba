/*
 * Models the wrapped answers of form posts. GenericResponse and MoreChildrenResponse each hold a
 * json object with an error list and data, and both are optional, so an answer may carry neither.
 */
package com.zalveno.araw.models.responses

import com.squareup.moshi.Json
import com.zalveno.araw.http.EnvelopedComment
import com.zalveno.araw.http.EnvelopedCommentData

/**
 * The answer of an `api_type=json` form post: {"json": {"errors": [[code, message, field]], "data": …}}.
 */
data class GenericResponse(
    @Json(name = "json") val json: GenericJson
)

/**
 * Each error is a list of strings, and the outer list is null when the errors key is absent.
 */
data class GenericJson(
    @Json(name = "errors") val errors: List<List<String>>? = null,
    @Json(name = "data") val data: GenericJsonData? = null
)

/** things: the comments api/comment and api/morechildren answer with; url/id/name: a new post. */
data class GenericJsonData(
    @Json(name = "things") val things: List<EnvelopedComment>? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null
)

/** The answer of api/morechildren: comments and "more" nodes, flat, in display order. */
data class MoreChildrenResponse(
    @Json(name = "json") val json: MoreChildrenJson
)

data class MoreChildrenJson(
    @Json(name = "errors") val errors: List<List<String>>? = null,
    @Json(name = "data") val data: MoreChildrenData? = null
)

/**
 * things defaults to an empty list, so a data object without things yields no comments rather than
 * null.
 */
data class MoreChildrenData(
    @Json(name = "things") val things: List<EnvelopedCommentData> = emptyList()
)
