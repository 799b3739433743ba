/*
 * Gets app-only tokens with the installed_client grant, sending a device id that is made once per
 * install and kept in prefs.
 */
package com.zalveno.araw.helpers

import android.content.Context
import java.util.UUID

/**
 * Application-only access for a user who has not signed in: the installed_client grant with a
 * device id kept for this install.
 */
class AuthUserlessHelper(
    context: Context,
    clientId: String
) : AuthHelper(context, "araw_auth_userless", clientId) {

    /**
     * A UUID without dashes has 32 hex characters and take keeps the first 30; the id is stored on
     * first use and read back after, so it stays the same until the preferences are cleared.
     */
    private val deviceId: String
        get() = prefs.getString(KEY_DEVICE_ID, null)
            ?: UUID.randomUUID().toString().replace("-", "").take(DEVICE_ID_LENGTH)
                .also { prefs.edit().putString(KEY_DEVICE_ID, it).apply() }

    override fun renewTokens(): String? = requestToken(
        "grant_type" to "https://oauth.reddit.com/grants/installed_client",
        "device_id" to deviceId
    )?.accessToken

    private companion object {
        const val DEVICE_ID_LENGTH = 30
    }
}
