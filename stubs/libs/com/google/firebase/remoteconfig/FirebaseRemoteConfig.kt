// Stand-in for Firebase Remote Config (firebase-config is not served and no run may reach
// Firebase): values come from the defaults set by setDefaultsAsync (a defaults XML resource, or a
// map such as a test sets); fetchAndActivate completes with nothing new to activate.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    /** The default FirebaseApp's context, read when first needed (as the SDK, it needs that app). */
    private val context: Context
        get() = FirebaseApp.getInstance().applicationContext
    private val defaults = HashMap<String, String>()
    var settings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        // Stored only: with no fetch, the minimum fetch interval throttles nothing, unlike in the
        // SDK.
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Reads a defaults XML resource: `<defaultsMap><entry><key/><value/></entry>...</defaultsMap>`. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parsed = HashMap<String, String>()
        context.resources.getXml(resourceId).use { parser ->
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry" && key != null) parsed[key] = value ?: ""
                        if (parser.name == "entry") { key = null; value = null }
                        tag = null
                    }
                }
            }
        }
        return setDefaultsAsync(parsed)
    }

    fun setDefaultsAsync(values: Map<String, Any>): Task<Void?> {
        // Replaces all defaults before returning an already completed task, whereas the SDK writes
        // them in the background.
        synchronized(defaults) {
            defaults.clear()
            values.forEach { (key, value) -> defaults[key] = value.toString() }
        }
        return Tasks.forResult(null)
    }

    /** There is no server to fetch from: completes with nothing new activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = synchronized(defaults) { defaults[key] } ?: ""

    fun getLong(key: String): Long {
        val value = getString(key).trim()
        if (value.isEmpty()) return 0L
        return value.toLongOrNull() ?: throw IllegalArgumentException("[Value: $value] cannot be converted to a long.")
    }

    companion object {
        @Volatile
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance ?: synchronized(this) {
            instance ?: FirebaseRemoteConfig().also { instance = it }
        }
    }
}
