/*
 * Models a comment for comment trees and contribution listings. editedRaw is Any because edited
 * arrives as either false or a timestamp, and @RawValue makes Parcelize write it as a plain value.
 * When Reddit sent no reply listing, EnvelopedDataAdapterFactory gives a null repliesRaw and so a
 * null replies. Otherwise replies lists each child's data, which may be a Comment or a
 * MoreComments. filtered is the only mutable field, and it and translatedBody take their defaults
 * when their keys are absent.
 */
package com.zalveno.araw.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveno.araw.http.EnvelopedCommentDataListing
import com.zalveno.araw.models.base.CommentData
import com.zalveno.araw.models.base.Contribution
import com.zalveno.araw.models.base.Replyable
import com.zalveno.araw.models.base.Saveable
import com.zalveno.araw.models.base.Votable
import com.zalveno.araw.models.commons.FlairRichtext
import com.zalveno.araw.models.commons.Gildings
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A comment (t1). The constructor is the one CommentJsonAdapter calls; replies and
 * submissionFullname have no JSON key and are taken from repliesRaw and linkId.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Comment(
    @Json(name = "id")
    override val id: String,
    @Json(name = "name")
    override val fullname: String,
    @Json(name = "all_awardings")
    val allAwarding: List<Awarding>?,
    @Json(name = "author")
    val author: String,
    @Json(name = "author_flair_background_color")
    val authorFlairBackgroundColor: String?,
    @Json(name = "author_flair_css_class")
    val authorFlairCssClass: String?,
    @Json(name = "author_flair_richtext")
    val authorFlairRichtext: List<FlairRichtext>?,
    @Json(name = "author_flair_text")
    val authorFlairtext: String?,
    @Json(name = "author_flair_text_color")
    val authorFlairTextColor: String?,
    @Json(name = "author_flair_template_id")
    val authorFlairTemplateId: String?,
    @Json(name = "author_flair_type")
    val authorFlairType: String?,
    @Json(name = "body")
    val body: String,
    @Json(name = "body_html")
    val bodyHtml: String,
    @Json(name = "can_gild")
    val canGild: Boolean,
    @Json(name = "created")
    val created: Long,
    @Json(name = "created_utc")
    val createdUtc: Long,
    @Json(name = "edited")
    val editedRaw: @RawValue Any,
    @Json(name = "depth")
    override val depth: Int = 0,
    @Json(name = "distinguished")
    val distinguishedRaw: String?,
    @Json(name = "archived")
    val isArchived: Boolean,
    @Json(name = "locked")
    val isLocked: Boolean,
    @Json(name = "saved")
    override val isSaved: Boolean,
    @Json(name = "score_hidden")
    val isScoreHidden: Boolean,
    @Json(name = "stickied")
    val isStickied: Boolean,
    @Json(name = "is_submitter")
    val isSubmitter: Boolean,
    @Json(name = "likes")
    override val likes: Boolean?,
    @Json(name = "link_title")
    val linkTitle: String?,
    @Json(name = "link_author")
    val linkAuthor: String?,
    @Json(name = "link_id")
    val linkId: String?,
    @Json(name = "link_url")
    val linkUrl: String?,
    @Json(name = "link_permalink")
    val linkPermalink: String?,
    @Json(name = "gildings")
    val gildings: Gildings,
    @Json(name = "parent_id")
    val parentId: String,
    @Json(name = "permalink")
    val permalink: String,
    @Json(name = "profile_img")
    val profileImg: String?,
    @Json(name = "profile_over_18")
    val profileOver18: Boolean?,
    @Json(name = "replies")
    val repliesRaw: EnvelopedCommentDataListing?,
    val replies: List<CommentData>? = repliesRaw?.data?.children?.map { it.data },
    val submissionFullname: String? = linkId,
    @Json(name = "score")
    override val score: Int,
    @Json(name = "subreddit")
    val subreddit: String,
    @Json(name = "subreddit_id")
    val subredditId: String,
    @Json(name = "subreddit_name_prefixed")
    val subredditNamePrefixed: String,
    @Json(name = "translatedBody")
    val translatedBody: String? = null,
    @Json(name = "filtered")
    var filtered: Boolean = false
) : CommentData, Votable, Saveable, Replyable, Contribution, Parcelable {
    // True only when replies holds at least one node. A null repliesRaw gives null replies and
    // false, an empty children list gives false, and a lone MoreComments child gives true. copy()
    // carries the current replies along, so copying with a new repliesRaw leaves replies and this
    // value unchanged unless replies is passed too.
    val hasReplies: Boolean get() = !replies.isNullOrEmpty()
}
