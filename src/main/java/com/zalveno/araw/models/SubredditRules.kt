/*
 * Holds a community's rule list, where each rule has its optional texts and priority, next to the
 * site-wide rules kept as plain strings.
 */
package com.zalveno.araw.models

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Only shortName is required, so a rule without it cannot be built; every other field defaults to
 * null.
 */
@Parcelize
data class SubredditRule(
    @Json(name = "kind") val kind: String? = null,
    @Json(name = "short_name") val shortName: String,
    @Json(name = "description") val description: String? = null,
    @Json(name = "description_html") val descriptionHtml: String? = null,
    @Json(name = "violation_reason") val violationReason: String? = null,
    @Json(name = "priority") val priority: Int? = null
) : Parcelable

/** r/{sub}/about/rules: the community's rules and Reddit's site rules. */
data class SubredditRules(
    @Json(name = "rules") val rules: List<SubredditRule>,
    @Json(name = "site_rules") val siteRules: Array<String>
)
