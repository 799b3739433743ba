/*
 * Reports whether Wi-Fi is connected by asking the connectivity manager.
 */
package com.gartevia.reddit.domain.usecase.connectivity

import com.gartevia.reddit.core.connectivity.RedditConnectivityManager

class CheckConnectivityUseCase(
    private val redditConnectivityManager: RedditConnectivityManager
) {
    /**
     * Re-queried on every read; nothing is cached.
     */
    val isWifiConnected: Boolean
        get() = redditConnectivityManager.isWifiConnected()
}
