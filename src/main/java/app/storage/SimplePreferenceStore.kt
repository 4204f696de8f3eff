/*
 * Works like MmkvStore but has no default store id: init chooses the backend, getPreferences
 * caches one instance per id, putValue writes by value type, and getString reads a string back.
 * Native libraries are loaded through MmkvSoLoadCallback. Callers must pass an id to every call
 * and must run init first, because the fallback path reads the lateinit appContext.
 */
package app.storage

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import app.log.BaseStore
import app.log.LogCategory
import log.Logger
import com.tencent.mmkv.MMKVLogLevel as StoreLogLevel
import com.tencent.mmkv.MMKV
import java.util.concurrent.ConcurrentHashMap

object SimplePreferenceStore : BaseStore() {
    private lateinit var appContext: Application
    /**
     * Entries never leave the map, so each id keeps the backend chosen on its first lookup.
     */
    private var storeCache: MutableMap<String, SharedPreferences> = ConcurrentHashMap()
    var importFinishKey = "is_import_finish"
    var mmkvReady = false

    fun init(application: Application): String? {
        appContext = application
        val root = application.filesDir.absolutePath + "/mmkv"
        val logLevel = if (isDebug()) StoreLogLevel.LevelInfo else StoreLogLevel.LevelNone
        // Set before initialize and cleared if it throws; after a failed init, init returns null
        // and new ids use SharedPreferences.
        mmkvReady = true
        try {
            val rootDir = MMKV.initialize(root, MmkvSoLoadCallback(application), logLevel)
            return rootDir
        } catch (e: Exception) {
            Logger.instance.error(LogCategory.LC_STORE_DATA, "mmkv相关库初始化失败")
            mmkvReady = false
        }
        return null
    }

    //    获取指定id的存储实例，不存在时创建并缓存
    fun getPreferences(id: String): SharedPreferences? {
        // 优先不加同步锁
        var preferences = storeCache[id]
        if (preferences == null) {
            synchronized(storeCache) {
                preferences = if (mmkvReady) {
                    MMKV.mmkvWithID(id, 1)
                } else {
                    appContext.getSharedPreferences(id, Context.MODE_PRIVATE)
                }
                preferences?.let { storeCache.put(id, it) }
            }
        }
        return preferences
    }

    fun putValue(id: String, key: String, value: Any?) {
        // A null value is logged and skipped, leaving the current value under the key as it was.
        if (value == null) {
            Logger.instance.error(LogCategory.LC_STORE_DATA, id, "保存的值是null")
            return
        }
        val preferences = getPreferences(id)
        if (preferences == null) {
            Logger.instance.error(LogCategory.LC_STORE_DATA, id, "实例获取或创建失败")
            return
        }
        if (preferences is MMKV) {
            // Types outside this list fall through the when silently, with no log and no write.
            when (value) {
                is String -> {
                    preferences.encode(key, value)
                }

                is Boolean -> {
                    preferences.encode(key, value)
                }

                is Long -> {
                    preferences.encode(key, value)
                }

                is Int -> {
                    preferences.encode(key, value)
                }

                is Float -> {
                    preferences.encode(key, value)
                }

                is ByteArray -> {
                    preferences.encode(key, value)
                }

                is Double -> {
                    preferences.encode(key, value)
                }
            }
        } else {
            // A Double is stored as its text form, 1.5 as "1.5", and a ByteArray as Base64 text.
            // Unlisted types are logged and not saved.
            when (value) {
                is String -> preferences.edit().putString(key, value)
                is Boolean -> preferences.edit().putBoolean(key, value)
                is Long -> preferences.edit().putLong(key, value)
                is Int -> preferences.edit().putInt(key, value)
                is Float -> preferences.edit().putFloat(key, value)
                is Double -> preferences.edit().putString(key, value.toString())
                is ByteArray -> preferences.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP))
                else -> {
                    Logger.instance.error(LogCategory.LC_STORE_DATA, id, "不支持的数据格式", value.javaClass)
                    return
                }
            }?.apply()
        }
    }

    fun getString(id: String, key: String, defaultValue: String): String? {
        val preferences = getPreferences(id)
        if (preferences == null) {
            Logger.instance.error(LogCategory.LC_STORE_DATA, id, "实例获取或创建失败")
            return null
        }
        val result = when (preferences) {
            is MMKV -> {
                // On the SharedPreferences path, a key holding a non-string value makes getString
                // throw ClassCastException rather than return the default.
                preferences.decodeString(key, defaultValue)
            }

            else -> {
                preferences.getString(key, defaultValue)
            }
        }
        // The result, either the stored value or the default, is logged under tag(); null is
        // returned only when no instance could be obtained.
        Logger.instance.info(tag(), result)
        return result
    }
}
