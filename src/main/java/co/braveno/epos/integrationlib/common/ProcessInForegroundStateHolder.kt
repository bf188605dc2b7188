package co.braveno.epos.integrationlib.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Holds the state of the app process. It provides a [StateFlow] telling when the whole app process
 * is in the foreground state. A process is in the foreground state if at least one activity in it
 * is visible to the user.
 *
 * Note: Before using this [ProcessInForegroundStateHolder] it needs to be initialized with
 * [init].
 */
object ProcessInForegroundStateHolder : Application.ActivityLifecycleCallbacks {

    /**
     * Counts activities that are started and not yet stopped. `update` is atomic, so concurrent
     * callbacks lose no increments.
     */
    private val startedActivityCount: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * Started eagerly in GlobalScope, so the value is tracked for the whole process lifetime even
     * with no collectors.
     */
    val isOnForeground: StateFlow<Boolean> = startedActivityCount
        .map { it.isAppOnForeground() }
        .onEach { println("JSMITH isOnForeground: $it") }
        .flowOn(Dispatchers.Main.immediate)
        .stateIn(
            scope = GlobalScope,
            started = SharingStarted.Eagerly,
            initialValue = startedActivityCount.value.isAppOnForeground()
        )

    /**
     * Initializes the [ProcessInForegroundStateHolder]. Please call it once, as soon as possible,
     * so the app can react to the initial state changes properly. For example, call it in the
     * `Application.Class` `onCreate()` method.
     *
     * @param application a reference to the `Application.class` running
     */
    fun init(application: Application) {
        // Only activities started after this call are counted. An activity started earlier would
        // have its stop counted without its start, leaving the count below zero.
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Not interested
    }

    override fun onActivityStarted(activity: Activity) {
        // Started and stopped are used rather than resumed and paused. The next activity starts
        // before the previous one stops, so switching activities never drops the count to 0.
        startedActivityCount.update { count -> count + 1 }
    }

    override fun onActivityResumed(activity: Activity) {
        // Not interested
    }

    override fun onActivityPaused(activity: Activity) {
        // Not interested
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivityCount.update { count -> count - 1 }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Not interested
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Not interested
    }

    /**
     * Example: counts 1 and 2 are foreground, while 0 or below is not.
     */
    private fun Int.isAppOnForeground() = this > 0
}
