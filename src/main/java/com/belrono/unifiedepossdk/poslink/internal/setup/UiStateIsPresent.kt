/*
 * Predicate that is true for any non-null state and false for null.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkSetupFlowUiPresenter.UiState

internal class UiStateIsPresent {
    suspend operator fun invoke(state: UiState?) = state != null
}
