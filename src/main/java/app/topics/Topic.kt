package app.topics

class Topic constructor(
    /** Taxonomy version define the taxonomy for the topic ids.  */
    val taxonomyVersion: Long,
    /** Model version define the ML model and corresponding parameters used to derive the topic.  */
    val modelVersion: Long,
    /** Topic ID derived from Topic Classifier.  */
    val topicId: Int,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Topic) return false

        return taxonomyVersion == other.taxonomyVersion &&
                modelVersion == other.modelVersion &&
                topicId == other.topicId
    }

    /**
     * Folds in all three fields that equals compares, using the usual 31 multiplier, so equal
     * topics always share a hash.
     */
    override fun hashCode(): Int {
        var result = taxonomyVersion.hashCode()
        result = 31 * result + modelVersion.hashCode()
        result = 31 * result + topicId
        return result
    }

    /**
     * Produces text like "Topic { TaxonomyVersion=1, ModelVersion=2, TopicCode=10 }"; the closing
     * brace is appended inside topicString.
     */
    override fun toString(): String {
        val topicString = ("TaxonomyVersion=" + this.taxonomyVersion
                + ", ModelVersion=" + this.modelVersion
                + ", TopicCode=" + this.topicId + " }")
        return "Topic { $topicString"
    }
}
