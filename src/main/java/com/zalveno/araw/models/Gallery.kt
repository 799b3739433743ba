/*
 * Models gallery posts. GalleryData lists the items in order, each naming a media_id, while
 * GalleryMedia and GallerySource describe one media_metadata entry. GalleryImage is what a new
 * gallery post sends. Every field except the media ids has a default.
 */
package com.zalveno.araw.models

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/** A gallery post's item order (gallery_data). */
@Parcelize
data class GalleryData(
    @Json(name = "items") val items: List<GalleryItem>? = null
) : Parcelable

/**
 * mediaId is the only field without a default, so an item without media_id cannot be built.
 */
@Parcelize
data class GalleryItem(
    @Json(name = "media_id") val mediaId: String,
    @Json(name = "id") val id: Long? = null,
    @Json(name = "caption") val caption: String? = null
) : Parcelable

/** One entry of media_metadata: m is the mime type, s the source. */
@Parcelize
data class GalleryMedia(
    @Json(name = "status") val status: String? = null,
    @Json(name = "e") val type: String? = null,
    @Json(name = "m") val m: String? = null,
    @Json(name = "s") val s: GallerySource? = null
) : Parcelable

/**
 * All five fields default to null, so a source may carry any subset of them.
 */
@Parcelize
data class GallerySource(
    @Json(name = "u") val u: String? = null,
    @Json(name = "gif") val gif: String? = null,
    @Json(name = "mp4") val mp4: String? = null,
    @Json(name = "x") val x: Int? = null,
    @Json(name = "y") val y: Int? = null
) : Parcelable

/** An item of a gallery post to submit. */
@Parcelize
data class GalleryImage(
    @Json(name = "media_id") val mediaId: String,
    @Json(name = "caption") val caption: String = "",
    @Json(name = "outbound_url") val outboundUrl: String = ""
) : Parcelable
