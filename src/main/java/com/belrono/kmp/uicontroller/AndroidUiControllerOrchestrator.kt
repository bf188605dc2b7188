/*
 * Shows composable UI from any number of UiController clients in one UiControllerActivity,
 * rendering the most recently shown owner that is still active. Controllers push and remove owners
 * in a shared list whose last element is the top. A collector on the main dispatcher pairs that
 * top with the activity tracked by lifecycle callbacks, then swaps content, starts the activity,
 * finishes it, or finishes and restarts it when the UiConfiguration differs. Finishing signals the
 * outgoing owner and waits for its closing animation. Starting or finishing suspends until the
 * callbacks report the activity created or destroyed.
 */
package com.belrono.kmp.uicontroller

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class AndroidUiControllerOrchestrator(
    private val app: Application,
) {

    /**
     * One entry in the owner stack; data-class equality uses only id, configuration and ui, so the
     * mutable signals never affect distinctUntilChanged.
     */
    private data class UiOwner(
        val id: String,
        val uiConfiguration: UiConfiguration,
        val ui: @Composable () -> Unit,
    ) {
        /**
         * Each await replaces the deferred once it completes, so the next finish cycle waits for a
         * fresh completion instead of returning at once.
         */
        suspend fun awaitAnimationsDone() {
            animationsDoneSignal.await()
            animationsDoneSignal = CompletableDeferred()
        }

        suspend fun awaitFinishIntentSignal() {
            finishIntentSignal.await()
            finishIntentSignal = CompletableDeferred()
        }

        fun signalFinishIntent() {
            finishIntentSignal.complete(Unit)
        }

        fun signalAnimationsDone() {
            animationsDoneSignal.complete(Unit)
        }

        private var finishIntentSignal = CompletableDeferred<Unit>()
        private var animationsDoneSignal = CompletableDeferred<Unit>()
    }

    /**
     * Main.immediate keeps collection, lifecycle updates and setUiContent on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    private val activeUiOwners = MutableStateFlow<List<UiOwner>>(emptyList())
    private val uiControllerActivity = MutableStateFlow<UiControllerActivity?>(null)

    init {
        app.registerActivityLifecycleCallbacks(object : DefaultActivityLifecycleCallbacks() {
            override fun onActivityCreated(
                activity: Activity,
                savedInstanceState: Bundle?,
            ) {
                if (activity is UiControllerActivity) uiControllerActivity.update { activity }
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Comparing against the tracked instance means an older activity destroyed after a
                // newer one was created does not clear the newer one.
                if (activity == uiControllerActivity.value) uiControllerActivity.update { null }
            }
        })

        combine(
            activeUiOwners.map { it.lastOrNull() },
            uiControllerActivity,
        ) { topUiOwner, currentActivity -> topUiOwner to currentActivity }
            .distinctUntilChanged()
            .onEach { (topUiOwner, currentActivity) ->
                if (currentActivity != null || topUiOwner == null || lastOwner == null) {
                    val previousUiOwner = lastOwner
                    lastOwner = topUiOwner

                    when {
                        topUiOwner == null -> {
                            finishActivityAwaiting(previousUiOwner, currentActivity)
                        }

                        currentActivity == null -> {
                            startActivityAwaiting(topUiOwner)
                        }

                        // The activity's configuration cannot change in place, so a new top
                        // needing another configuration forces a finish and relaunch.
                        currentActivity.uiConfiguration != topUiOwner.uiConfiguration -> {
                            finishActivityAwaiting(previousUiOwner, currentActivity)
                            startActivityAwaiting(topUiOwner)
                        }

                        else -> {
                            // Same configuration: replace content in the live activity, e.g. when
                            // B hides and A, shown earlier, becomes top again.
                            setUiContent(currentActivity, topUiOwner)
                        }
                    }
                }
            }
            .launchIn(scope)
    }

    private var lastOwner: UiOwner? = null

    private fun setUiContent(
        activity: UiControllerActivity,
        topUiOwner: UiOwner,
    ) {
        activity.setUiContent {
            // An empty handler consumes system back presses, so only hideUi can dismiss the UI.
            BackHandler {}

            if (activity.isShowingAsRightSideModal) {
                ComingFromTheRightSide(
                    waitForCloseSignal = { topUiOwner.awaitFinishIntentSignal() },
                    onClosingAnimationFinished = { topUiOwner.signalAnimationsDone() },
                ) {
                    Box(
                        Modifier
                            .fillMaxSize()
                            .clip(
                                RoundedCornerShape(
                                    topStart = 16.dp,
                                    bottomStart = 16.dp,
                                ),
                            )
                            .background(Color.White),
                    ) {
                        topUiOwner.ui.invoke()
                    }
                }
            } else {
                // Without a closing animation, the finish request is acknowledged immediately;
                // keying on the owner restarts this wait for each new owner.
                LaunchedEffect(topUiOwner) {
                    topUiOwner.awaitFinishIntentSignal()
                    topUiOwner.signalAnimationsDone()
                }

                Box(
                    Modifier
                        .fillMaxSize()
                        .statusBarsPadding()
                        .run {
                            // Only the centered square modal shown at less than full screen gets
                            // rounded corners; full-screen or other configurations stay square.
                            val needToClip =
                                activity.uiConfiguration == UiConfiguration.CenteredUiSquareModalUsingFullScreenIfNeeded && !activity.shouldShowFullScreenModal()

                            if (needToClip) this.clip(RoundedCornerShape(16.dp))
                            else this
                        }
                        .background(Color.White),
                ) {
                    topUiOwner.ui.invoke()
                }
            }
        }
    }

    private suspend fun finishActivityAwaiting(
        previousUiOwner: UiOwner?,
        currentActivity: UiControllerActivity?,
    ) {
        // Signals first and then waits, so the closing animation finishes before the activity is
        // finished.
        previousUiOwner?.signalFinishIntent()
        previousUiOwner?.awaitAnimationsDone()

        currentActivity?.finish()

        // Returns at once when no activity was running; otherwise waits for onActivityDestroyed to
        // clear the tracked value.
        uiControllerActivity.first { it == null }
    }

    private suspend fun startActivityAwaiting(topUiOwner: UiOwner) {
        val intent = Intent(app, UiControllerActivity::class.java)
        // Needed because the activity is started from the Application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.putExtra("uiConfiguration", topUiOwner.uiConfiguration.name)

        app.startActivity(intent)

        // The activity reads its configuration from the "uiConfiguration" extra; content is set
        // once onActivityCreated publishes the instance.
        uiControllerActivity.first { it != null }?.let { setUiContent(it, topUiOwner) }
    }

    fun getNewUiController() = object : UiController {
        // Each controller gets its own id, so hideUi removes only its own entries.
        val ownerId = UUID.randomUUID().toString()

        override fun showUi(uiConfiguration: UiConfiguration, ui: @Composable (() -> Unit)) {
            // Appending makes this owner the top; calling twice adds two entries with the same id.
            activeUiOwners.update { activeOwners ->
                activeOwners + UiOwner(ownerId, uiConfiguration, ui)
            }
        }

        override fun hideUi() {
            // Removes every entry with this id, wherever it sits in the stack.
            activeUiOwners.update { activeOwners -> activeOwners.filterNot { it.id == ownerId } }
        }
    }

}
