/*
 * Tests the token manager's lifecycle against an in-memory store and a scripted refresher, on a
 * StandardTestDispatcher tied to runTest's scheduler. Work the manager queues on that dispatcher
 * runs only when runCurrent is called, so each test advances it before checking stored state. The
 * refresher returns its replies in order and records the refresh token of every call, so a test
 * can tell whether a refresh happened and with which token. Tokens are built relative to the
 * current time, so a negative validity gives a token that has already expired.
 */
package com.belrono.auth

import com.belrono.auth.commons.time.getCurrentSeconds
import com.belrono.auth.commons.token.AuthToken
import com.belrono.auth.commons.token.ExpiringToken
import com.belrono.auth.commons.token.TokenData
import com.belrono.auth.commons.token.TokenRefreshFailure
import com.belrono.auth.commons.token.TokenRefresher
import com.belrono.auth.commons.token.internal.AuthTokenManagerImpl
import com.belrono.auth.commons.token.internal.AuthTokenStore
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class AuthTokenManagerTest {

    /**
     * Keeps the token in a public field, so tests can both seed it and read what the manager
     * stored.
     */
    private class MemoryStore(var token: AuthToken? = null) : AuthTokenStore {
        override suspend fun saveToken(authToken: AuthToken) { token = authToken }
        override suspend fun deleteToken() { token = null }
        override suspend fun loadToken(): AuthToken? = token
    }

    /**
     * Each refreshToken call takes the next scripted reply. A call after the list is used up
     * throws, so an unexpected refresh fails the test.
     */
    private class FakeRefresher(replies: List<Result<AuthToken, TokenRefreshFailure>> = emptyList()) : TokenRefresher {
        val pending = replies.toMutableList()
        val received = mutableListOf<String?>()
        override val requiresRefreshToken = true
        override suspend fun refreshToken(refreshToken: String?): Result<AuthToken, TokenRefreshFailure> {
            received += refreshToken
            return pending.removeAt(0)
        }
    }

    /** A token issued now that expires after [validFor] (negative: already expired). */
    private fun token(access: String, validFor: Duration, refresh: String? = "rt-$access") = AuthToken(
        ExpiringToken(access, null, 1.hours, getCurrentSeconds() + validFor),
        refresh,
    )

    /**
     * runCurrent after construction lets the work the constructor queued finish. That is when the
     * stored token is examined, as expiredTokenWithoutRefreshTokenIsDropped shows.
     */
    private fun TestScope.manager(store: MemoryStore, refresher: FakeRefresher) =
        AuthTokenManagerImpl(refresher, store, StandardTestDispatcher(testScheduler)).also { runCurrent() }

    @Test
    fun managedTokenIsStoredAndServedWhileValid() = runTest {
        val store = MemoryStore()
        val refresher = FakeRefresher()
        val manager = manager(store, refresher)

        manager.manageToken(token("a", 1.hours))
        // The write from manageToken is queued on the test dispatcher and reaches the store only
        // here.
        runCurrent()

        assertEquals("a", store.token?.expiringToken?.accessToken)
        assertTrue(manager.isManagingToken())
        // A valid token is served without a refresh; the id token is null because token() builds
        // none.
        assertEquals(Ok(TokenData("a", null)), manager.getValidToken(forceRefresh = false))
        assertTrue(refresher.received.isEmpty())
        manager.cleanUp()
    }

    @Test
    fun expiredStoredTokenIsRefreshedWithItsRefreshTokenAndTheNewOneStored() = runTest {
        val store = MemoryStore(token("old", -1.hours))
        val refresher = FakeRefresher(listOf(Ok(token("new", 1.hours))))
        val manager = manager(store, refresher)

        // The stored token expired an hour ago, so even without forceRefresh the manager refreshes
        // it, sending "rt-old".
        assertEquals(Ok(TokenData("new", null)), manager.getValidToken(forceRefresh = false))
        assertEquals(listOf<String?>("rt-old"), refresher.received)
        assertEquals("new", store.token?.expiringToken?.accessToken)
        manager.cleanUp()
    }

    @Test
    fun networkFailureKeepsTheTokenAndAuthRequiredDropsIt() = runTest {
        val store = MemoryStore(token("a", 1.hours))
        val refresher = FakeRefresher(listOf(Err(TokenRefreshFailure.NetworkError), Err(TokenRefreshFailure.AuthRequired)))
        val manager = manager(store, refresher)

        // A network error goes back to the caller but leaves the current token stored and managed.
        assertEquals(Err(TokenRefreshFailure.NetworkError), manager.getValidToken(forceRefresh = true))
        assertEquals("a", store.token?.expiringToken?.accessToken)
        assertTrue(manager.isManagingToken())

        assertEquals(Err(TokenRefreshFailure.AuthRequired), manager.getValidToken(forceRefresh = true))
        // Dropping the token after AuthRequired is queued work, so runCurrent is needed before the
        // store is checked.
        runCurrent()
        assertNull(store.token)
        assertFalse(manager.isManagingToken())
        // With no token left, a plain request reports AuthRequired. Any refresh call here would
        // throw, because both scripted replies have been used.
        assertEquals(Err(TokenRefreshFailure.AuthRequired), manager.getValidToken(forceRefresh = false))
    }

    @Test
    fun expiredTokenWithoutRefreshTokenIsDropped() = runTest {
        val store = MemoryStore(token("a", -1.hours, refresh = null))
        val manager = manager(store, FakeRefresher())

        // An expired token without a refresh token is expected to be cleared from the store during
        // start-up.
        assertNull(store.token)
        assertEquals(Err(TokenRefreshFailure.AuthRequired), manager.getValidToken(forceRefresh = false))
    }
}
