/*
 * Registers a JCA provider named AndroidKeyStore whose KeyStore and AES KeyGenerator keep keys in
 * one static in-memory map. Generating a key with a KeyGenParameterSpec stores a random 256-bit
 * AES key under the spec's alias. The key store then reads, lists and deletes those same entries.
 * install must run before the code under test asks for the provider; nothing is written to disk,
 * so keys last only as long as the loaded class.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.teya.poslink

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for the device's "AndroidKeyStore" (which Robolectric lacks): AES keys generated under an
 * alias and kept in memory, so the SDK's token and credential stores encrypt as on a device.
 */
class TestAndroidKeyStore : Provider("AndroidKeyStore", "1.0", "AES keys in memory for tests") {
    /**
     * The JCA creates services from the class names registered here, so KeyStore AndroidKeyStore
     * maps to Store and KeyGenerator AES from this provider maps to Generator.
     */
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Generator::class.java.name)
    }

    /**
     * Holds only secret keys made by Generator: there are no certificates, the setters throw, and
     * load and store do nothing, so every instance sees the same shared map.
     */
    class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?) =
            keys[alias]?.let { KeyStore.SecretKeyEntry(it) }
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineSize() = keys.size
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
    }

    class Generator : KeyGeneratorSpi() {
        private var alias: String? = null
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        /**
         * The spec must be a KeyGenParameterSpec or the cast throws; the size-only and random-only
         * inits leave the alias unset, and generating after them fails on alias!!.
         */
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        /**
         * 32 random bytes give a 256-bit key whatever size was requested; a second key under the
         * same alias replaces the first.
         */
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES").also { keys[alias!!] = it }
    }

    companion object {
        private val keys = HashMap<String, SecretKey>()

        /**
         * Adds the provider only when none with that name is registered, so repeated calls from
         * each test's setup add it once; addProvider appends it at the lowest priority.
         */
        fun install() {
            if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(TestAndroidKeyStore())
        }
    }
}
