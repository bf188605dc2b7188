/*
 * Tells a UI which authentication state to show; the passed lambdas let the UI answer with retry,
 * cancel or a VerificationMethod.
 */
package com.belrono.auth.core

import com.belrono.auth.commons.VerificationMethod

interface AuthUiStateChangeListener {
    fun onLoading()

    fun onNetworkConnectionFailed(onRetry: () -> Unit, onCancel: () -> Unit)

    fun onPreInstructions(onPreInstructionsFinished: (VerificationMethod) -> Unit)

    fun onAuthInstructions(instructions: AuthInstructions)

}
