/*
 * Base of the two sign-in modes: accessToken serves the stored token while it is before
 * expires_at, otherwise calls refresh, which runs the subclass's renewTokens under this object's
 * lock. Subclasses get tokens through requestToken, which posts the grant, parses a TokenResponse
 * and writes the access token, expiry and any refresh token into prefs. redditClient is made once
 * and reused until forget clears both the prefs and the cached client.
 */
package com.zalveno.araw.helpers

import android.content.Context
import android.content.SharedPreferences
import com.zalveno.araw.RedditClient
import com.zalveno.araw.RedditHosts
import com.zalveno.araw.TokenSource
import com.zalveno.araw.http.TokenResponse
import okhttp3.Credentials
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Holds one set of OAuth tokens in SharedPreferences and makes the RedditClient that uses them.
 * Tokens come from api/v1/access_token on RedditHosts.authBaseUrl, with the app's client id as
 * HTTP basic user and an empty password (an installed app has no secret).
 */
abstract class AuthHelper(context: Context, prefsName: String, protected val clientId: String) : TokenSource {

    /**
     * The application context is used, so the preferences do not depend on the lifetime of the
     * Context passed in.
     */
    protected val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    private val http = OkHttpClient()

    /**
     * Cached by redditClient and reset to null by forget, so the next read builds a new one.
     */
    private var client: RedditClient? = null

    /** A client using this helper's tokens, or null while there are none to be had. */
    open val redditClient: RedditClient?
        get() = client ?: RedditClient(this).also { client = it }

    override fun accessToken(): String? {
        val token = prefs.getString(KEY_ACCESS_TOKEN, null)
        // expires_at defaults to 0, so a token stored without an expiry always counts as expired
        // and triggers refresh.
        if (token != null && System.currentTimeMillis() < prefs.getLong(KEY_EXPIRES_AT, 0L)) return token
        return refresh()
    }

    /** Asks for a new access token; null when refused. */
    @Synchronized
    override fun refresh(): String? = renewTokens()

    /**
     * Gives a fresh access token, or null when none can be had; called through refresh, so under
     * its lock.
     */
    protected abstract fun renewTokens(): String?

    /** POSTs a grant to the token endpoint and stores the answer; null when it is refused. */
    protected fun requestToken(vararg fields: Pair<String, String>): TokenResponse? {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder()
            .url(RedditHosts.authBaseUrl + "api/v1/access_token")
            .header("Authorization", Credentials.basic(clientId, ""))
            .header("User-Agent", RedditClient.USER_AGENT)
            .post(form)
            .build()
        // execute blocks the calling thread; a non-success status or a missing body gives null,
        // and use closes the response either way.
        val token = http.newCall(request).execute().use { response ->
            val body = response.body?.string()
            if (!response.isSuccessful || body == null) return null
            RedditClient.araWMoshi.adapter(TokenResponse::class.java).fromJson(body)
        }
        // An answer with an error field, or without an access token, stores nothing.
        if (token?.accessToken == null || token.error != null) return null
        prefs.edit()
            .putString(KEY_ACCESS_TOKEN, token.accessToken)
            .putLong(KEY_EXPIRES_AT, System.currentTimeMillis() + (token.expiresIn ?: 3600L) * 1000L - EXPIRY_MARGIN_MS)
            .apply { token.refreshToken?.let { putString(KEY_REFRESH_TOKEN, it) } }
            .apply()
        return token
    }

    protected fun revoke(token: String) {
        val form = FormBody.Builder().add("token", token).add("token_type_hint", "refresh_token").build()
        val request = Request.Builder()
            .url(RedditHosts.authBaseUrl + "api/v1/revoke_token")
            .header("Authorization", Credentials.basic(clientId, ""))
            .header("User-Agent", RedditClient.USER_AGENT)
            .post(form)
            .build()
        // The answer is closed without being read and its status is not looked at.
        http.newCall(request).execute().close()
    }

    protected fun forget() {
        // clear removes every key in this preferences file, including the state and device_id.
        prefs.edit().clear().apply()
        client = null
    }

    protected companion object {
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_REFRESH_TOKEN = "refresh_token"
        const val KEY_EXPIRES_AT = "expires_at"
        const val KEY_STATE = "state"
        const val KEY_DEVICE_ID = "device_id"
        /**
         * Tokens are treated as expired this many milliseconds before the server's expiry.
         */
        const val EXPIRY_MARGIN_MS = 60_000L
    }
}
