/*
 * Encrypts and decrypts byte arrays with one shared routine that makes a fresh Cipher per call and
 * turns every failure into null.
 */
package security

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The encoding of request bodies between the app and its server: AES in ECB mode with PKCS#5
 * padding, keyed by the given bytes (16, 24 or 32 of them). A key of another length, or bytes
 * that don't decrypt, give null.
 */
object Crypto {
    fun encrypt(content: ByteArray, key: ByteArray): ByteArray? = run(Cipher.ENCRYPT_MODE, content, key)

    fun decrypt(content: ByteArray, key: ByteArray): ByteArray? = run(Cipher.DECRYPT_MODE, content, key)

    private fun run(mode: Int, content: ByteArray, key: ByteArray): ByteArray? = try {
        Cipher.getInstance("AES/ECB/PKCS5Padding").run {
            init(mode, SecretKeySpec(key, "AES"))
            // PKCS#5 pads to whole 16-byte blocks: 20 bytes encrypt to 32, and 32 bytes to 48.
            doFinal(content)
        }
    } catch (e: Exception) {
        null
    }
}
