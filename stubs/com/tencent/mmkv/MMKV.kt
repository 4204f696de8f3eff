// Stand-in for Tencent MMKV (com.tencent.mmkv). The served MMKV ships only Android native
// libraries that the JVM can't load, so this keeps each store's values in the SharedPreferences
// of the same id. Only the members that the app calls.
package com.tencent.mmkv

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) : SharedPreferences by prefs {

    interface LibLoader {
        fun loadLibrary(libName: String)
    }

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()
    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()
    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()
    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()
    fun encode(key: String, value: Float): Boolean = prefs.edit().putFloat(key, value).commit()
    fun encode(key: String, value: Double): Boolean = encode(key, value.toRawBits())
    fun encode(key: String, value: ByteArray?): Boolean =
        encode(key, value?.let { android.util.Base64.encodeToString(it, android.util.Base64.NO_WRAP) })

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)
    fun decodeInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)
    fun decodeString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    companion object {
        private var rootDir: String? = null

        @JvmStatic
        fun initialize(rootDir: String, loader: LibLoader?, logLevel: MMKVLogLevel): String {
            this.rootDir = rootDir
            return rootDir
        }

        @JvmStatic
        fun mmkvWithID(mmapID: String, mode: Int): MMKV {
            checkNotNull(rootDir) { "MMKV not initialized" }
            val app = Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null) as Application
            return MMKV(app.getSharedPreferences("mmkv_$mmapID", Context.MODE_PRIVATE))
        }
    }
}
