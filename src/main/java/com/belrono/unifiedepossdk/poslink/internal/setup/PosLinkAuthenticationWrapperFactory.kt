/*
 * Picks the authentication wrapper that matches the SDK's auth configuration. A Managed config
 * yields a ManagedPosLinkAuthenticationWrapper built from the auth provider, environment flag and
 * HTTP engine. A Delegated config yields a wrapper around its token provider, and the other
 * arguments are ignored.
 */
@file:JvmName("PosLinkAuthenticationWrapperKt")

package com.belrono.unifiedepossdk.poslink.internal.setup

import com.belrono.unifiedepossdk.poslink.PosLinkSDK
import io.ktor.client.engine.HttpClientEngine

internal fun PosLinkAuthenticationWrapper(
    authConfig: PosLinkSDK.AuthConfig,
    teyaAuthProvider: TeyaAuthProvider,
    isProductionEnv: Boolean,
    httpEngine: HttpClientEngine
): PosLinkAuthenticationWrapper {
    return when (authConfig) {
        is PosLinkSDK.AuthConfig.Managed -> {
            ManagedPosLinkAuthenticationWrapper(
                teyaAuthProvider = teyaAuthProvider,
                isProductionEnv = isProductionEnv,
                httpEngine = httpEngine,
                authConfig = authConfig
            )
        }
        is PosLinkSDK.AuthConfig.Delegated -> {
            DelegatedPosLinkAuthenticationWrapper(authConfig.tokenProvider)
        }
    }
}
