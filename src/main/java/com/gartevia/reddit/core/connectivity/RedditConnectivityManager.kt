/*
 * Answers whether Wi-Fi is connected, fetching the system connectivity service lazily on the first
 * call.
 */
package com.gartevia.reddit.core.connectivity

import android.content.Context
import android.net.ConnectivityManager

class RedditConnectivityManager(private val context: Context) {

    private val connectivityManager: ConnectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    fun isWifiConnected(): Boolean {
        val wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        // Missing Wi-Fi network info (null) counts as not connected.
        return wifiNetwork?.isConnected ?: false
    }
}
