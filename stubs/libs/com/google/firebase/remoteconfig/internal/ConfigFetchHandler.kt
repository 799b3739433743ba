// Stand-in for Firebase Remote Config's fetch bookkeeping types (see ../FirebaseRemoteConfig.kt),
// as the decompiled app/support/ErrorAndFetchDispatcher uses them: the metadata client whose
// preferences hold each fetch's status and time, and the back-off steps.
package com.google.firebase.remoteconfig.internal

import android.content.SharedPreferences

/**
 * Unlike Firebase's class, this one has no fetch method and never fetches.
 */
class ConfigFetchHandler(@JvmField val metadataClient: ConfigMetadataClient) {
    companion object {
        /** Minutes to wait after consecutive failed fetches. */
        @JvmField
        val BACKOFF_TIME_DURATIONS_IN_MINUTES = intArrayOf(2, 4, 8, 16, 32, 64, 128, 256)
    }
}

class ConfigMetadataClient(@JvmField val preferences: SharedPreferences) {
    /** Writers hold this lock so a status and its time are stored together. */
    @JvmField
    val lock = Any()
}
