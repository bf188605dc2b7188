/*
 * Builds authentication flow presenters that share one UI controller and environment flag, while
 * callers supply the per-flow options.
 */
package com.belrono.auth.ui.internal

import com.belrono.auth.ui.MonitoringEvents
import com.belrono.auth.ui.TeyaAuthUiListenerProvider
import com.belrono.kmp.uicontroller.UiController

internal class TeyaAuthUiListenerProviderImpl(
    private val uiController: UiController,
    private val isProductionEnv: Boolean,
) : TeyaAuthUiListenerProvider {
    /**
     * Each call creates a new presenter with its own state and scope. When this is called through
     * the interface, the interface supplies the default arguments: account owner true, no title
     * override and no monitoring.
     */
    override fun provide(
        isAccountOwner: Boolean,
        overrideDefaultFlowTitle: String?,
        monitoringEvents: MonitoringEvents?,
    ): AuthenticationFlowPresenter = AuthenticationFlowPresenter(
        isAccountOwner = isAccountOwner,
        overrideDefaultFlowTitle = overrideDefaultFlowTitle,
        monitoringEvents = monitoringEvents,
        uiController = uiController,
        isProductionEnv = isProductionEnv,
    )
}
