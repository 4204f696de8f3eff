package app.server

import app.storage.MmkvStore

/**
 * Stores an Int per fixed key in MmkvStore. When no targetProgress is given, -1 is stored.
 */
object ConfigPrefetcher {
    private fun setKey(key: String, value: Int) {
        MmkvStore.instance.put(key, value)
    }

    fun fetchMusicTypeList(targetProgress: Int = -1) = setKey("getMusicTypeList", targetProgress)
    fun fetchFonts(targetProgress: Int = -1) = setKey("getFonts", targetProgress)
    fun fetchPipTypeList(targetProgress: Int = -1) = setKey("getPipTypeList", targetProgress)
    fun fetchSubscribeCountryConfig(targetProgress: Int = -1) = setKey("getSubscribeCountryConfig", targetProgress)
}
