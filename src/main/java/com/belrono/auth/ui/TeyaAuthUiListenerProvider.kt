package com.belrono.auth.ui

interface TeyaAuthUiListenerProvider {
    /**
     * @param overrideDefaultFlowTitle string to override default module's title
     */
    fun provide(
        isAccountOwner: Boolean = true,
        overrideDefaultFlowTitle: String? = null,
        monitoringEvents: MonitoringEvents? = null,
    ): TeyaAuthUi
}
