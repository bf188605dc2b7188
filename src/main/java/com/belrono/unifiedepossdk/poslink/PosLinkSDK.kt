package com.belrono.unifiedepossdk.poslink

import com.belrono.unifiedepossdk.TeyaCommonPrintingApi
import com.belrono.unifiedepossdk.TeyaCommonTransactionsApi
import com.belrono.unifiedepossdk.poslink.models.LinkedDeviceDetails
import com.belrono.unifiedepossdk.poslink.models.Store

/**
 * The main interface for accessing the SDK and its features.
 */
interface PosLinkSDK {

    /**
     * Sets up the SDK, linking the new device with the preselected store.
     * @param preselectedStore The Store object that represents the preselected store that will be linked with the new device
     * @param onFailure Called if the setup failed for some reason
     * @param onSuccess Called when the setup login was a success.
     */
    fun setup(preselectedStore: Store, onFailure: (SetupFailure) -> Unit, onSuccess: () -> Unit)

    /**
     * Sets up the SDK.
     * @param onFailure Called if the setup failed for some reason
     * @param onSuccess Called when the setup login was a success.
     */
    fun setup(onFailure: (SetupFailure) -> Unit, onSuccess: () -> Unit)

    /**
     * Callback types kept only for the deprecated setup overload below.
     */
    @Deprecated(
        message = "Use setup with PosLinkSDK.SetupFailure instead of PosLinkSDK.Failure",
    )
    fun interface OnFailureCallback {
        fun invoke(failure: Failure)
    }

    @Deprecated(
        message = "Use setup with PosLinkSDK.SetupFailure instead of PosLinkSDK.Failure",
    )
    fun interface OnSuccessCallback {
        fun invoke()
    }

    @Deprecated(
        message = "Use SetupFailure instead",
        replaceWith = ReplaceWith("PosLinkSDK.SetupFailure")
    )
    /**
     * Older failure type used by the deprecated setup and setupTransactionsApi;
     * SetupFailure.Reason supersedes it.
     */
    enum class Failure { ServerError, Canceled }

    /**
     * Failure communicates the reason why setup() was not successful.
     */
    class SetupFailure(val reason: Reason, val debugErrorMessage: String? = null) {

        /**
         * SetupFailure is a plain class, not a data class, so toString is written out to show its
         * fields instead of the default identity string.
         */
        override fun toString(): String =
            "SetupFailure(reason=$reason, debugErrorMessage=$debugErrorMessage)"

        enum class Reason { ServerCommunicationError, UserCanceled }
    }

    /**
     * The AuthConfig allows specification of Delegated or Managed forms of auth.
     */
    sealed interface AuthConfig {
        /**
         * Managed auth configuration, authenticating with a client id and client secret.
         */
        data class Managed(val clientId: String, val clientSecret: String) : AuthConfig {
            /**
             * Replaces the data class toString so the secret never appears in logs; the client id
             * is still shown.
             */
            override fun toString(): String =
                "AuthConfig.Managed(clientId='$clientId', clientSecret='****')"
        }

        /**
         * Delegated auth configuration obtains AuthToken's for POSLink API interactions via
         * the tokenProvider: PosLinkTokenProvider.
         */
        data class Delegated(val tokenProvider: PosLinkTokenProvider) : AuthConfig
    }

    @Deprecated(
        message = "Use setup with PosLinkSDK.SetupFailure instead of PosLinkSDK.Failure",
    )
    /**
     * Reports failures through the deprecated Failure enum rather than SetupFailure.
     */
    fun setup(
        onFailure: OnFailureCallback,
        onSuccess: OnSuccessCallback
    )

    @Deprecated(
        message = "Use setup instead, and get TeyaCommonTransactionsApi from transactionsApi property",
    )
    /**
     * Deprecated path that hands the transactions API to onSuccess instead of exposing it through
     * transactionsApi.
     */
    fun setupTransactionsApi(
        onFailure: (Failure) -> Unit,
        onSuccess: (TeyaCommonTransactionsApi) -> Unit
    )

    /**
     * Clears the link of this device.
     */
    fun clearDeviceLink()

    /**
     * Clears the user's auth.
     */
    fun clearUserAuth()

    val transactionsApi: TeyaCommonTransactionsApi?

    val printingApi: TeyaCommonPrintingApi?

    /**
     * This method returns details of the linked device and its connected accessories.
     */
    val linkedDeviceDetails: LinkedDeviceDetails?
}
