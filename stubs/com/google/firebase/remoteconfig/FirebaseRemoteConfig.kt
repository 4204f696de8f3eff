// Stand-in for Firebase Remote Config (a host service, not served). There is no remote server:
// a fetch completes at once and the config serves the defaults that were set.
package com.google.firebase.remoteconfig

import android.app.Application
import com.google.android.gms.tasks.Task
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private val values = HashMap<String, String>()
    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        configSettings = settings
        return Task.done(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        synchronized(values) { defaults.forEach { (k, v) -> values[k] = v.toString() } }
        return Task.done(null)
    }

    /** Reads a defaults XML resource: <entry><key>k</key><value>v</value></entry>... */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
        val parser = app.resources.getXml(resourceId)
        val defaults = HashMap<String, Any>()
        var tag = ""
        var key: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text else if (tag == "value" && key != null) defaults[key] = parser.text
            }
        }
        return setDefaultsAsync(defaults)
    }

    /**
     * Always true here; Firebase gives true only when fetched values were newly activated, and
     * false when they were already active.
     */
    fun fetchAndActivate(): Task<Boolean> = Task.done(true)

    fun getString(key: String): String = synchronized(values) { values[key] ?: "" }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
