/*
 * Wraps Firebase Remote Config. init applies fetch settings and in-app XML defaults and starts a
 * first fetch. The fetch methods report whether fetchAndActivate succeeded, either through a
 * callback or as a suspending call. The getters read active values by key, and the two string
 * getters fall back to fixed values when the key is empty.
 */
package com.gartevia.reddit.core.config

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.MultiReddit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RemoteConfig {

    private val remoteConfig = Firebase.remoteConfig

    /**
     * Nothing here is awaited, so a getter called right after init may still see the XML defaults;
     * repeat fetches within 600 seconds may come from cache.
     */
    fun init() {
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(600)
            .build()
        remoteConfig.apply {
            setConfigSettingsAsync(settings)
            setDefaultsAsync(R.xml.remote_config_default)
            fetchAndActivate()
        }
    }

    fun fetchAndActive(onFetched: (Boolean) -> Unit) {
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener {
                onFetched(true)
            }.addOnFailureListener {
                onFetched(false)
            }
    }

    /**
     * Suspends until the fetch task completes, then resumes with true on success or false on
     * failure.
     */
    suspend fun fetchAndActiveSync(): Boolean = suspendCoroutine<Boolean> { cont ->
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener {
                cont.resume(true)
            }.addOnFailureListener {
                cont.resume(false)
            }
    }

    fun loadMoreMinTime() = remoteConfig.getLong("load_more_min")

    fun listLimit() = remoteConfig.getLong("list_limit")

    fun multiDefault(): MultiReddit {
        val defaultMulti = MultiReddit("demo_user", "FatBird")
        val json = remoteConfig.getString("multi_default")
        if (json.isEmpty()) return defaultMulti
        return Gson().fromJson(json, MultiReddit::class.java) ?: defaultMulti
    }

    fun imgurId(): String {
        val value = remoteConfig.getString("imgur_id")
        if (value.isEmpty()) return "YOUR_IMGUR_CLIENT_ID"
        return value
    }
}
