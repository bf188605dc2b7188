/*
 * Exercises the disk-backed stores under Robolectric with the cs locale qualifier. It covers the
 * content provider that hands the Application and language to the SDK, the token store and the
 * machine credentials store. Each store test writes through one instance and reads through a fresh
 * instance with the same name, so the data must come back from storage rather than memory. A
 * reversible fake cipher replaces the keystore, which lets a test check that the plain access
 * token is not among the stored preference values.
 */
package com.belrono.auth

import android.content.Context
import com.belrono.applang.utils.getApplicationLanguage
import com.belrono.appprovider.AppProvider
import com.belrono.appprovider.getApplication
import com.belrono.auth.commons.crypto.CryptoApi
import com.belrono.auth.commons.time.EpochSeconds
import com.belrono.auth.commons.token.AuthToken
import com.belrono.auth.commons.token.ExpiringToken
import com.belrono.auth.commons.token.internal.AuthTokenDiskStore
import com.belrono.auth.epos.internal.AuthCredentialsDiskStore
import com.belrono.auth.epos.internal.AuthCredentialsStore
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs")
class AuthDiskStoresTest {

    /** Reversible stand-in for the Android Keystore cipher, which Robolectric lacks. */
    private val crypto = object : CryptoApi {
        // Adds a prefix and reverses the text, so "abc" is stored as "enc:cba" and decrypt undoes
        // both steps.
        override fun encrypt(plainText: String) = "enc:" + plainText.reversed()
        override fun decrypt(cipher: String) = cipher.removePrefix("enc:").reversed()
    }

    /** Android creates the manifest's provider at process start; Robolectric only on request. */
    @Before
    fun startProvider() {
        // Uses the same authority that providerHandsTheApplicationToTheSdk resolves through the
        // package manager.
        Robolectric.setupContentProvider(AppProvider::class.java, "com.lanvozo.sfsidebarapplication.belrono.appprovider")
    }

    @Test
    fun providerHandsTheApplicationToTheSdk() {
        val app = RuntimeEnvironment.getApplication()
        val declared = app.packageManager.resolveContentProvider("com.lanvozo.sfsidebarapplication.belrono.appprovider", 0)
        assertEquals(AppProvider::class.java.name, declared?.name)
        // getApplication and getApplicationLanguage read what the provider captured, and the
        // expected "cs" comes from the class's qualifier.
        assertSame(app, getApplication())
        assertEquals("cs", getApplicationLanguage())
    }

    @Test
    fun tokenSurvivesInStoreEncryptedAndDroppedRefreshTokenStaysDropped() = runBlocking {
        // Dispatchers.Unconfined starts the store's work on the calling thread, so each write is
        // done before the next line reads.
        val store = AuthTokenDiskStore("test.tokens", crypto, Dispatchers.Unconfined)
        val token = AuthToken(ExpiringToken("access", "id", 1.hours, EpochSeconds(5000)), "refresh")
        store.saveToken(token)

        // A second instance over the same preference file shows the token is read back from disk.
        assertEquals(token, AuthTokenDiskStore("test.tokens", crypto, Dispatchers.Unconfined).loadToken())
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test.tokens", Context.MODE_PRIVATE)
        // With the fake cipher the access token is stored as "enc:ssecca", so the raw "access"
        // must not appear among the values.
        assertFalse(prefs.all.values.contains("access"))

        // Saving a token without a refresh token must clear the stored one, not keep the old
        // value.
        store.saveToken(token.copy(refreshToken = null))
        assertNull(store.loadToken()!!.refreshToken)
        store.deleteToken()
        assertNull(store.loadToken())
    }

    @Test
    fun machineCredentialsAreSavedAndCleared() = runBlocking {
        val store = AuthCredentialsDiskStore(crypto)
        val credentials = AuthCredentialsStore.Credentials("store-9", "m-id", "m-secret")
        store.saveCredentials(credentials)
        assertEquals(credentials, AuthCredentialsDiskStore(crypto).loadCredentials())

        // Passing null is how this store clears saved credentials.
        store.saveCredentials(null)
        assertNull(store.loadCredentials())
    }
}
