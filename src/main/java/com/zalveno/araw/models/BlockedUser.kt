package com.zalveno.araw.models

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/** An entry of prefs/blocked; id is the user's fullname (t2_…). */
@Parcelize
data class BlockedUser(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "date") val date: Long? = null,
    @Json(name = "icon_img") val iconImg: String? = null
) : Parcelable
