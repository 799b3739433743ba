/*
 * Holds the pieces nested inside posts: flair parts, award counts, image sizes, embeds, Reddit
 * video and previews, plus the kinds a new post may have. Every type here is parcelable, so a post
 * that carries them can be parcelled whole. Nearly every field defaults to null, so missing keys
 * still parse.
 */
package com.zalveno.araw.models.commons

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * The JSON keys are single letters, and the Json annotations map them to readable property names.
 */
@Parcelize
data class FlairRichtext(
    @Json(name = "e") val type: String? = null,
    @Json(name = "t") val text: String? = null,
    @Json(name = "u") val url: String? = null,
    @Json(name = "a") val alias: String? = null
) : Parcelable

/**
 * Each count is null, not zero, when that award key is absent.
 */
@Parcelize
data class Gildings(
    @Json(name = "gid_1") val silver: Int? = null,
    @Json(name = "gid_2") val gold: Int? = null,
    @Json(name = "gid_3") val platinum: Int? = null
) : Parcelable

/**
 * Unlike most types here, all three fields are required, so an image entry without url, width or
 * height fails to parse.
 */
@Parcelize
data class ImageDetail(
    @Json(name = "url") val url: String,
    @Json(name = "width") val width: Int,
    @Json(name = "height") val height: Int
) : Parcelable

@Parcelize
data class MediaEmbed(
    @Json(name = "content") val content: String? = null,
    @Json(name = "width") val width: Int? = null,
    @Json(name = "height") val height: Int? = null,
    @Json(name = "media_domain_url") val mediaDomainUrl: String? = null
) : Parcelable

/** An embed from another site (secure_media). */
@Parcelize
data class Media(
    @Json(name = "type") val type: String? = null,
    @Json(name = "oembed") val oembed: OEmbed? = null,
    @Json(name = "reddit_video") val redditVideo: RedditVideo? = null
) : Parcelable

@Parcelize
data class OEmbed(
    @Json(name = "provider_name") val providerName: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "html") val html: String? = null,
    @Json(name = "thumbnail_url") val thumbnailUrl: String? = null,
    @Json(name = "width") val width: Int? = null,
    @Json(name = "height") val height: Int? = null
) : Parcelable

/** A submission's "media": Reddit-hosted video, or an embed. */
@Parcelize
data class RedditMedia(
    @Json(name = "type") val type: String? = null,
    @Json(name = "oembed") val oembed: OEmbed? = null,
    @Json(name = "reddit_video") val redditVideo: RedditVideo? = null
) : Parcelable

/**
 * fallbackUrl is the only required field. isGif defaults to false when it is absent.
 */
@Parcelize
data class RedditVideo(
    @Json(name = "fallback_url") val fallbackUrl: String,
    @Json(name = "dash_url") val dashUrl: String? = null,
    @Json(name = "hls_url") val hlsUrl: String? = null,
    @Json(name = "scrubber_media_url") val scrubberMediaUrl: String? = null,
    @Json(name = "width") val width: Int? = null,
    @Json(name = "height") val height: Int? = null,
    @Json(name = "duration") val duration: Int? = null,
    @Json(name = "is_gif") val isGif: Boolean = false,
    @Json(name = "transcoding_status") val transcodingStatus: String? = null
) : Parcelable

/**
 * images holds PreviewImage entries, each with a full-size source and a list of smaller
 * resolutions.
 */
@Parcelize
data class SubmissionPreview(
    @Json(name = "images") val images: List<PreviewImage>? = null,
    @Json(name = "reddit_video_preview") val redditVideoPreview: RedditVideo? = null,
    @Json(name = "enabled") val enabled: Boolean? = null
) : Parcelable

@Parcelize
data class PreviewImage(
    @Json(name = "id") val id: String? = null,
    @Json(name = "source") val source: ImageDetail? = null,
    @Json(name = "resolutions") val resolutions: List<ImageDetail>? = null
) : Parcelable

/** The `kind` of api/submit. */
enum class SubmissionKind(val requestName: String) {
    /**
     * requestName is the string sent as the kind of a new post; for example, IMAGE sends image.
     */
    SELF("self"), LINK("link"), IMAGE("image"), VIDEO("video")
}
