package com.belrono.unifiedepossdk.commons

import com.belrono.sdkutilities.Logger

/**
 * The SDK's logger: forwards every message to the integrator's [logger], which the SDK also hands
 * to the auth libraries.
 */
internal class UnifiedSdkLoggerImpl(val logger: Logger) : Logger by logger
