package co.braveno.epos.integrationlib

import android.app.Application
import co.braveno.epos.integrationlib.common.RequestSendingResult
import co.braveno.epos.integrationlib.common.log
import co.braveno.epos.integrationlib.di.CompositionRootImpl
import co.braveno.epos.integrationlib.di.prepareRootAccessor
import co.braveno.epos.models.request.ExtensionRequestModel
import co.braveno.epos.models.request.RequestModel

/**
 * The main API to prepare and send transaction requests to the payment app.
 *
 * To obtain the instance of the API call [init] or its overloads.
 */
interface EposRequestDispatcherApi {
    /**
     * Package name of the payment app to which requests can be sent
     */
    fun getAvailablePaymentAppPackageName(): String?

    /**
     * Check whether the payment app is available on the device.
     *
     * If `true`, it is safe to call [request].
     */
    fun isPaymentAppAvailable(): Boolean

    /**
     * Dispatch a transaction request to the payment app.
     *
     * @param request see [RequestModel] for details.
     * @return an object explaining the result of the request sending. If
     * [RequestSendingResult.isSuccess] holds `true`, it means that the request was sent.
     * The response will be received via [EposResponseListener]
     */
    fun request(request: RequestModel): RequestSendingResult

    /**
     * Dispatch an extension request to the payment app.
     *
     * @param request see [ExtensionRequestModel] for details.
     * @return an object explaining the result of the request sending. If
     * [RequestSendingResult.isSuccess] holds `true`, it means that the request was sent.
     * The response will be received via [EposExtensionResponseListener]
     */
    fun extensionRequest(request: ExtensionRequestModel): RequestSendingResult

    companion object {
        /**
         * **Call this method only once.** Call it in the `onCreate` function of your `Application.class`
         *
         * @param app your `Application.class`
         * @param listener see [EposResponseListener] for details
         */
        fun init(
            app: Application,
            listener: EposResponseListener,
        ): EposRequestDispatcherApi {
            // Delegates with no extension listener, so responses to extension requests have no
            // receiver.
            return init(app, listener, extensionListener = null)
        }

        /**
         * **Call this method only once.** Call it in the `onCreate` function of your `Application.class`
         *
         * @param app your `Application.class`
         * @param listener see [EposResponseListener] for details
         * @param extensionListener see [EposExtensionResponseListener] for details
         */
        fun init(
            app: Application,
            listener: EposResponseListener,
            extensionListener: EposExtensionResponseListener?,
        ): EposRequestDispatcherApi {
            // Delegates with a null owner, which the full overload replaces with the application's
            // package name.
            return init(app, listener, extensionListener, owner = null)
        }

        /**
         * **Call this method only once.** Call it in the `onCreate` function of your `Application.class`
         *
         * @param app your `Application.class`
         * @param listener see [EposResponseListener] for details
         * @param extensionListener see [EposExtensionResponseListener] for details
         * @param owner your app reverse-DNS-style domain name.
         * Default is package name from [Application]
         */
        fun init(
            app: Application,
            listener: EposResponseListener,
            extensionListener: EposExtensionResponseListener?,
            owner: String?,
        ): EposRequestDispatcherApi {
            // The owner keys the composition root in the accessor. Two init calls sharing an owner
            // share one deferred root.
            val rootOwner = owner ?: app.packageName
            val root = CompositionRootImpl(
                rootOwner,
                app,
                listener,
                extensionListener,
            )
            // Completes the deferred root for this owner before returning, so code already waiting
            // on it resumes with this root. Completing is a no-op if the deferred is already
            // complete, so a repeated init for the same owner leaves the first root in the
            // accessor while still returning the new root's API.
            prepareRootAccessor(root)
            val eposRequestDispatcherApi = root.eposRequestDispatcherApi
            // Logging goes through the API instance because `log` is an extension on it.
            eposRequestDispatcherApi.log("EposRequestDispatcherApi", "init called!")
            return eposRequestDispatcherApi
        }
    }
}
