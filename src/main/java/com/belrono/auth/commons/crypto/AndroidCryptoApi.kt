/*
 * Encrypts UTF-8 text with the keystore-backed helpers and returns uppercase hex; decrypt undoes
 * these steps in reverse.
 */
package com.belrono.auth.commons.crypto

class AndroidCryptoApi : CryptoApi {
    override fun encrypt(plainText: String): String =
        plainText.toByteArray(Charsets.UTF_8).encrypt().toHexStr()

    override fun decrypt(cipher: String): String {
        val bytes = cipher.hexStrToByteArray()
        return String(bytes.decrypt(), Charsets.UTF_8)
    }
}
