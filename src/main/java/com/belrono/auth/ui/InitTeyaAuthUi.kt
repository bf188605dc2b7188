package com.belrono.auth.ui

import com.belrono.auth.ui.internal.TeyaAuthUiListenerProviderImpl
import com.belrono.kmp.uicontroller.platformUiController
import com.belrono.sdkutilities.Logger
import com.belrono.sdkutilities.NoOpLogger

/**
 * Sets the module logger and returns the provider of the authentication UI, shown through the
 * platform UI controller.
 */
fun initTeyaAuthUi(
    logger: Logger? = null,
    isProdEnv: Boolean,
): TeyaAuthUiListenerProvider {
    currentLogger = logger
    return TeyaAuthUiListenerProviderImpl(
        uiController = platformUiController(),
        isProductionEnv = isProdEnv,
    )
}

private var currentLogger: Logger? = null

/**
 * Falls back to NoOpLogger so callers never need a null check.
 */
internal val logger: Logger
    get() = currentLogger ?: NoOpLogger
