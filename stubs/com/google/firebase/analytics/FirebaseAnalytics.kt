// Stand-in for Firebase Analytics (a host service, not served). Events are recorded in order,
// with the user id set at that time, and written to the log; nothing leaves the device.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    class Event(val name: String, val params: Bundle?, val userId: String?)

    var userId: String? = null
        private set
    val events = ArrayList<Event>()

    fun setUserId(id: String?) {
        userId = id
    }

    fun logEvent(name: String, params: Bundle?) {
        synchronized(events) { events.add(Event(name, params, userId)) }
        Log.d("FirebaseAnalytics", "event $name $params")
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
