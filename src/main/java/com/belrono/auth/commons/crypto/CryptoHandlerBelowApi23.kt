/*
 * Keeps an AES key wrapped by an RSA key pair held in the Android keystore under one alias,
 * storing the wrapped bytes Base64-encoded in settings. generateRsaKey must run before
 * generateAesKey, because rsaEncrypt reads that alias's certificate. getSecretKey unwraps the
 * stored bytes with the private key. On any failure it deletes the stored value, regenerates the
 * keys and retries once.
 */
package com.belrono.auth.commons.crypto

import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.util.Base64
import com.russhwolf.settings.Settings
import com.belrono.appprovider.getApplication
import com.belrono.auth.commons.platformSettings
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

internal class CryptoHandlerBelowApi23 {

    val appContext: Context = getApplication()

    private val settings: Settings = platformSettings("com.belrono.auth.core.settings")

    /**
     * The AndroidKeyStore must be loaded with a null parameter before its entries can be read.
     */
    private val keyStore: KeyStore by lazy {
        KeyStore.getInstance("AndroidKeyStore").apply {
            load(null)
        }
    }

    fun generateRsaKey() {
        // Returning early when the alias exists keeps the existing pair, so an AES key that is
        // already wrapped stays decryptable.
        if (keyStore.containsAlias("token-key-alias")) return

        val start = Calendar.getInstance()
        // The certificate is valid from now until 30 years from now.
        val end = Calendar.getInstance().apply { add(Calendar.YEAR, 30) }

        val spec = KeyPairGeneratorSpec.Builder(appContext)
            .setAlias("token-key-alias")
            .setSubject(X500Principal("CN=token-key-alias"))
            .setSerialNumber(BigInteger.TEN)
            .setStartDate(start.time)
            .setEndDate(end.time)
            .build()

        KeyPairGenerator
            .getInstance("RSA", "AndroidKeyStore")
            .apply { initialize(spec) }
            .generateKeyPair()
    }

    fun generateAesKey() {
        // A stored wrapped key is kept; a new one is made only when none is saved.
        if (settings.getStringOrNull(ENCRYPTED_PREF_KEY) != null) return

        // 16 random bytes give a 128-bit AES key.
        val secret = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val encryptedBytes = rsaEncrypt(secret)
        settings.putString(ENCRYPTED_PREF_KEY, Base64.encodeToString(encryptedBytes, Base64.DEFAULT))
    }

    fun getSecretKey(allowRetry: Boolean = true): Key = runCatching {
        val encryptedBase64 = settings.getStringOrNull(ENCRYPTED_PREF_KEY)
            ?: error("No AES key saved")
        val decrypted = rsaDecrypt(Base64.decode(encryptedBase64, Base64.DEFAULT))
        SecretKeySpec(decrypted, "AES")
    }.getOrElse { throwable ->
        if (!allowRetry) {
            throw IllegalStateException("Unable to regenerate AES key after keystore reset", throwable)
        }
        // The stored key can no longer be decrypted; recreate both keys once and retry.
        settings.remove(ENCRYPTED_PREF_KEY)
        generateRsaKey()
        generateAesKey()
        // Passing false makes a second failure throw instead of recursing again.
        getSecretKey(allowRetry = false)
    }

    private fun rsaEncrypt(secret: ByteArray): ByteArray {
        // Encryption uses the public key from the entry's certificate, while rsaDecrypt uses the
        // same entry's private key.
        val entry = keyStore.getEntry("token-key-alias", null) as? KeyStore.PrivateKeyEntry
        val cipher = Cipher.getInstance(RSA_MODE, ANDROID_OPEN_SSL).apply {
            init(Cipher.ENCRYPT_MODE, entry?.certificate?.publicKey)
        }

        return ByteArrayOutputStream().use { outputStream ->
            CipherOutputStream(outputStream, cipher).use { cipherOut ->
                cipherOut.write(secret)
            }
            // The buffer is read only after the cipher stream is closed, since closing it runs the
            // final cipher step that writes the encrypted block.
            outputStream.toByteArray()
        }
    }

    private fun rsaDecrypt(encrypted: ByteArray): ByteArray {
        val entry = keyStore.getEntry("token-key-alias", null) as? KeyStore.PrivateKeyEntry
        val cipher = Cipher.getInstance(RSA_MODE, ANDROID_OPEN_SSL).apply {
            init(Cipher.DECRYPT_MODE, entry?.privateKey)
        }

        return ByteArrayInputStream(encrypted).use { inputStream ->
            CipherInputStream(inputStream, cipher).use { cipherIn ->
                cipherIn.readBytes()
            }
        }
    }

    companion object {
        /**
         * With PKCS#1 v1.5 padding, the 16-byte secret fits in a single RSA block.
         */
        private const val RSA_MODE = "RSA/ECB/PKCS1Padding"
        private const val ANDROID_OPEN_SSL = "AndroidOpenSSL"
        /**
         * This is the settings key for the Base64 text of the wrapped AES key.
         */
        private const val ENCRYPTED_PREF_KEY: String = "encryptedKey"
    }
}
