/*
 * Wraps a list of topics and compares responses by their sets of topics, ignoring order.
 */
package app.topics

import java.util.Objects

class TopicsResponse constructor(val topics: List<Topic>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsResponse) return false

        // Lists of equal size but with different duplicate counts, such as [a,a,b] and [a,b,b],
        // still compare equal.
        if (topics.size != other.topics.size) return false

        // Convert the lists to hash sets and compare them
        return topics.toHashSet() == other.topics.toHashSet()
    }

    override fun hashCode(): Int {
        return Objects.hash(topics.toHashSet())
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
