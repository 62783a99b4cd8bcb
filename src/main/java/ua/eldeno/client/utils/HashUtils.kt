package ua.eldeno.client.utils

import java.security.MessageDigest

/**
 * SHA-512 of the UTF-8 text as lower-case hex.
 */
fun getSHA512(input: String): String =
    MessageDigest.getInstance("SHA-512").digest(input.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
