/*
 * Runs HashUtil.sign and turns any exception it throws into null.
 */
package hashing

import security.HashUtil

/**
 * hash gives the text's MD5 in hex, or null when no digest can be made.
 */
object Digest {
    fun hash(text: String): String? = try {
        HashUtil.sign(text)
    } catch (e: Exception) {
        null
    }
}
