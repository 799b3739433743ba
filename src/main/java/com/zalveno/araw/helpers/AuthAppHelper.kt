/*
 * Runs sign-in in two steps: provideAuthUrl stores a random state and returns the authorize page,
 * then getRedditClient checks the redirect against that state and trades the code for tokens
 * stored by AuthHelper. Afterwards renewTokens uses the stored refresh token, and logout revokes
 * it and clears the preferences. shouldLogin, and with it redditClient, depends only on whether a
 * refresh token is stored.
 */
package com.zalveno.araw.helpers

import android.content.Context
import android.net.Uri
import com.zalveno.araw.RedditClient
import com.zalveno.araw.RedditHosts
import java.util.UUID

/**
 * Signs a user in with Reddit's authorization-code flow and keeps their tokens (refreshable,
 * duration=permanent).
 */
class AuthAppHelper(
    context: Context,
    clientId: String,
    private val redirectUri: String,
    private val scopes: Array<String>
) : AuthHelper(context, "araw_auth_app", clientId) {

    /** Null until the user signed in. */
    override val redditClient: RedditClient?
        get() = if (shouldLogin()) null else super.redditClient

    /**
     * Only the refresh token counts: a stored access token without a refresh token still means a
     * sign-in is needed.
     */
    fun shouldLogin(): Boolean = prefs.getString(KEY_REFRESH_TOKEN, null) == null

    /** The authorize page to open; a new random state is kept to check the redirect against. */
    fun provideAuthUrl(): String {
        val state = UUID.randomUUID().toString()
        prefs.edit().putString(KEY_STATE, state).apply()
        // scopes are joined with spaces into one parameter, so [read, identity] becomes scope=read
        // identity before URL encoding.
        return Uri.parse(RedditHosts.authBaseUrl + "api/v1/authorize.compact").buildUpon()
            .appendQueryParameter("client_id", clientId)
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("state", state)
            .appendQueryParameter("redirect_uri", redirectUri)
            .appendQueryParameter("duration", "permanent")
            .appendQueryParameter("scope", scopes.joinToString(" "))
            .build().toString()
    }

    /**
     * Takes the URL Reddit redirected to; when its state is ours and it carries a code, trades the
     * code for tokens. Null when the user refused, the state is wrong or the trade is refused.
     */
    fun getRedditClient(url: String): RedditClient? {
        val uri = Uri.parse(url)
        val state = uri.getQueryParameter("state")
        val code = uri.getQueryParameter("code")
        // A missing state, one not equal to the stored state, or a missing code ends here and
        // leaves the stored state in place.
        if (state == null || state != prefs.getString(KEY_STATE, null) || code == null) return null
        // The state is removed before the trade, so the same redirect cannot be accepted a second
        // time.
        prefs.edit().remove(KEY_STATE).apply()
        requestToken(
            "grant_type" to "authorization_code",
            "code" to code,
            "redirect_uri" to redirectUri
        ) ?: return null
        // When the answer carried a refresh token, requestToken has stored it, so shouldLogin is
        // now false and this is not null.
        return redditClient
    }

    /** Revokes the refresh token (best effort) and forgets every token. */
    fun logout() {
        val token = prefs.getString(KEY_REFRESH_TOKEN, null)
        try {
            if (token != null) revoke(token)
        } catch (e: java.io.IOException) {
            // Offline: the tokens are forgotten all the same.
        }
        forget()
    }

    override fun renewTokens(): String? {
        // Without a stored refresh token there is nothing to renew, so null is returned without a
        // request.
        val refreshToken = prefs.getString(KEY_REFRESH_TOKEN, null) ?: return null
        return requestToken("grant_type" to "refresh_token", "refresh_token" to refreshToken)?.accessToken
    }
}
