/*
 * Open Graph metadata for a link, made Parcelable through kotlinx.parcelize; only url and shortUrl
 * must be non-null.
 */
package com.gartevia.reddit.data.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OpenGraphVO constructor(
    val title: String?,
    val description: String?,
    val url: String,
    val shortUrl: String,
    val image: String?,
    val siteName: String?,
    val type: String?
) : Parcelable
