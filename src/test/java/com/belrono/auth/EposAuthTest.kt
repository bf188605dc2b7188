/*
 * Drives machine registration and the client-credentials token flow end to end through a Ktor
 * MockEngine. The engine logs each request's path, Authorization header and body into calls. It
 * answers the register path with client credentials, using the next status from registerStatus,
 * and answers every other path with an access token under tokenStatus. A fake user-token provider
 * returns a different token when forced to refresh, so a test can see which token a request
 * carried. Credentials live in memory, and tests read them directly to check what registration
 * saved.
 */
package com.belrono.auth

import com.belrono.auth.commons.token.TokenRefreshFailure
import com.belrono.auth.commons.token.internal.InMemoryNotManagedTokenManager
import com.belrono.auth.epos.EposAuthCore
import com.belrono.auth.epos.UserAccessTokenProvider
import com.belrono.auth.epos.internal.AuthCredentialsStore
import com.belrono.auth.epos.internal.EposAuthImpl
import com.belrono.auth.epos.internal.EposAuthManager
import com.belrono.auth.epos.internal.network.EposRegisterApiImpl
import com.belrono.auth.epos.internal.network.TeyaIdApiImpl
import com.belrono.network.httpclient.HttpClientProvider
import com.belrono.network.httpclient.KtorConfig
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.toByteArray
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EposAuthTest {

    /**
     * Stands in for the disk store; its public field lets tests seed or inspect the credentials.
     */
    private class MemoryCredentials : AuthCredentialsStore {
        var credentials: AuthCredentialsStore.Credentials? = null
        override suspend fun saveCredentials(credentials: AuthCredentialsStore.Credentials?) {
            this.credentials = credentials
        }
        override suspend fun loadCredentials() = credentials
    }

    /**
     * JUnit makes a new instance for each test, so these recordings and scripts start fresh every
     * time.
     */
    private val calls = mutableListOf<String>()
    private val userTokens = mutableListOf<Boolean>()
    /**
     * By default the first registration is rejected with 401 and the retry succeeds. A third
     * register call would throw on the empty list.
     */
    private var registerStatus = mutableListOf(HttpStatusCode.Unauthorized, HttpStatusCode.OK)
    private var tokenStatus = HttpStatusCode.OK

    private val engine = MockEngine { request ->
        val body = request.body.toByteArray().decodeToString()
        // When the header is absent it is logged as the text null, which the token-request check
        // relies on.
        calls += "${request.url.encodedPath} ${request.headers[HttpHeaders.Authorization]} $body"
        val json = headersOf(HttpHeaders.ContentType, "application/json")
        if (request.url.encodedPath == "/poslink/v1/epos/register") {
            respond("""{"client_id":"m-id","client_secret":"m-secret"}""", registerStatus.removeAt(0), json)
        } else {
            respond("""{"access_token":"m2m","expires_in":3600}""", tokenStatus, json)
        }
    }

    private val credentials = MemoryCredentials()

    private val auth: EposAuthCore = HttpClientProvider(KtorConfig(engine), userAgent = null).let { http ->
        EposAuthImpl(
            eposRegisterApi = EposRegisterApiImpl("api.example", http, object : UserAccessTokenProvider {
                override suspend fun getToken(forceRefresh: Boolean): String {
                    userTokens += forceRefresh
                    // Distinct values show whether a request used the cached user token or the
                    // force-refreshed one.
                    return if (forceRefresh) "user-2" else "user-1"
                }
            }),
            eposAuthManager = EposAuthManager(TeyaIdApiImpl("id.example", http), InMemoryNotManagedTokenManager(), credentials),
        )
    }

    @Test
    fun registeredMachineGetsClientCredentialsToken() = runBlocking {
        assertFalse(auth.isMachineAuthenticated())
        // No credentials are stored yet, and a token request is expected to answer AuthRequired.
        assertEquals(Err(TokenRefreshFailure.AuthRequired), auth.getValidToken(forceRefresh = false))

        assertEquals(Ok(Unit), auth.authenticateMachine(eposInstanceId = "epos-1", storeId = "store-9"))
        // A rejected user token is refreshed once and the registration sent again.
        assertEquals(listOf(false, true), userTokens)
        // calls[0] is the rejected register call made with user-1. calls[1], the retry, must carry
        // user-2 and the instance id in its JSON body.
        assertTrue(calls[1], calls[1].startsWith("/poslink/v1/epos/register Bearer user-2"))
        assertTrue(calls[1], calls[1].contains("\"epos_external_id\":\"epos-1\""))
        assertEquals(AuthCredentialsStore.Credentials("store-9", "m-id", "m-secret"), credentials.credentials)
        assertTrue(auth.isMachineAuthenticated())
        assertEquals("store-9", auth.tokenLinkedStoreId())

        // The machine token comes from the token endpoint, with the saved client id and secret
        // sent as form fields and no Authorization header.
        assertEquals(Ok("m2m"), auth.getValidToken(forceRefresh = false))
        assertTrue(calls[2], calls[2].startsWith("/oauth/v2/oauth-token null grant_type=client_credentials"))
        assertTrue(calls[2], calls[2].endsWith("client_id=m-id&client_secret=m-secret"))
    }

    @Test
    fun rejectedMachineCredentialsNeedAuthAndServerErrorsAreKept() = runBlocking {
        // Only one status is scripted, so a single register call is expected.
        registerStatus = mutableListOf(HttpStatusCode.InternalServerError)
        val failed = auth.authenticateMachine(eposInstanceId = "epos-1", storeId = "store-9")
        // The server error keeps its HTTP code, and nothing is saved to the credentials store.
        assertEquals(500, (failed.error as EposAuthCore.MachineAuthError.ServerError).httpCode)
        assertEquals(null, credentials.credentials)

        credentials.credentials = AuthCredentialsStore.Credentials("store-9", "m-id", "m-secret")
        // Seeded credentials that the token endpoint rejects with 401 are expected to turn into
        // AuthRequired.
        tokenStatus = HttpStatusCode.Unauthorized
        assertEquals(Err(TokenRefreshFailure.AuthRequired), auth.getValidToken(forceRefresh = false))
    }
}
