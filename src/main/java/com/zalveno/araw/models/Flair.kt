package com.zalveno.araw.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.zalveno.araw.models.commons.FlairRichtext
import kotlinx.parcelize.Parcelize

/** A post flair template of a community (r/{sub}/api/link_flair_v2). */
@Parcelize
data class Flair(
    @Json(name = "id") val id: String,
    @Json(name = "text") val text: String? = null,
    @Json(name = "text_color") val textColor: String? = null,
    @Json(name = "background_color") val backgroundColor: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "richtext") val richText: List<FlairRichtext>? = null,
    @Json(name = "text_editable") val textEditable: Boolean? = null
) : Parcelable
