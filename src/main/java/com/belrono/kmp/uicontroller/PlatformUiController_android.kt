/*
 * Hands out Android UI controllers from one shared orchestrator, and provides a composable that
 * slides content in from the right and back out. The slide-out starts once the caller's close
 * signal returns, and the caller is told when that exit has finished.
 */
package com.belrono.kmp.uicontroller

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import com.belrono.appprovider.getApplication

/**
 * The orchestrator is built from the application on the first controller request, then shared by
 * every later controller.
 */
private val orchestrator by lazy { AndroidUiControllerOrchestrator(getApplication()) }

fun platformUiController(): UiController = orchestrator.getNewUiController()

private fun Modifier.modifyIf(
    condition: Boolean,
    isFalse: Modifier.() -> Modifier = { this },
    isTrue: Modifier.() -> Modifier
): Modifier = if (condition) isTrue() else isFalse()

@Composable
internal fun ComingFromTheRightSide(
    waitForCloseSignal: suspend () -> Unit?,
    onClosingAnimationFinished: () -> Unit,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    var visible by remember { mutableStateOf(false) }
    // When the suspend signal returns, visible flips to false and the exit slide begins; a new
    // signal lambda restarts this wait.
    LaunchedEffect(waitForCloseSignal) {
        waitForCloseSignal()
        visible = false
    }
    AnimatedVisibility(
        visible = visible,
        enter = slideInHorizontally(initialOffsetX = { it }, animationSpec = tween(150)),
        exit = slideOutHorizontally(targetOffsetX = { it }, animationSpec = tween(150))
    ) {
        content()
        // The content also leaves composition if this composable is removed while still visible,
        // and the checks skip the callback then.
        DisposableEffect(onClosingAnimationFinished) {
            onDispose {
                // Report completion only once the exit animation has actually finished
                if (!visible && transition.targetState == EnterExitState.PostExit) {
                    onClosingAnimationFinished()
                }
            }
        }
    }
    // Setting visible only after the first composition gives AnimatedVisibility a false-to-true
    // change, so the enter slide plays.
    LaunchedEffect(Unit) {
        visible = true
    }
}
