/*
 * Drives the authentication screen from calls made through the TeyaAuthUi interface. Each state
 * method replaces the value in one shared state flow, and a lazily built view model reads that
 * flow together with the monitoring callbacks and options passed in. The screen is not shown until
 * the first time the state flow is touched. hide tears down the coroutine scope and the shown UI.
 */
package com.belrono.auth.ui.internal

import com.belrono.auth.commons.VerificationMethod
import com.belrono.auth.core.AuthInstructions
import com.belrono.auth.ui.MonitoringEvents
import com.belrono.auth.ui.TeyaAuthUi
import com.belrono.kmp.uicontroller.UiController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class AuthenticationFlowPresenter(
    private val isAccountOwner: Boolean,
    private val overrideDefaultFlowTitle: String?,
    private val monitoringEvents: MonitoringEvents?,
    private val uiController: UiController,
    private val isProductionEnv: Boolean,
) : TeyaAuthUi {
    /**
     * Main.immediate runs work at once when already on the main thread instead of posting it; the
     * scope is created lazily on first use.
     */
    private val scope by lazy {
        CoroutineScope(Dispatchers.Main.immediate)
    }

    /**
     * The first access starts at Loading and asks the controller to show the screen bound to vm,
     * so whichever state method runs first also brings the screen up.
     */
    private val uiFlowState by lazy {
        MutableStateFlow<AuthFlowState>(AuthFlowState.Loading).also {
            uiController.showUi {
                AuthenticationFlowScreen(vm)
            }
        }
    }
    /**
     * Receives the same state flow and scope, so updates made here reach the screen.
     */
    private val vm: AuthFlowViewModel by lazy {
        AuthFlowViewModel(
            uiFlowState,
            monitoringEvents,
            scope,
            isAccountOwner,
            overrideDefaultFlowTitle,
            isProductionEnv,
        )
    }

    override fun onPreInstructions(onPreInstructionsFinished: (method: VerificationMethod) -> Unit) {
        uiFlowState.update {
            AuthFlowState.PreInstructions(
                onPreInstructionsFinished = onPreInstructionsFinished
            )
        }
    }

    override fun onLoading() {
        uiFlowState.update {
            AuthFlowState.Loading
        }
    }

    override fun onAuthInstructions(instructions: AuthInstructions) {
        uiFlowState.update {
            AuthFlowState.AuthInstructions(instructions)
        }
    }

    override fun onNetworkConnectionFailed(onRetry: () -> Unit, onCancel: () -> Unit) {
        uiFlowState.update {
            AuthFlowState.NetworkError(onRetry, onCancel)
        }
    }

    /**
     * Once cancelled, the scope cannot start new coroutines, so the presenter should not be reused
     * after hide.
     */
    override fun hide() {
        scope.cancel()
        uiController.hideUi()
    }
}
