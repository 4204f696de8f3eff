/*
 * Provides TopicsManager-backed topics whose platform GetTopicsRequest carries the caller's SDK
 * name and observation flag.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("NewApi", "ClassVerificationFailure")
class TopicsProviderV5 constructor(context: Context) : PlatformTopicsProvider(context.getSystemService(TopicsManager::class.java)) {
    /**
     * Copies both TopicsRequest fields into the builder; this method adds no check of its own, so
     * an empty adsSdkName is passed on as is.
     */
    override fun buildPlatformRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation)
            .build()
    }
}
