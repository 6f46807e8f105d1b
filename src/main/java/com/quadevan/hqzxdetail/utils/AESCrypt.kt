/*
 * Decrypts Base64 text with a key string and returns the UTF-8 plaintext; each call derives the
 * key and builds a fresh Cipher, so calls share no state.
 */
package com.quadevan.hqzxdetail.utils

import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** AES/CBC/PKCS5 with a zero IV; the key is the SHA-256 of the key string. */
class AESCrypt {
    fun decrypt(text: String, key: String): String {
        val keyBytes = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8))
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(ByteArray(16)))
        // Surrounding whitespace is trimmed before Base64 decoding; invalid Base64 or bad padding
        // throws rather than returning text.
        return String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), Charsets.UTF_8)
    }
}
