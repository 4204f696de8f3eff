/*
 * Key-value store that uses MMKV when init succeeds and falls back to Android SharedPreferences
 * otherwise. init sets up MMKV under the app's files directory and records success in mmkvReady.
 * getPreferences then opens or reuses one store per id, and putValue and the typed getters go
 * through it, branching on whether the instance is MMKV. The single-argument put and getters use
 * defaultStoreId. init must run before any other call, since the fallback path reads appContext.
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

object MmkvStore : BaseStore() {
    private lateinit var appContext: Application
    /**
     * Holds one instance per store id; once cached, an id keeps its backend even if mmkvReady
     * changes later.
     */
    private var storeCache: MutableMap<String, SharedPreferences> = ConcurrentHashMap()
    var importFinishKey = "is_import_finish"
    var defaultStoreId = "app_default_id"
    /**
     * Read by getPreferences to pick MMKV or SharedPreferences for an id not yet cached.
     */
    var mmkvReady = false

    fun init(application: Application): String? {
        appContext = application
        val root = application.filesDir.absolutePath + "/mmkv"
        val logLevel = if (isDebug()) StoreLogLevel.LevelInfo else StoreLogLevel.LevelNone
        // The flag is set before initialize and cleared if it throws, so after a failed init every
        // new id falls back to SharedPreferences and init returns null.
        mmkvReady = true
        try {
            // Native libraries are loaded through MmkvLoadCallback, which logs and swallows an
            // Exception for each library it cannot load.
            val rootDir = MMKV.initialize(root, MmkvLoadCallback(application), logLevel)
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

    fun put(key: String, value: Any?) {
        putValue(defaultStoreId, key, value)
    }

    fun putValue(id: String, key: String, value: Any?) {
        // A null value is logged and dropped, so any value already stored under the key stays.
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
            // This when has no else branch, so a value of any other type is neither saved nor
            // logged.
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
            // Here a Double is saved as text, for example 1.5 becomes "1.5", and a ByteArray as
            // Base64 text, so both must be read back with getString. Types not listed are logged
            // and skipped.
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

    fun getBoolean(key: String, defaultValue: Boolean): Boolean? {
        return getBoolean(defaultStoreId, key, defaultValue)
    }

    fun getBoolean(id: String, key: String, defaultValue: Boolean): Boolean? {
        val preferences = getPreferences(id)
        if (preferences == null) {
            Logger.instance.error(LogCategory.LC_STORE_DATA, id, "实例获取或创建失败")
            return null
        }
        // For SharedPreferences, a key stored under another type throws ClassCastException instead
        // of returning the default.
        val result = when (preferences) {
            is MMKV -> {
                preferences.decodeBool(key, defaultValue)
            }

            else -> {
                preferences.getBoolean(key, defaultValue)
            }
        }
        // The value read, or the default when the key is missing, is logged under tag() before it
        // is returned; null comes back only when no store instance exists.
        Logger.instance.info(tag(), result)
        return result
    }

    fun getInt(key: String, defaultValue: Int): Int? {
        return getInt(defaultStoreId, key, defaultValue)
    }

    fun getInt(id: String, key: String, defaultValue: Int): Int? {
        val preferences = getPreferences(id)
        if (preferences == null) {
            Logger.instance.error(LogCategory.LC_STORE_DATA, id, "实例获取或创建失败")
            return null
        }
        val result = when (preferences) {
            is MMKV -> {
                preferences.decodeInt(key, defaultValue)
            }

            else -> {
                preferences.getInt(key, defaultValue)
            }
        }
        Logger.instance.info(tag(), result)
        return result
    }

    fun getString(key: String, defaultValue: String): String? {
        return getString(defaultStoreId, key, defaultValue)
    }

    fun getString(id: String, key: String, defaultValue: String): String? {
        val preferences = getPreferences(id)
        if (preferences == null) {
            Logger.instance.error(LogCategory.LC_STORE_DATA, id, "实例获取或创建失败")
            return null
        }
        val result = when (preferences) {
            is MMKV -> {
                preferences.decodeString(key, defaultValue)
            }

            else -> {
                preferences.getString(key, defaultValue)
            }
        }
        Logger.instance.info(tag(), result)
        return result
    }


}
