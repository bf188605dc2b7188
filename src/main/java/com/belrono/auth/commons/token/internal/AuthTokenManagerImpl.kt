/*
 * Keeps a single auth token under management as a small state machine, refreshing it in the
 * background and handing out its access and id tokens. Construction launches initJob, which loads
 * the stored token and picks a starting state. getValidToken, isManagingToken and manageToken
 * first join initJob and any pending cleanUpJob, so they never act on a state that is about to be
 * replaced. Every write to state goes through updateState under stateMutex. Refresh work runs as
 * coroutines in scope, and the state keeps their Job or Deferred so callers can cancel or await
 * it.
 */
package com.belrono.auth.commons.token.internal

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.map
import com.belrono.auth.commons.token.AuthToken
import com.belrono.auth.commons.token.AuthTokenManager
import com.belrono.auth.commons.token.TokenData
import com.belrono.auth.commons.token.TokenRefreshFailure
import com.belrono.auth.commons.token.TokenRefresher
import com.belrono.auth.commons.token.logger
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

public class AuthTokenManagerImpl(
    private val tokenRefresher: TokenRefresher,
    internal val authTokenStore: AuthTokenStore,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AuthTokenManager {

    /**
     * SupervisorJob stops one failing child, such as a refresh that throws, from cancelling the
     * scope and the other jobs in it.
     */
    internal val scope = CoroutineScope(ioDispatcher + SupervisorJob())

    sealed interface State {

        // Shared by every state that holds a token. job is the pending or running refresh, and
        // lastFailure and failureCount carry refresh failures from one state to the next.
        sealed interface ManagingToken : State {
            val currentToken: AuthToken
            val job: Job?
            val lastFailure: TokenRefreshFailure?
            val failureCount: Int
        }

        data object NoTokenToManage : State

        // A token that cannot be refreshed: it has no job and no failures, so it stays until it is
        // replaced or cleared.
        data class NonRefreshableToken(
            override val currentToken: AuthToken
        ) : ManagingToken {

            override val job: Job? = null
            override val lastFailure: TokenRefreshFailure? = null
            override val failureCount: Int = 0
        }

        // A refresh is scheduled but not yet started, and job is the waiting task, which
        // getValidToken may cancel in order to refresh at once.
        data class RefreshTaskQueued(
            override val currentToken: AuthToken,
            override val job: Job,
            override val lastFailure: TokenRefreshFailure? = null,
            override val failureCount: Int = 0
        ) : ManagingToken

        // A refresh is running, and job yields its result, so several callers can await the same
        // refresh.
        data class Refreshing(
            override val currentToken: AuthToken,
            override val job: Deferred<Result<AuthToken, TokenRefreshFailure>>,
            override val lastFailure: TokenRefreshFailure? = null,
            override val failureCount: Int = 0
        ) : ManagingToken
    }

    /**
     * Written only inside updateState while stateMutex is held. getCurrentTokenDataIfValid reads
     * it directly, without the lock.
     */
    private var state: State = State.NoTokenToManage
    private val stateMutex = Mutex()

    /**
     * Latest job launched by cleanUp, or null once that job has finished. Callers join it so they
     * see the cleared state.
     */
    private var cleanUpJob: Job? = null

    private val initJob: Job

    init {
        logger.d("AuthTokenManager | init")
        initJob = scope.launch {

            val loadedToken = authTokenStore.loadToken()
                ?: return@launch

            // Negative when the loaded token is already past its refresh time. For example, both
            // 500 ms and -5 s fall under the 1 s limit below and take the immediate path.
            val refreshIn = loadedToken.refreshIn()
            // Start refresh immediately if the token is already expired
            //  or when the refresh gets scheduled in less than 1 second.
            val refreshImmediately = refreshIn < 1.toDuration(DurationUnit.SECONDS)

            if (refreshImmediately) {
                val refreshable = isRefreshable(loadedToken)
                when {
                    refreshable -> {
                        logger.i("AuthTokenManager | init - refresh now")
                        // The state must be stored before the call, because
                        // refreshTokenIfNotAlreadyRefreshing starts a refresh only from a
                        // RefreshTaskQueued state and otherwise does nothing.
                        updateState { expiresSoonState(loadedToken) }
                        refreshTokenIfNotAlreadyRefreshing()
                    }
                    loadedToken.expiringToken.isValid() -> {
                        logger.i("AuthTokenManager | init - token about to expire, no refresh token")
                        updateState { expiresSoonNonRefreshableState(loadedToken) }
                    }
                    else -> {
                        logger.i("AuthTokenManager | init - token expired, no refresh token")
                        updateState {
                            // Deleting the stored token inside the locked update means no other
                            // state change can come between dropping the stored copy and clearing
                            // the state.
                            authTokenStore.deleteToken()
                            State.NoTokenToManage
                        }
                    }
                }
            } else {
                val refreshable = isRefreshable(loadedToken)
                if (refreshable) {
                    logger.i("AuthTokenManager | init - schedule refresh in $refreshIn")
                    updateState { notExpiredYetState(loadedToken, refreshIn) }
                } else {
                    logger.i("AuthTokenManager | init - refresh not available")
                    updateState { notExpiredYetNonRefreshableState(loadedToken) }
                }
            }
        }
    }

    /**
     * A non-refreshable token counts only while it is still valid, whereas a queued or running
     * refresh counts even if the current token has expired.
     */
    override suspend fun isManagingToken(): Boolean {
        initJob.join()
        cleanUpJob?.join()
        val currentState = getCurrentState()
        return when (currentState) {
            is State.ManagingToken -> when (currentState) {
                is State.NonRefreshableToken -> getCurrentTokenDataIfValid() != null
                is State.Refreshing, is State.RefreshTaskQueued -> true
            }
            State.NoTokenToManage -> false
        }
    }

    /**
     * Reads state without the mutex so it can stay non-suspending. It returns null both when no
     * token is managed and when the current token is no longer valid.
     */
    override fun getCurrentTokenDataIfValid(): TokenData? = when (val currState = state) {
        is State.ManagingToken -> {
            with(currState.currentToken) {
                expiringToken.takeIf { it.isValid() }?.let { token ->
                    TokenData(
                        accessToken = token.accessToken,
                        idToken = expiringToken.idToken
                    )
                }
            }
        }
        State.NoTokenToManage -> null
    }

    /**
     * Returns the current token unless forceRefresh is set or the token is invalid. Otherwise the
     * state decides: a queued refresh is started now, a running one is awaited, and with no
     * refreshable token the result is AuthRequired.
     */
    override suspend fun getValidToken(forceRefresh: Boolean): Result<TokenData, TokenRefreshFailure> {
        initJob.join()
        cleanUpJob?.join()
        if (!forceRefresh) {
            getCurrentTokenDataIfValid()?.let { return Ok(it) }
        }
        // getCurrentState waits for stateMutex, so an update in progress, such as a refresh just
        // finishing, may have replaced the token by the time it returns.
        val currState = getCurrentState()
        logger.d(
            "AuthTokenManager | getValidToken forceRefresh=${forceRefresh}; " +
                "state=$currState"
        )
        // re-check state because it might have been updated
        if (!forceRefresh) {
            getCurrentTokenDataIfValid()?.let { return Ok(it) }
        }
        return when (currState) {
            // cancel the queued job and refresh right away
            is State.RefreshTaskQueued -> {
                currState.job.cancel()
                val job = scope.launch {
                    refreshTokenIfNotAlreadyRefreshing(resetFailures = true)
                }

                // Joining waits only until the state moves to Refreshing, not for the refresh
                // itself. The recursive call below then awaits that refresh, or returns the token
                // if the refresh has already finished.
                job.join()
                // The refresh may have ended already. A failure is reported rather than refreshing
                // again, and a new token is not refreshed a second time.
                val stateAfter = getCurrentState()
                if (stateAfter is State.RefreshTaskQueued && stateAfter.lastFailure != null) {
                    Err(stateAfter.lastFailure)
                } else {
                    getValidToken(forceRefresh = false)
                }
            }
            // await for job in progress
            is State.Refreshing -> try {
                currState
                    .job
                    .await()
                    .map { it.expiringToken.run { TokenData(accessToken, idToken) } }
            } catch (e: CancellationException) {
                // await throws CancellationException both when this caller is cancelled and when
                // the refresh job is cancelled. ensureActive rethrows in the first case, and in
                // the second the call starts over from the newer state.
                currentCoroutineContext().ensureActive()
                getValidToken(forceRefresh = false)
            }
            // Neither state can produce a new token, and a valid one would already have been
            // returned above.
            State.NoTokenToManage, is State.NonRefreshableToken -> Err(TokenRefreshFailure.AuthRequired)
        }
    }

    override fun manageToken(token: AuthToken?) {
        logger.d("AuthTokenManager | manageToken - token=$token")
        // A null token means stop managing, which is handled the same way as cleanUp.
        if (token == null) return cleanUp()
        scope.launch {
            // Waiting for initJob and any pending clean-up keeps the loaded token, or a clearing
            // update, from overwriting the token given here.
            initJob.join()
            cleanUpJob?.join()
            updateState { currState -> manageTokenState(currState, token) }
        }
    }

    /**
     * True when the token carries a refresh token or when the refresher can work without one.
     */
    internal fun isRefreshable(token: AuthToken): Boolean =
        token.refreshToken != null || !tokenRefresher.requiresRefreshToken

    internal fun scheduleTokenRefreshJob(refreshIn: Duration): Job {
        logger.d("AuthTokenManager | scheduleTokenRefreshJob - refreshesIn=$refreshIn")
        return scope.launch { ScheduleTokenRefreshTask(refreshIn, this@AuthTokenManagerImpl).run() }
    }

    /**
     * The decision is made inside updateState, so two concurrent callers cannot both start a
     * refresh: the second one sees Refreshing and leaves it alone. resetFailures drops the failure
     * history, so, for example, failureCount 3 becomes 0 and lastFailure becomes null.
     */
    internal suspend fun refreshTokenIfNotAlreadyRefreshing(resetFailures: Boolean = false) {
        updateState {
            logger.d("AuthTokenManager | refreshTokenIfNotAlreadyRefreshing - updateState currState=$it")
            when (it) {
                // nothing to do here
                is State.Refreshing, is State.NonRefreshableToken, State.NoTokenToManage -> it
                is State.RefreshTaskQueued -> State.Refreshing(
                    currentToken = it.currentToken,
                    job = refreshTokenUpdatingStateJob(),
                    lastFailure = it.lastFailure.takeUnless { resetFailures },
                    failureCount = it.failureCount.takeUnless { resetFailures } ?: 0
                )
            }
        }
    }

    /**
     * Created inside an updateState lambda while stateMutex is held. The getCurrentState call
     * below therefore waits until the enclosing update releases the lock, and reads the refresh
     * token from the state as it stands then.
     */
    private fun refreshTokenUpdatingStateJob(): Deferred<Result<AuthToken, TokenRefreshFailure>> =
        scope.async(ioDispatcher) {
            val result = tokenRefresher.refreshToken(
                when (val currentState = getCurrentState()) {
                    is State.ManagingToken -> currentState.currentToken.refreshToken
                    is State.NoTokenToManage -> null
                }
            )
            if (result.isOk) {
                val token = result.value
                updateState { refreshTokenState(it, token) }
            }
            if (result.isErr) {
                val failure = result.error
                // AuthRequired discards the token and the stored copy. Network and server errors
                // keep the current token, count the failure and retry after a backoff.
                when (failure) {
                    is TokenRefreshFailure.AuthRequired -> cleanUp()
                    is TokenRefreshFailure.NetworkError, is TokenRefreshFailure.ServerError -> updateState { currState ->
                        RefreshTokenUpdater(this@AuthTokenManagerImpl, failure).update(currState)
                    }
                }
            }
            // On success and on retryable errors, state is updated before the result reaches
            // awaiting callers, so a caller that re-reads the state sees the new values.
            result
        }

    override fun cleanUp() {
        // Passing NonCancellable as the context detaches this job from scope's SupervisorJob, so
        // cancelling scope does not stop the clean-up. cleanUp itself returns without waiting.
        val job = scope.launch(NonCancellable) {
            updateState { currState -> cleanUpState(currState) }
        }
        // Only the latest clean-up clears the field, so an older job that finishes later leaves a
        // newer reference in place. If the job finishes before the assignment below, a completed
        // job stays in the field, and join on it returns at once.
        job.invokeOnCompletion { if (cleanUpJob === job) cleanUpJob = null }
        cleanUpJob = job
    }

    /**
     * ensureActive runs before and after newStateFunc, so a caller cancelled while the function
     * suspends leaves state unchanged. The mutex is not reentrant, so newStateFunc must not call
     * updateState or getCurrentState in the same coroutine.
     */
    private suspend fun updateState(newStateFunc: suspend (State) -> State) =
        stateMutex.withLock {
            currentCoroutineContext().ensureActive()
            val newState = newStateFunc(state)

            currentCoroutineContext().ensureActive()
            state = newState
        }

    /**
     * Taking the lock makes this wait for any update in progress and return the state that update
     * leaves.
     */
    private suspend fun getCurrentState(): State =
        stateMutex.withLock { state }

}
