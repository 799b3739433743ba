/*
 * Holds a custom feed description as markdown and HTML. The generated adapter rejects either key
 * if it is missing or null.
 */
package com.zalveno.araw.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class MultiDescription(
    @Json(name = "body_md") val bodyMkdn: String,
    @Json(name = "body_html") val bodyHtml: String
) : Parcelable
