/*
 * Models an inbox entry. The generated adapter requires every non-nullable field, so a message
 * without context, dest, subject or type fails to parse. The JSON key was_comment maps to
 * isComment, new maps to isUnread, and name maps to fullname.
 */
package com.zalveno.araw.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveno.araw.models.base.Replyable
import kotlinx.parcelize.Parcelize

/**
 * A private message (t4) or an inbox comment reply. The constructor is the one MessageJsonAdapter
 * calls.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Message(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    override val fullname: String,
    @Json(name = "author")
    val author: String?,
    @Json(name = "body")
    val body: String,
    @Json(name = "body_html")
    val bodyHtml: String,
    @Json(name = "context")
    val context: String,
    @Json(name = "created")
    val created: Long,
    @Json(name = "created_utc")
    val createdUtc: Long,
    @Json(name = "dest")
    val dest: String,
    @Json(name = "distinguished")
    val distinguished: String?,
    @Json(name = "first_message")
    val firstMessage: Long?,
    @Json(name = "first_message_name")
    val firstMessageName: String?,
    @Json(name = "was_comment")
    val isComment: Boolean,
    @Json(name = "new")
    val isUnread: Boolean,
    @Json(name = "likes")
    val likes: Boolean?,
    @Json(name = "num_comments")
    val numComments: Int?,
    @Json(name = "parent_id")
    val parentId: String?,
    @Json(name = "score")
    val score: Int,
    @Json(name = "subject")
    val subject: String,
    @Json(name = "subreddit")
    val subreddit: String?,
    @Json(name = "subreddit_name_prefixed")
    val subredditNamePrefixed: String?,
    @Json(name = "type")
    val type: String
) : Replyable, Parcelable {
    /**
     * Gives distinguished under the same name Comment uses. It is computed and not parcelled.
     */
    val distinguishedRaw: String? get() = distinguished
}
