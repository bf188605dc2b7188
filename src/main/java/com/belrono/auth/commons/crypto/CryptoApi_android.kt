/*
 * Encrypts bytes with AES/CBC/PKCS7 under a key kept in the Android Keystore, and converts between
 * bytes and hex text. getSecretKey fetches the key by a fixed alias or generates it once, so every
 * encrypt and decrypt call shares one key. encrypt stores the IV before the ciphertext; decrypt
 * reads the first 16 bytes back as that IV.
 */
package com.belrono.auth.commons.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.Key
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec

private var cryptoHandlerBelowApi23: CryptoHandlerBelowApi23? = null

public fun platformCryptoApi(
    salt: String,
    secretKey: String
): CryptoApi = AndroidCryptoApi()

const val KEY_STORE = "AndroidKeyStore"
const val KEY_ALIAS = "token-key-alias"

/**
 * A null load parameter opens the device keystore; the generated key stays stored under KEY_ALIAS,
 * so later calls reuse it.
 */
private fun getSecretKey(): Key {
    val keyStore = KeyStore.getInstance(KEY_STORE)
    keyStore.load(null)
    return if (keyStore.containsAlias(KEY_ALIAS)) {
        // Get key
        val protectionParameter = null
        (keyStore.getEntry(
            KEY_ALIAS,
            protectionParameter
        ) as KeyStore.SecretKeyEntry).secretKey
    } else {
        // Generate new key
        KeyGenerator
            .getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE)
            .apply {
                init(
                    KeyGenParameterSpec
                        .Builder(
                            KEY_ALIAS,
                            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                        )
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build()
                )
            }.generateKey()
    }

}

internal fun ByteArray.encrypt(): ByteArray {
    val secretKey = getSecretKey()
    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
    cipher.init(Cipher.ENCRYPT_MODE, secretKey)
    val iv = cipher.iv
    val cipherBytes = cipher.doFinal(this)
    // The random IV chosen by init is needed to decrypt, so it travels with the ciphertext.
    return iv + cipherBytes
}

internal fun ByteArray.decrypt(): ByteArray {
    val secretKey = getSecretKey()
    val ivSize = 16
    val iv = copyOfRange(0, ivSize)
    val cipherBytes = copyOfRange(ivSize, size)
    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
    cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
    return cipher.doFinal(cipherBytes)
}

internal fun ByteArray.toHexStr(): String {
    // Each byte becomes two uppercase hex digits, e.g. 10 gives "0A".
    return if (isEmpty()) ""
    else joinToString(separator = "") { "%02X".format(it) }
}

internal fun String.hexStrToByteArray(
    padCharacter: String = "F",
    isRightPadding: Boolean = true
): ByteArray {
    if (isEmpty()) return byteArrayOf()
    val safeStr =
        if (length % 2 != 0)
            if (isRightPadding) "$this$padCharacter" else "$padCharacter$this"
        else this
    return safeStr.chunked(2)
        .map { it.toInt(16).toByte() }
        .toByteArray()
}
