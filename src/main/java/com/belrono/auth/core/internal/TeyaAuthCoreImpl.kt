/*
 * Runs each auth operation as a coroutine on one shared scope and reports results through
 * callbacks. Token checks and refreshes go straight to the token manager. Authentication runs an
 * AuthenticationFlow, hands the resulting token to the manager, then notifies the listener.
 * Launched operations return a JobTask wrapping their job, and cleanUp stops all of them before
 * cleaning the manager.
 */
package com.belrono.auth.core.internal

import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.belrono.auth.commons.Task
import com.belrono.auth.commons.token.AuthTokenManager
import com.belrono.auth.commons.token.TokenData
import com.belrono.auth.commons.token.TokenRefreshFailure
import com.belrono.auth.core.AuthStateChangeListener
import com.belrono.auth.core.TeyaAuthCore
import com.belrono.auth.core.internal.api.TeyaIdApi
import com.belrono.auth.core.logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

internal class TeyaAuthCoreImpl(
    private val teyaIdApi: TeyaIdApi,
    private val tokenManager: AuthTokenManager,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val scope: CoroutineScope = CoroutineScope(ioDispatcher + SupervisorJob())
) : TeyaAuthCore {

    /**
     * This view of ioDispatcher runs at most one coroutine at a time.
     */
    private val noParallelismDispatcher = ioDispatcher.limitedParallelism(1)
    /**
     * Read and written only inside coroutines on noParallelismDispatcher.
     */
    private var hasShownFirstTimeTutorial: Boolean = false

    override fun needsUserAuth(onResult: (userAuthNeeded: Boolean) -> Unit) {
        scope.launch {
            // Auth is needed exactly when no token is managed, and the callback runs on a scope
            // thread rather than the caller's.
            onResult(!tokenManager.isManagingToken())
        }
    }

    override fun getCurrentTokenDataIfValid(): TokenData? =
        tokenManager.getCurrentTokenDataIfValid()

    override fun tokenRefreshingIfNeeded(
        forceRefresh: Boolean,
        onSuccess: (TokenData) -> Unit,
        onFailure: (TokenRefreshFailure) -> Unit
    ): Task {
        val job = scope.launch {
            tokenManager.getValidToken(forceRefresh)
                .onSuccess(onSuccess)
                .onFailure(onFailure)
        }
        return JobTask(job)
    }


    override fun authenticate(
        authStateChangeListener: AuthStateChangeListener,
        showFirstTimeTutorial: Boolean
    ): Task {
        // Serialised so concurrent calls don't both show the first-time tutorial
        val job = scope.launch(noParallelismDispatcher) {
            // For example, if two calls both pass true, only the first shows the tutorial and
            // later ones get false.
            val willShowFirstTimeTutorial = showFirstTimeTutorial && !hasShownFirstTimeTutorial
            val result = AuthenticationFlow(
                teyaIdApi = teyaIdApi,
                logger = logger
            ).authenticate(
                showFirstTimeTutorial = willShowFirstTimeTutorial,
                authStateChangedListener = authStateChangeListener
            )
            // Set once the flow returns, whether it succeeded or failed.
            if (willShowFirstTimeTutorial) hasShownFirstTimeTutorial = true
            result.onSuccess {
                // Start by managing the token
                tokenManager.manageToken(it.authToken)
                authStateChangeListener.onSuccess(it.authResultMetadata)
            }.onFailure { error ->
                authStateChangeListener.onError(error)
            }
        }
        return JobTask(job)
    }


    override fun cleanUp() {
        // Cancelling only the children leaves the scope usable for later launches.
        scope.coroutineContext.cancelChildren()
        tokenManager.cleanUp()
    }
}
