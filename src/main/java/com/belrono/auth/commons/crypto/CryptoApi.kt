/*
 * Contract for turning text into a cipher string and back.
 */
package com.belrono.auth.commons.crypto

interface CryptoApi {
    fun encrypt(plainText: String): String
    fun decrypt(cipher: String): String
}
