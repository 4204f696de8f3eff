/*
 * Records an Int progress value in MmkvStore for each configuration name. Each public fetch method
 * writes its own fixed key with the given value, which defaults to -1 when omitted.
 */
package app.server

import app.storage.MmkvStore

object ConfigPrefetcher {
    /**
     * Every fetch method goes through here, so only the key string separates their entries, and
     * calling the same method again overwrites the earlier value.
     */
    private fun setKey(key: String, value: Int) {
        MmkvStore.put(key, value)
    }

    fun fetchMusicTypeList(targetProgress: Int = -1) = setKey("getMusicTypeList", targetProgress)
    fun fetchFonts(targetProgress: Int = -1) = setKey("getFonts", targetProgress)
    fun fetchPipTypeList(targetProgress: Int = -1) = setKey("getPipTypeList", targetProgress)
    fun fetchSubscribeCountryConfig(targetProgress: Int = -1) = setKey("getSubscribeCountryConfig", targetProgress)
    fun fetchHomeConfig(targetProgress: Int = -1) = setKey("getHomeConfig", targetProgress)
    fun fetchToolConfig(targetProgress: Int = -1) = setKey("getToolConfig", targetProgress)
    fun fetchAdConfig(targetProgress: Int = -1) = setKey("getAdConfig", targetProgress)
    fun fetchBannerConfig(targetProgress: Int = -1) = setKey("getBannerConfig", targetProgress)
}
