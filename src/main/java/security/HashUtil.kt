/*
 * Turns text into a fixed-length hex digest.
 */
package security

import java.security.MessageDigest

/**
 * sign gives the 32 lower-case hex digits of the text's MD5, which as UTF-8 bytes make a 256-bit
 * Crypto key.
 */
object HashUtil {
    /**
     * %02x on a negative byte adds 256, so -1 prints "ff" and the length stays 32.
     */
    fun sign(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
