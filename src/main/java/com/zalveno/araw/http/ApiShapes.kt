/*
 * Moshi shapes for answers that no model class covers: community rules, blocked users, media
 * upload leases and token grants. Where a property has a default, a missing field reads as that
 * default, so an absent list reads as empty.
 */
package com.zalveno.araw.http

import com.squareup.moshi.Json
import com.zalveno.araw.http.base.Envelope
import com.zalveno.araw.http.base.EnvelopeKind
import com.zalveno.araw.models.BlockedUser
import com.zalveno.araw.models.SubredditRule

// Answers of single endpoints that no model stands for.

data class SubredditRulesResponse(
    @Json(name = "rules") val rules: List<SubredditRule> = emptyList(),
    @Json(name = "site_rules") val siteRules: List<String> = emptyList()
)

/**
 * The body of a blocked-users listing, holding BlockedUser children directly; EnvelopedBlockedList
 * wraps it and, unlike the other envelopes, allows a null kind.
 */
data class BlockedList(
    @Json(name = "children") val children: List<BlockedUser> = emptyList()
)

data class EnvelopedBlockedList(
    @Json(name = "kind") override val kind: EnvelopeKind?,
    @Json(name = "data") override val data: BlockedList
) : Envelope<BlockedList>

/**
 * args holds an action and a list of name/value fields, and asset holds the asset id with an
 * optional websocket_url.
 */
data class MediaAssetResponse(
    @Json(name = "args") val args: MediaAssetArgs,
    @Json(name = "asset") val asset: MediaAsset
)

data class MediaAssetArgs(
    @Json(name = "action") val action: String,
    @Json(name = "fields") val fields: List<MediaAssetField>
)

data class MediaAssetField(
    @Json(name = "name") val name: String,
    @Json(name = "value") val value: String
)

data class MediaAsset(
    @Json(name = "asset_id") val assetId: String,
    @Json(name = "websocket_url") val websocketUrl: String? = null
)

/** The answer of api/v1/access_token. */
data class TokenResponse(
    @Json(name = "access_token") val accessToken: String? = null,
    @Json(name = "token_type") val tokenType: String? = null,
    @Json(name = "expires_in") val expiresIn: Long? = null,
    @Json(name = "refresh_token") val refreshToken: String? = null,
    @Json(name = "scope") val scope: String? = null,
    @Json(name = "error") val error: String? = null
)
