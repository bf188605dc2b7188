/*
 * Creates the all-in-one SDK and keeps a shared logger, set by init, that falls back to NoOpLogger
 * while none is set.
 */
package com.belrono.unifiedepossdk.aio

import com.belrono.sdkutilities.Logger
import com.belrono.sdkutilities.NoOpLogger
import com.belrono.unifiedepossdk.aio.internal.AndroidAllInOneSDK
import com.belrono.unifiedepossdk.commons.UnifiedSdkLoggerImpl
import com.belrono.unifiedepossdk.commons.platformInfoLog

object TeyaAllInOneSDK {
    @JvmStatic
    fun init(
        onMissedResponseListener: MissedResponseListener,
        logger: Logger? = null,
        eposInstanceId: String? = null
    ): AllInOneSDK {
        // Each call replaces _logger: passing null resets it, so the getter returns NoOpLogger;
        // otherwise the wrapped logger first records platform info.
        _logger = logger?.let { UnifiedSdkLoggerImpl(it) }?.also { platformInfoLog(it) }

        return AndroidAllInOneSDK(onMissedResponseListener, eposInstanceId)
    }

    private var _logger: Logger? = null
    @JvmStatic
    val logger: Logger
        get() = _logger ?: NoOpLogger
}
