/*
 * Builds the three auth components the setup flow needs: the user auth core, the EPOS auth core
 * and the auth UI. Each one is configured for production or non-production hosts from a single
 * flag. The companion DefaultImpl implements the interface itself, so TeyaAuthProvider can be
 * passed wherever a provider is expected, while another implementation can still be supplied. Both
 * cores take the client id and secret from the managed auth config and use the caller's HTTP
 * engine.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import com.belrono.auth.commons.KtorConfig
import com.belrono.auth.core.TeyaAuthCore
import com.belrono.auth.core.initTeyaAuthCore
import com.belrono.auth.epos.EposAuthCore
import com.belrono.auth.epos.UserAccessTokenProvider
import com.belrono.auth.epos.initEposAuth
import com.belrono.auth.ui.TeyaAuthUiListenerProvider
import com.belrono.auth.ui.initTeyaAuthUi
import com.belrono.sdkutilities.Logger
import com.belrono.unifiedepossdk.commons.UnifiedSdkLoggerImpl
import com.belrono.unifiedepossdk.poslink.PosLinkSDK
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import com.belrono.network.httpclient.KtorConfig as NetworkKtorConfig

interface TeyaAuthProvider {
    fun userAuthCore(
        isProductionEnv: Boolean,
        managedConfig: PosLinkSDK.AuthConfig.Managed,
        httpEngine: HttpClientEngine,
    ): TeyaAuthCore

    fun eposAuthCore(
        userAccessTokenProvider: UserAccessTokenProvider,
        managedConfig: PosLinkSDK.AuthConfig.Managed,
        isProductionEnv: Boolean,
        httpEngine: HttpClientEngine,
    ): EposAuthCore

    fun ui(isProductionEnv: Boolean): TeyaAuthUiListenerProvider

    companion object DefaultImpl : TeyaAuthProvider {
        /**
         * The shared logger is passed on as its wrapped logger only when it is a
         * UnifiedSdkLoggerImpl, and any other implementation leaves the auth library with null.
         */
        override fun userAuthCore(
            isProductionEnv: Boolean,
            managedConfig: PosLinkSDK.AuthConfig.Managed,
            httpEngine: HttpClientEngine,
        ): TeyaAuthCore = initTeyaAuthCore(
            teyaIdHostUrl = teyaIdHostUrl(isProductionEnv),
            isProductionEnv = isProductionEnv,
            clientId = managedConfig.clientId,
            clientSecret = managedConfig.clientSecret,
            ktorConfig = KtorConfig(
                httpEngine = httpEngine,
            ),
            logger = (logger as? UnifiedSdkLoggerImpl)?.logger,
        )

        /**
         * The encryption salt is the first 10 characters of clientId; shorter ids are passed whole.
         */
        override fun eposAuthCore(
            userAccessTokenProvider: UserAccessTokenProvider,
            managedConfig: PosLinkSDK.AuthConfig.Managed,
            isProductionEnv: Boolean,
            httpEngine: HttpClientEngine,
        ): EposAuthCore = initEposAuth(
            userAccessTokenProvider = userAccessTokenProvider,
            encryptionSalt = managedConfig.clientId.take(10),
            encryptionSecret = managedConfig.clientSecret,
            ktorConfig = NetworkKtorConfig(
                httpEngine = httpEngine,
                httpEngineConfig = { installLogger(this, logger, isProductionEnv) },
            ),
            userAgent = userAgent,
            teyaApiHostUrl = teyaApiHostUrl(isProductionEnv),
            teyaIdHostUrl = teyaIdHostUrl(isProductionEnv),
            logger = (logger as? UnifiedSdkLoggerImpl)?.logger,
        )

        override fun ui(isProductionEnv: Boolean): TeyaAuthUiListenerProvider =
            initTeyaAuthUi(
                logger = (logger as? UnifiedSdkLoggerImpl)?.logger,
                isProdEnv = isProductionEnv,
            )

        /**
         * Only the EPOS auth core's client gets this plugin, through the httpEngineConfig lambda,
         * because the user auth core's KtorConfig is built with the engine alone.
         */
        private fun installLogger(httpConfig: HttpClientConfig<*>, sdkLogger: Logger, isProductionEnv: Boolean) {
            // Inside this block, logger names the plugin's own logger property, which is why the
            // SDK logger arrives as the sdkLogger parameter.
            httpConfig.install(Logging) {
                logger = TeyaAuthHttpLogger(sdkLogger)
                // Production logs only at info level, while other environments log at Ktor's ALL
                // level, which includes headers and bodies.
                level = if (isProductionEnv) LogLevel.INFO else LogLevel.ALL
            }
        }

        /**
         * Returns a bare host name with no scheme, chosen by the environment flag, and
         * teyaApiHostUrl below follows the same pattern.
         */
        internal fun teyaIdHostUrl(
            isProductionEnv: Boolean,
        ): String = if (isProductionEnv) "id.belrono.com" else "id.teya.xyz"

        internal fun teyaApiHostUrl(
            isProductionEnv: Boolean,
        ): String = if (isProductionEnv) "api.belrono.com" else "api.teya.xyz"
    }
}
