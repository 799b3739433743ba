package com.zalveno.araw.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveno.araw.models.base.Contribution
import com.zalveno.araw.models.base.Replyable
import com.zalveno.araw.models.base.Saveable
import com.zalveno.araw.models.base.Votable
import com.zalveno.araw.models.commons.FlairRichtext
import com.zalveno.araw.models.commons.Gildings
import com.zalveno.araw.models.commons.Media
import com.zalveno.araw.models.commons.MediaEmbed
import com.zalveno.araw.models.commons.RedditMedia
import com.zalveno.araw.models.commons.SubmissionPreview
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A post (t3). The constructor is the one SubmissionJsonAdapter calls.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Submission(
    @Json(name = "id")
    val id: String,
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
    val authorFlairText: String?,
    @Json(name = "author_flair_text_color")
    val authorFlairTextColor: String?,
    @Json(name = "author_flair_template_id")
    val authorFlairTemplateId: String?,
    @Json(name = "author_flair_type")
    val authorFlairType: String?,
    @Json(name = "author_fullname")
    val authorFullname: String?,
    @Json(name = "can_gild")
    val canGild: Boolean,
    @Json(name = "clicked")
    val clicked: Boolean,
    @Json(name = "created")
    val created: Long,
    @Json(name = "created_utc")
    val createdUtc: Long,
    @Json(name = "crosspost_parent")
    val crosspostParentFullname: String?,
    @Json(name = "crosspost_parent_list")
    val crosspostParentList: List<Submission>?,
    @Json(name = "distinguished")
    val distinguishedRaw: String?,
    @Json(name = "domain")
    val domain: String,
    @Json(name = "edited")
    val editedRaw: @RawValue Any,
    @Json(name = "link_flair_background_color")
    val linkFlairBackgroundColor: String?,
    @Json(name = "link_flair_css_class")
    val linkFlairCssClass: String?,
    @Json(name = "link_flair_richtext")
    val linkFlairRichtext: List<FlairRichtext>?,
    @Json(name = "link_flair_text")
    val linkFlairText: String?,
    @Json(name = "link_flair_text_color")
    val linkFlairTextColor: String?,
    @Json(name = "link_flair_template_id")
    val linkFlairTemplateId: String?,
    @Json(name = "link_flair_type")
    val linkFlairType: String?,
    @Json(name = "gallery_data")
    val galleryData: GalleryData?,
    @Json(name = "gildings")
    val gildings: Gildings,
    @Json(name = "archived")
    val isArchived: Boolean,
    @Json(name = "is_crosspostable")
    val isCrosspostable: Boolean,
    @Json(name = "is_gallery")
    val isGallery: Boolean?,
    @Json(name = "hidden")
    val isHidden: Boolean,
    @Json(name = "locked")
    val isLocked: Boolean,
    @Json(name = "media_only")
    val isMediaOnly: Boolean,
    @Json(name = "is_meta")
    val isMeta: Boolean,
    @Json(name = "pinned")
    val isPinned: Boolean,
    @Json(name = "quarantine")
    val isQuarantined: Boolean,
    @Json(name = "is_reddit_media_domain")
    val isRedditMediaDomain: Boolean,
    @Json(name = "is_robot_indexable")
    val isRobotIndexable: Boolean,
    @Json(name = "saved")
    override val isSaved: Boolean,
    @Json(name = "is_self")
    val isSelf: Boolean,
    @Json(name = "spoiler")
    val isSpoiler: Boolean,
    @Json(name = "stickied")
    val isStickied: Boolean,
    @Json(name = "is_video")
    val isVideo: Boolean,
    @Json(name = "likes")
    override val likes: Boolean?,
    @Json(name = "secure_media")
    val media: Media?,
    @Json(name = "secure_media_embed")
    val mediaEmbed: MediaEmbed,
    @Json(name = "media_metadata")
    val mediaMetadata: Map<String, GalleryMedia>?,
    @Json(name = "media")
    val redditMedia: RedditMedia?,
    @Json(name = "num_crossposts")
    val numCrossposts: Int,
    @Json(name = "num_comments")
    val numComments: Int,
    @Json(name = "over_18")
    val over18: Boolean,
    @Json(name = "permalink")
    val permalink: String,
    @Json(name = "preview")
    val preview: SubmissionPreview?,
    @Json(name = "poll_data")
    val pollData: PollData?,
    @Json(name = "post_hint")
    val postHint: String?,
    @Json(name = "removed_by_category")
    val removedByCategory: String?,
    @Json(name = "score")
    override val score: Int,
    @Json(name = "selftext")
    val selfText: String?,
    @Json(name = "selftext_html")
    val selfTextHtml: String?,
    @Json(name = "subreddit")
    val subreddit: String,
    @Json(name = "subreddit_id")
    val subredditId: String,
    @Json(name = "subreddit_name_prefixed")
    val subredditNamePrefixed: String,
    @Json(name = "subreddit_subscribers")
    val subredditSubscribers: Int,
    @Json(name = "thumbnail")
    val thumbnailUrl: String?,
    @Json(name = "thumbnail_width")
    val thumbnailWidth: Int?,
    @Json(name = "thumbnail_height")
    val thumbnailHeight: Int?,
    @Json(name = "title")
    val title: String,
    @Json(name = "upvote_ratio")
    val upvoteRatio: Float?,
    @Json(name = "url")
    val url: String,
    @Json(name = "url_overridden_by_dest")
    val cover: String?,
    @Json(name = "sr_detail")
    val subredditDetail: SubredditDetail?
) : Votable, Saveable, Replyable, Contribution, Parcelable
