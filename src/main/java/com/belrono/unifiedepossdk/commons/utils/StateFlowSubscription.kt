package com.belrono.unifiedepossdk.commons.utils

import com.belrono.sdkutilities.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformWhile

/**
 * Subscription class that implements MutableStateFlow interface and broadcasts internal StateFlow changes to listeners
 *
 * @property T is the type of state
 *
 * @param initialState is the initial value of the internal state
 * @param isFinal is the function that will stop listening for internal state changes
 */
internal class StateFlowSubscription<T : Any>(
    val initialState: T,
    val isFinal: (T) -> Boolean,
    val scope: CoroutineScope,
    private val logger: Logger,
    private val tag: String,
    state: MutableStateFlow<T> = MutableStateFlow(initialState),
) : MutableStateFlow<T> by state {

    interface ChangeListener<T> {
        fun onUnsubscribe() {}

        val tag: Any

        fun onChange(value: T)
    }

    private val subscriberJobs = mutableMapOf<ChangeListener<T>, Job>()

    /**
     * Flow that yields whether a listener has some subscribers or not
     */
    val hasSubscribers: Flow<Boolean> =
        flow {
            // Only transitions are emitted: counts 0, 1, 2, 1, 0 yield false, true, false.
            emitAll(state.subscriptionCount.map { count -> count > 0 }.distinctUntilChanged())
        }

    /**
     * Listen to internal state changes
     *
     * @param listener the listener to which state changes will be broadcasted
     */
    fun subscribeToChanges(listener: ChangeListener<T>) {
        // Once the scope is cancelled, a new listener gets the current value once and is never
        // stored.
        if (!scope.isActive) {
            onUiThread {
                listener.onChange(value)
            }
            return
        }

        scope
            .launch {
                // transformWhile emits each state before checking isFinal, so the listener still
                // receives the final state, and then collection ends normally.
                transformWhile {
                    emit(it)
                    !isFinal(it)
                }
                    .collect { newState -> onUiThread { listener.onChange(newState) } }
            }
            .also { job ->
                subscriberJobs[listener] = job
                job.invokeOnCompletion {
                    subscriberJobs.remove(listener)
                    // Only a subscriber that reached a final state can cancel the scope, and only
                    // once no other subscriber remains. Unsubscribing never cancels the scope.
                    if (!job.isCancelled && subscriberJobs.isEmpty()) {
                        logger.i("$tag | all done -> cancelling scope")
                        scope.cancel()
                    }
                    // onUnsubscribe runs only for cancelled subscribers, never after a final state
                    // is delivered.
                    if (job.isCancelled) {
                        logger.i("$tag | subscriber cancelled, calling onUnsubscribe")
                        onUiThread { listener.onUnsubscribe() }
                    }
                }
            }
    }

    /**
     * Stopped listening to changes from a listener
     *
     * @param listener that will no longer listen for state changes
     */
    fun unsubscribeFromChanges(listener: ChangeListener<T>) {
        // Does nothing for a listener that is not subscribed.
        subscriberJobs[listener]?.cancel()
    }

    /**
     * Stops listening to changes for all subscribed listeners
     */
    fun unsubscribeAll() {
        val listeners: Set<ChangeListener<T>> = subscriberJobs.keys

        for (l: ChangeListener<T> in listeners) unsubscribeFromChanges(l)
    }

    /**
     * Stops listening to changes from all listeners with a specific tag
     *
     * @param tag tag that will be looked for in listeners
     */
    fun unsubscribeWithTag(tag: Any) {
        subscriberJobs.keys.filter {
            it.tag == tag
        }.forEach { unsubscribeFromChanges(it) }
    }
}

fun onUiThread(block: () -> Unit) {
    // Posts to the main dispatcher, so the block runs later, not before this returns.
    GlobalScope.launch(Dispatchers.Main) { block() }
}
