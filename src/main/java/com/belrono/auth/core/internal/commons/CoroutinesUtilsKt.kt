package com.belrono.auth.core.internal.commons

import com.github.michaelbull.result.Result
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.selects.select

/**
 * Runs the three tasks concurrently and returns the result of the first one to finish,
 * cancelling the other two.
 */
internal suspend fun <S, E : Any> getFirstCompletedResult(
    task1: suspend () -> Result<S, E>,
    task2: suspend () -> Result<S, E>,
    task3: suspend () -> Result<S, E>,
): Result<S, E> = coroutineScope {
    // A task that throws cancels the others and the exception is rethrown; an Err result still
    // counts as finishing first.
    val deferred1 = async { task1() }
    val deferred2 = async { task2() }
    val deferred3 = async { task3() }

    select {
        // coroutineScope waits for every child, so the losers are cancelled to return promptly. On
        // ties, select favours the earlier clause.
        deferred1.onAwait {
            deferred2.cancel()
            deferred3.cancel()
            it
        }
        deferred2.onAwait {
            deferred1.cancel()
            deferred3.cancel()
            it
        }
        deferred3.onAwait {
            deferred1.cancel()
            deferred2.cancel()
            it
        }
    }
}
