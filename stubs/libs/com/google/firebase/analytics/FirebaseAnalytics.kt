// Stand-in for Firebase Analytics (firebase-analytics is not served and no run may reach Firebase):
// the events it is given are kept in memory, in order, for the life of the process.
package com.google.firebase.analytics

import android.os.Bundle

class FirebaseAnalytics private constructor() {
    class LoggedEvent(val name: String, val params: Bundle?)

    private val events = mutableListOf<LoggedEvent>()

    /** The events logged so far, oldest first. */
    val loggedEvents: List<LoggedEvent>
        get() = synchronized(events) { events.toList() }

    fun logEvent(name: String, params: Bundle?) {
        synchronized(events) { events.add(LoggedEvent(name, params?.let(::Bundle))) }
    }

    companion object {
        /**
         * The SDK's getInstance takes a Context; this one takes none.
         */
        @JvmStatic
        val instance by lazy { FirebaseAnalytics() }
    }
}
