package app.topics

class TopicsRequest constructor(
    /** The SDK name of the `TopicsManager` instance requested the topic.  */
    val adsSdkName: String = "",
    /**
     * Whether the caller wants the Topics API to compute a new set of topics and record an
     * observation. If true, the API will compute topics and record an observation;
     * otherwise, the API will compute topics but will not record and observation.
     */
    val shouldRecordObservation: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsRequest) return false

        return adsSdkName == other.adsSdkName &&
                shouldRecordObservation == other.shouldRecordObservation
    }

    override fun hashCode(): Int {
        // Combines both fields that equals compares, so equal requests always hash alike.
        return adsSdkName.hashCode() * 31 + shouldRecordObservation.hashCode()
    }

    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=$adsSdkName, shouldRecordObservation=$shouldRecordObservation"
    }


    /**
     * Unlike the constructor, the builder defaults shouldRecordObservation to true, and build()
     * refuses to produce a request without an SDK name.
     */
    class TopicsRequestBuilder {
        private var adsSdkName: String = ""
        private var shouldRecordObservation: Boolean = true

        fun setAdsSdkName(adsSdkName: String) = apply { this.adsSdkName = adsSdkName }
        fun setShouldRecordObservation(shouldRecordObservation: Boolean) =
            apply { this.shouldRecordObservation = shouldRecordObservation }

        fun build(): TopicsRequest {
            // Throws IllegalStateException when setAdsSdkName was never called or was given an
            // empty string.
            check(adsSdkName.isNotEmpty()) { "adsSdkName must be set" }
            return TopicsRequest(adsSdkName, shouldRecordObservation)
        }
    }
}
