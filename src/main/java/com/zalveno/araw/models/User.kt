package com.zalveno.araw.models

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/** An entry of a UserList, e.g. a community's moderators. */
@Parcelize
data class User(
    @Json(name = "name") val name: String,
    @Json(name = "id") val id: String? = null,
    @Json(name = "date") val date: Long? = null,
    @Json(name = "mod_permissions") val modPermissions: List<String>? = null
) : Parcelable
