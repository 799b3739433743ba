/*
 * Models one award from all_awardings, with its price, counts and icons. The generated adapter
 * rejects a missing or null value for any field, since none is nullable or has a default.
 */
package com.zalveno.araw.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveno.araw.models.commons.ImageDetail
import kotlinx.parcelize.Parcelize

/**
 * fullname holds the JSON name key, not the id.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Awarding(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val fullname: String,
    @Json(name = "award_type")
    val awardType: String,
    @Json(name = "count")
    val count: Int,
    @Json(name = "coin_price")
    val coinPrice: Int,
    @Json(name = "coin_reward")
    val coinReward: Int,
    @Json(name = "description")
    val description: String,
    @Json(name = "icon_url")
    val iconUrl: String,
    @Json(name = "icon_width")
    val iconWidth: Int,
    @Json(name = "icon_height")
    val iconHeight: Int,
    @Json(name = "resized_icons")
    val resizedIcons: List<ImageDetail>,
    @Json(name = "static_icon_url")
    val staticIconUrl: String,
    @Json(name = "static_icon_width")
    val staticIconWidth: Int,
    @Json(name = "static_icon_height")
    val staticIconHeight: Int,
    @Json(name = "resized_static_icons")
    val resizedStaticIcons: List<ImageDetail>,
    @Json(name = "is_enabled")
    val isEnabled: Boolean
) : Parcelable
