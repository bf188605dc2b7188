/*
 * Entry point that creates a PosLinkSDK by passing its arguments straight to initPosLinkSDK.
 */
package com.belrono.unifiedepossdk

import com.belrono.sdkutilities.Logger
import com.belrono.unifiedepossdk.poslink.PosLinkSDK
import com.belrono.unifiedepossdk.poslink.internal.setup.initPosLinkSDK

object TeyaPosLinkSDK {
    @JvmStatic
    fun init(
        authConfig: PosLinkSDK.AuthConfig,
        isProductionEnv: Boolean,
        eposInstanceId: String?,
        logger: Logger? = null,
    ): PosLinkSDK =
        initPosLinkSDK(
            authConfig = authConfig,
            isProductionEnv = isProductionEnv,
            eposInstanceId = eposInstanceId,
            externalLogger = logger
        )
}
