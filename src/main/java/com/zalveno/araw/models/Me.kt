/*
 * Holds the signed-in account. Only id and name are required, and every other field falls back to
 * its default when Reddit omits it.
 */
package com.zalveno.araw.models

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/** The signed-in account (api/v1/me). */
@Parcelize
data class Me(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "icon_img") val iconImg: String? = null,
    @Json(name = "created_utc") val createdUtc: Long? = null,
    @Json(name = "link_karma") val linkKarma: Int = 0,
    @Json(name = "comment_karma") val commentKarma: Int = 0,
    @Json(name = "total_karma") val totalKarma: Int? = null,
    @Json(name = "awarder_karma") val awarderKarma: Int? = null,
    @Json(name = "awardee_karma") val awardeeKarma: Int? = null,
    @Json(name = "over_18") val over18: Boolean? = null,
    @Json(name = "has_mail") val hasMail: Boolean? = null,
    @Json(name = "inbox_count") val inboxCount: Int? = null,
    @Json(name = "subreddit") val subreddit: RedditorSubreddit? = null
) : Parcelable {
    /**
     * Built by adding the t2_ prefix to id, so id "abc" gives "t2_abc". It is computed on each
     * read and is not parcelled.
     */
    val fullname: String get() = "t2_$id"
}
