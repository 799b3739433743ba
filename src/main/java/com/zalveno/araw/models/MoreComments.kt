package com.zalveno.araw.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveno.araw.models.base.CommentData
import kotlinx.parcelize.Parcelize

/**
 * A "more" node of a comment tree: the ids of comments not sent yet. The constructor is the one
 * MoreCommentsJsonAdapter calls; the four parameters without a JSON key keep their defaults.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class MoreComments(
    @Json(name = "id")
    override val id: String,
    @Json(name = "name")
    override val fullname: String,
    @Json(name = "count")
    val count: Int,
    @Json(name = "depth")
    override val depth: Int,
    @Json(name = "parent_id")
    val parentId: String,
    @Json(name = "children")
    val children: List<String>,
    val submissionFullname: String? = null,
    val loadedComments: List<CommentData>? = null,
    val isContinueThread: Boolean = false,
    val loadedCount: Int = 0,
    @Json(name = "loading")
    var loading: Boolean = false
) : CommentData, Parcelable
