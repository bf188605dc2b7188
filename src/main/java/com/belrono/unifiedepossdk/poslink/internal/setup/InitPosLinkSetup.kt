package com.belrono.unifiedepossdk.poslink.internal.setup

import com.github.michaelbull.result.get
import com.belrono.feature.basketdata.initBasketData
import com.belrono.network.httpclient.KtorConfig
import com.belrono.sdkutilities.Logger
import com.belrono.sdkutilities.NoOpLogger
import com.belrono.telemetry.analytics.api.Analytics
import com.belrono.telemetry.analytics.api.analytics
import com.belrono.telemetry.core.api.UnifiedTelemetry
import com.belrono.telemetry.core.api.exporters.OAuthClientCredentials
import com.belrono.telemetry.core.api.exporters.OAuthProvider
import com.belrono.unifiedepossdk.commons.UnifiedSdkLoggerImpl
import com.belrono.unifiedepossdk.commons.platformInfo
import com.belrono.unifiedepossdk.commons.platformInfoLog
import com.belrono.unifiedepossdk.poslink.PosLinkSDK
import com.belrono.unifiedepossdk.poslink.internal.PosLinkSDKImpl
import com.belrono.unifiedepossdk.poslink.internal.analytics.PosLinkSDKAnalytics
import com.belrono.unifiedepossdk.poslink.internal.analytics.PosLinkSDKAnalyticsImpl
import com.belrono.unifiedepossdk.poslink.internal.commons.platformAppPrivateSdkFilesDir
import com.belrono.unifiedepossdk.poslink.internal.commons.platformKtorEngineFactory
import com.belrono.unifiedepossdk.poslink.internal.commons.KtorEngineFactory
import com.belrono.unifiedepossdk.poslink.internal.di.PosLinkCompositionRoot
import com.belrono.unifiedepossdk.poslink.internal.disk.PosLinkLinkingDetailsDiskStore
import com.belrono.unifiedepossdk.poslink.internal.disk.PosLinkLinkingDetailsStore
import com.belrono.unifiedepossdk.poslink.internal.disk.platformSettings
import com.belrono.unifiedepossdk.poslink.internal.network.PoslinkAuthProvider
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import kotlin.time.Duration.Companion.seconds
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.delay

/**
 * Initialises the PosLink SDK with the given configuration and returns a [PosLinkSDK] instance
 * wired to the internal [PosLinkCompositionRoot].
 *
 * Initialisation steps in order:
 * 1. Wrap the optional external logger into the SDK logger.
 * 2. Log platform details.
 * 3. Initialise platform-specific state via [setupPlatform].
 * 4. Create a new [PosLinkAuthenticationWrapper].
 * 5. Set up analytics, unless an analytics instance was supplied.
 * 6. Initialise the basket data API.
 * 7. Create a new [PosLinkCompositionRoot] with all injected dependencies.
 * 8. Return a new [PosLinkSDKImpl] wrapping the composition root.
 *
 * @param authConfig       Authentication configuration of the SDK.
 * @param isProductionEnv  `true` to use production backend URLs; `false` for staging.
 * @param eposInstanceId   Optional instance identifier for this ePOS client; included in analytics.
 * @param externalLogger   Optional logger receiving the SDK's internal logs; `null` disables logging.
 * @param linkingDetailsStoreProvider  Factory for the platform-specific [PosLinkLinkingDetailsStore].
 * @param ktorEngineFactory  Platform Ktor engine factory for HTTP client creation.
 * @param teyaAuthProvider  Authentication provider implementation; injectable for tests/mocks.
 * @param setupFlowUiPresenter  UI presenter used during the linking/setup flow. Can be overriden on KMP or for testing.
 * @param sdkAnalytics      Optional pre-configured analytics; when non-null, the internal
 *                          Hyrule init is skipped and this instance is used instead.
 */
internal fun initPosLinkSDK(
    authConfig: PosLinkSDK.AuthConfig,
    isProductionEnv: Boolean,
    eposInstanceId: String?,
    externalLogger: Logger?,
    linkingDetailsStoreProvider: () -> PosLinkLinkingDetailsStore = { PosLinkLinkingDetailsDiskStore() },
    ktorEngineFactory: KtorEngineFactory = platformKtorEngineFactory(),
    teyaAuthProvider: TeyaAuthProvider = TeyaAuthProvider.DefaultImpl,
    setupFlowUiPresenter: PosLinkSetupFlowUiPresenter = ComposePosLinkSetupFlowUiPresenter(),
    sdkAnalytics: PosLinkSDKAnalytics? = null,
): PosLinkSDK {
    // Each call replaces the global logger, and a null externalLogger resets it to the no-op
    // fallback. This must run before platformInfoLog so platform details reach the new logger.
    _logger = externalLogger?.let { UnifiedSdkLoggerImpl(it) }

    platformInfoLog(logger)

    setupPlatform()

    // Reading ePosAppInstallId may generate and persist the install id if it does not exist yet.
    logger.i("UnifiedEposSDKRoot - authConfig called '$authConfig', isProductionEnv=$isProductionEnv, eposInstanceId='$eposInstanceId', installationId='$ePosAppInstallId'")
    // Built before analytics and the HTTP config because both take their tokens from this wrapper.
    val posLinkAuthenticationWrapper = PosLinkAuthenticationWrapper(
        authConfig = authConfig,
        teyaAuthProvider = teyaAuthProvider,
        isProductionEnv = isProductionEnv,
        httpEngine = ktorEngineFactory.generalEngine,
    )

    // This shadows the parameter. A supplied instance skips setUpAnalytics entirely, so no
    // telemetry client is created and no default properties are set here.
    val sdkAnalytics: PosLinkSDKAnalytics = sdkAnalytics
        ?: setUpAnalytics(
            isProductionEnv,
            eposInstanceId,
            posLinkAuthenticationWrapper,
            TeyaAuthProvider.DefaultImpl.teyaIdHostUrl(isProductionEnv),
        )
    // This client config is shared with the basket data API, so its logging and auth settings
    // apply there too.
    val ktorConfig = KtorConfig(
        httpEngine = ktorEngineFactory.generalEngine,
        httpEngineConfig = {
            install(Logging) {
                logger = object : io.ktor.client.plugins.logging.Logger {
                    override fun log(message: String) {
                        // Reads the backing field on every message, so a later init call redirects
                        // HTTP logs and a null logger drops them.
                        _logger?.i(message)
                    }
                }
                // Production logs only at INFO; other environments log at ALL, which includes
                // headers and bodies.
                level = if (isProductionEnv) LogLevel.INFO else LogLevel.ALL
            }
            install(Auth) {
                // Every request made with this config gets its bearer token from the wrapper.
                providers.add(
                    PoslinkAuthProvider(
                        posLinkAuthenticationWrapper::getBestTokenAvailable,
                    ),
                )
            }
        },
    )

    val basketDataApi = initBasketData(
        ktorConfig = ktorConfig,
        userAgent = userAgent,
        isProductionEnv = isProductionEnv,
    )
    val posLinkCompositionRoot = PosLinkCompositionRoot(
        isProductionEnv = isProductionEnv,
        eposInstanceId = eposInstanceId,
        posLinkAuthenticationWrapper = posLinkAuthenticationWrapper,
        linkingDetailsStoreProvider = linkingDetailsStoreProvider,
        setupFlowUiPresenter = setupFlowUiPresenter,
        ktorEngineFactory = ktorEngineFactory,
        basketDataApi = basketDataApi,
        analytics = sdkAnalytics,
    )

    return PosLinkSDKImpl(
        root = posLinkCompositionRoot,
    )
}

/**
 * Configures and initialises the Hyrule telemetry client, sets the default
 * analytics properties and wraps it in a [PosLinkSDKAnalytics] instance.
 *
 * The Hyrule OAuth provider is chosen based on whether the host app handles
 * auth externally (access token) or internally (client credentials).
 */
private fun setUpAnalytics(
    isProductionEnv: Boolean,
    eposInstanceId: String?,
    posLinkAuthenticationWrapper: PosLinkAuthenticationWrapper,
    teyaIdHostUrl: String,
): PosLinkSDKAnalytics {
    val privateApiGatewayHost = if (isProductionEnv) {
        "private-api.belrono.com"
    } else {
        "private-api.teya.xyz"
    }
    return UnifiedTelemetry.init("com.belrono.unifiedepossdk.poslink") {
        install(Analytics)
        cache {
            // Telemetry events are buffered in the SDK's app-private files directory.
            folderPath = platformAppPrivateSdkFilesDir()
        }
        hyrule {
            host = privateApiGatewayHost

            oAuth =
                if (posLinkAuthenticationWrapper.isAuthenticationHandledExternally) {
                    OAuthProvider.AccessToken { posLinkAuthenticationWrapper.getBestTokenAvailable(false).get()!! }
                } else {
                    OAuthProvider.ClientCredentials {
                        // Waits until machine credentials become available
                        var machineCredentials = posLinkAuthenticationWrapper.getMachineCredentials()
                        // Polling has no retry limit, so the client-credentials lambda stays
                        // suspended, checking every 2 seconds, until machine credentials exist.
                        while (machineCredentials == null) {
                            delay(2.seconds)
                            machineCredentials = posLinkAuthenticationWrapper.getMachineCredentials()
                        }
                        // The token endpoint lives on the Teya ID host for the chosen environment,
                        // and the grant is scoped to the hyrule/ingest resource only.
                        OAuthClientCredentials(
                            accessTokenUrl = "https://$teyaIdHostUrl/oauth/v2/oauth-token",
                            clientId = machineCredentials.clientId,
                            clientSecret = machineCredentials.clientSecret,
                            scopes = listOf("hyrule/ingest"),
                        )
                    }
                }
        }
        logger = object : com.belrono.telemetry.core.api.Logger {
            override fun logd(block: () -> String) {
                _logger?.d(block())
            }

            override fun logi(block: () -> String) {
                _logger?.i(block())
            }

            override fun loge(throwable: Throwable?, block: () -> String) {
                // A null throwable yields "null" in both the message and the cause fields rather
                // than omitting them.
                _logger?.e("${block()}. Error message: ${throwable?.message}, Cause: ${throwable?.cause}")
            }
        }
    }.analytics.apply {
        setDefaultProperties {
            // This version literal is repeated in userAgent; keep both values in step.
            property("sdk_version", "1.3.1")
            property("is_production_env", isProductionEnv)
            property("platform", platformInfo())
            // The property is omitted, not sent as null, when no instance id was given.
            eposInstanceId?.let { property("epos_instance_id", it) }
            property("epos_app_install_id", ePosAppInstallId)
        }
    }.let { PosLinkSDKAnalyticsImpl(it) }
}

/**
 * Never null: falls back to NoOpLogger until initPosLinkSDK supplies an external logger.
 */
public val logger: Logger
    get() = _logger ?: NoOpLogger

/** Returns the HTTP `User-Agent` string of the SDK. */
internal val userAgent: String =
    "TeyaUnifiedEposSDK/1.3.1 (${platformInfo()})"

@OptIn(ExperimentalUuidApi::class)
public val ePosAppInstallId: String by lazy {
    val prefIdKey = "com.belrono.unifiedepossdk.PREF_UNIQUE_ID"
    val settings = platformSettings()
    val prefId = settings.getStringOrNull(prefIdKey)
    if (prefId == null) {
        val id = Uuid.random().toString()
        settings.putString(prefIdKey, id)
        id
    } else {
        prefId
    }
}

/**
 * Backing field for the [logger] accessor.
 *
 * Stays `null` unless [initPosLinkSDK] receives an external logger; [logger] then
 * falls back to [NoOpLogger], which silently discards messages.
 */
private var _logger: Logger? = null
