/*
 * Picks a topics implementation by the SdkVersion.instance version; each provider's suspend
 * fetchTopics maps a TopicsRequest to a TopicsResponse.
 */
package app.topics

import android.annotation.SuppressLint
import android.content.Context
import app.sdk.SdkVersion

abstract class TopicsProvider constructor() {
    companion object Factory {
        @SuppressLint("NewApi", "ClassVerificationFailure")
        fun create(context: Context): TopicsProvider? {
            val sdkVersion = SdkVersion.instance
            return when {
                // Version 5 or higher gets TopicsProviderV5, exactly 4 gets LegacyTopicsProvider,
                // and anything else gets null.
                sdkVersion.version() >= 5 -> TopicsProviderV5(context)
                sdkVersion.version() == 4 -> LegacyTopicsProvider(context)
                else -> null
            }
        }
    }

    abstract suspend fun fetchTopics(request: TopicsRequest): TopicsResponse
}
