/*
 * Screen states the authentication flow can show; each non-loading state carries the data or
 * callbacks that the screen needs to render it and respond.
 */
package com.belrono.auth.ui.internal

import com.belrono.auth.commons.VerificationMethod

internal sealed interface AuthFlowState {
    data object Loading : AuthFlowState
    data class PreInstructions(
        val onPreInstructionsFinished: (method: VerificationMethod) -> Unit
    ) : AuthFlowState

    /**
     * The core type is fully qualified because this case has the same simple name.
     */
    data class AuthInstructions(
        val instructions: com.belrono.auth.core.AuthInstructions
    ) : AuthFlowState

    data class NetworkError(
        val onRetry: () -> Unit,
        val onCancel: () -> Unit,
    ) : AuthFlowState
}
