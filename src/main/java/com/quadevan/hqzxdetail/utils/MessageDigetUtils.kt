/*
 * Hashes UTF-8 text with MD5 or SHA-1 into lowercase hex, two digits per byte: 32 characters for
 * MD5, 40 for SHA-1.
 */
package com.quadevan.hqzxdetail.utils

import java.security.MessageDigest

object MessageDigetUtils {
    fun md5(text: String) = hash("MD5", text)

    fun sha1(text: String) = hash("SHA-1", text)

    private fun hash(algorithm: String, text: String): String =
        MessageDigest.getInstance(algorithm).digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
