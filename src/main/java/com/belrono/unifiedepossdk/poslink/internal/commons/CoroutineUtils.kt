package com.belrono.unifiedepossdk.poslink.internal.commons

import com.github.michaelbull.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.select
import kotlin.math.pow
import kotlin.random.Random
import kotlin.random.nextLong
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Executes two suspend functions concurrently and returns the result of the first one that completes,
 * cancelling the other one once the first has returned.
 *
 * This function is useful for racing two operations and only caring about the result of the first one that completes.
 *
 * @param T The return type of both suspend functions.
 * @param task1 The first suspend function to execute.
 * @param task2 The second suspend function to execute.
 * @return The result of the first suspend function to complete.
 */
internal suspend fun <T> raceBetween(
    task1: suspend CoroutineScope.() -> T,
    task2: suspend CoroutineScope.() -> T,
) = coroutineScope {
    val t1 = async { task1() }
    val t2 = async { task2() }
    // When both tasks are already done, select favours the first clause, so t1 wins ties.
    val result = select<T> {
        t1.onAwait { it }
        t2.onAwait { it }
    }
    // Cancelling the loser lets coroutineScope return without waiting for it; cancelling the
    // finished winner has no effect.
    t1.cancel()
    t2.cancel()
    result
}

/**
 * Executes a given suspend function with retries and exponential backoff.
 * The backoff duration is calculated using the power of 2 of the retry number,
 * and jitter is added using a random value between backoff/2 and backoff.
 *
 * @param S The success type of the Result of the block.
 * @param E The error type of the Result of the block.
 * @param maxRetries The maximum number of retries before giving up.
 * @param maxBackoff The maximum duration for the backoff.
 * @param breakingCondition A function that takes a Result of type [S] and determines whether the retries should be stopped.
 * @param block The suspending function to be executed with retries.
 * @return The Result of the last execution of the block.
 */
internal suspend fun <S, E> exponentialBackOff(
    maxRetries: Long = 10,
    maxBackoff: Duration = 10.toDuration(DurationUnit.SECONDS),
    breakingCondition: (Result<S, E>) -> Boolean = { it.isOk },
    block: suspend (Int) -> Result<S, E>,
) = coroutineScope {
    var numRetry = 0
    var result = block(numRetry) // initial attempt
    // block runs at most maxRetries + 1 times; maxRetries of 0 means a single attempt.
    while ((numRetry < maxRetries) && !breakingCondition(result)) {
        result = block(
            (++numRetry).also {
                // Retry 3 waits up to 8 s; retry 4 would be 16 s but is capped at maxBackoff (10 s
                // by default).
                val backoff = 2.0.pow(numRetry).toDuration(DurationUnit.SECONDS).coerceAtMost(maxBackoff).inWholeMilliseconds
                // Wait falls in [backoff/2, backoff], e.g. 8000 ms gives 4000..8000 ms.
                val backoffWithJitter = (backoff / 2) + Random.nextLong(0..backoff / 2)
                delay(backoffWithJitter)
                // If the scope is no longer active, the previous result is returned without
                // another attempt.
                if (!isActive) return@coroutineScope result
            },
        )
    }
    result
}
