/*
 * Sends requests to an external payment handler app by building one Intent per HandlerApp, trying
 * them from highest to lowest priority, and using the first one that some installed component can
 * handle. Requests with the REQUEST action are broadcast; those with the FOREGROUND_REQUEST action
 * start an activity. On Android Q and later, such a start waits up to two seconds for this process
 * to reach the foreground, and on timeout the listener receives
 * ForegroundRequestCalledFromBackground instead. Public send methods return a RequestSendingResult
 * rather than throwing for send errors. Successfully sent requests are recorded by request id in
 * one of two maps.
 */
package co.braveno.epos.integrationlib

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import co.braveno.epos.integrationlib.common.FailureSendingRequest
import co.braveno.epos.integrationlib.common.ProcessInForegroundStateHolder
import co.braveno.epos.integrationlib.common.RequestSendingResult
import co.braveno.epos.integrationlib.common.SentSuccessfully
import co.braveno.epos.integrationlib.common.log
import co.braveno.epos.models.internal.InternalRequestModel
import co.braveno.epos.models.internal.toIntent
import co.braveno.epos.models.mappers.HandlerApp
import co.braveno.epos.models.mappers.OldRequestModel
import co.braveno.epos.models.mappers.requestId
import co.braveno.epos.models.mappers.toIntent
import co.braveno.epos.models.request.BaseRequestModel
import co.braveno.epos.models.request.ExtensionRequestModel
import co.braveno.epos.models.request.PayAppConfigRequest
import co.braveno.epos.models.request.PrintReceipt
import co.braveno.epos.models.request.PrintReceiptImage
import co.braveno.epos.models.request.PrintReceiptTemplate
import co.braveno.epos.models.request.ReceiptRow
import co.braveno.epos.models.request.RefundPayment
import co.braveno.epos.models.request.RequestModel
import co.braveno.epos.models.request.ReverseLastPayment
import co.braveno.epos.models.request.RowElement
import co.braveno.epos.models.request.SalePayment
import co.braveno.epos.models.response.ForegroundRequestCalledFromBackground
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

/**
 * Class used to send request to PayApp.
 * See [RequestModel] class for further details.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
internal class EposRequestDispatcher(
    private val app: Application,
    private val listener: EposResponseListener,
    private val hasSetExtensionListener: Boolean,
    private val owner: String,
    private val processInForegroundStateHolder: ProcessInForegroundStateHolder =
        ProcessInForegroundStateHolder
) : EposRequestDispatcherApi {

    /**
     * Request id to request for new-model and extension requests. An entry is added only after
     * SentSuccessfully, so requests that failed to send never appear here. A repeated id
     * overwrites the earlier entry, and nothing in this class removes entries.
     */
    internal val requestsWaitingForResponse: MutableMap<String,BaseRequestModel> = mutableMapOf()
    /**
     * Request id to legacy request. It is filled only by requestOldModel, and only on
     * SentSuccessfully, using the same overwrite-on-duplicate rule.
     */
    internal val recoverTries: MutableMap<String, OldRequestModel> = mutableMapOf()

    /**
     * Sends a non-extension request to PayApp.
     *
     * You can check beforehand if a PayApp is available to make a better customer experience.
     *
     * @see #isPaymentAppAvailable
     */
    @Throws
    override fun request(requestModel: RequestModel): RequestSendingResult {
        // This preparer also grants read access to receipt image URIs. The grant has to run in
        // beforeSending because the target package is known only after chooseIntent has picked a
        // handler.
        return requestSendingResult(object : RequestPreparer {
            override fun toIntent(handlerApp: HandlerApp) =
                (requestModel as BaseRequestModel).toIntent(app, handlerApp, owner)

            override fun beforeSending(intent: Intent) {
                // Runs on the chosen intent just before dispatch, so intent.component already
                // names the handler package.
                requestModel.grantUrisIfNeeded(intent)
            }
        }).also {
            if (it is SentSuccessfully) {
                requestsWaitingForResponse[requestModel.requestId] = requestModel
            }
        }
    }

    /**
     * Legacy path: it does no URI granting and records the request in recoverTries instead of
     * requestsWaitingForResponse.
     */
    internal fun requestOldModel(requestModel: OldRequestModel): RequestSendingResult {
        return requestSendingResult { handlerApp ->
            requestModel.toIntent(app, handlerApp, owner)
        }.also {
            if (it is SentSuccessfully) {
                recoverTries[requestModel.requestId] = requestModel
            }
        }
    }
    /**
     * Sends an extension request to PayApp.
     *
     * You need to configure the [EposExtensionResponseListener] to receive its response.
     *
     * @see #isPaymentAppAvailable
     */
    @Throws
    override fun extensionRequest(extensionRequestModel: ExtensionRequestModel): RequestSendingResult {
        // This check runs outside the try in requestSendingResult. A missing extension listener
        // therefore throws IllegalArgumentException to the caller rather than becoming
        // FailureSendingRequest.Unknown.
        require(hasSetExtensionListener) {
            "EposExtensionResponseListener is not provided. You need to provide it to handle extension request!"
        }
        return requestSendingResult { handlerApp ->
            (extensionRequestModel as BaseRequestModel).toIntent(app, handlerApp, owner)
        }.also {
            if (it is SentSuccessfully) {
                requestsWaitingForResponse[extensionRequestModel.requestId] = extensionRequestModel
            }
        }
    }

    /**
     * Adapts a plain intent builder into a RequestPreparer whose beforeSending does nothing.
     */
    private fun requestSendingResult(intentMaker: (HandlerApp) -> Intent): RequestSendingResult =
        requestSendingResult(object : RequestPreparer {
            override fun toIntent(handlerApp: HandlerApp) = intentMaker(handlerApp)
            override fun beforeSending(intent: Intent) {}
        })

    /**
     * Any Throwable from choosing, preparing or dispatching becomes FailureSendingRequest.Unknown,
     * and having no handler gives HandlerAppNotAvailable. SentSuccessfully only means the intent
     * was handed off. For a deferred foreground start it is returned before the activity actually
     * launches.
     */
    private fun requestSendingResult(requestPreparer: RequestPreparer): RequestSendingResult {
        return try {
            val intent: ChosenIntent =
                chooseIntent(requestPreparer::toIntent)
                    ?: return FailureSendingRequest.HandlerAppNotAvailable

            intent.intent.apply {
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                requestPreparer.beforeSending(this)
                // An intent whose action is neither of these two is neither started nor broadcast.
                when (action) {
                    "co.braveno.terminal.FOREGROUND_REQUEST" -> app.startActivityAwaitingForeground(intent.intent)
                    "co.braveno.terminal.REQUEST" -> app.sendBroadcast(intent.intent)
                }
            }
            SentSuccessfully
        } catch (throwable: Throwable) {
            FailureSendingRequest.Unknown(throwable)
        }
    }

    /**
     * Sends an internal request to PayApp.
     * This method should only be used by the sdk internally.
     */
    fun internalRequest(internalRequest: InternalRequestModel) {
        // Fire-and-forget: the chosen intent is always broadcast, whatever its action, and nothing
        // is recorded. A missing handler or an error is only logged.
        try {
            val chosenIntent: ChosenIntent? =
                chooseIntent { internalRequest.toIntent(app, it, owner) }
            if (chosenIntent == null) {
                Log.w("EposRequestDispatcher", "No handlers to receive the internal request $internalRequest")
                return
            }
            app.sendBroadcast(chosenIntent.intent)
        } catch (throwable: Throwable) {
            Log.w(
                "EposRequestDispatcher",
                "Error sending internal request to pay app: ${throwable.stackTraceToString()}"
            )
        }
    }

    /**
     * Grants uri read permission from local to external package.
     */
    private fun RequestModel.grantUrisIfNeeded(intent: Intent) {
        val requestModel = this
        // The intent must already carry an explicit component. If it is null, the
        // NullPointerException is caught by requestSendingResult and reported as Unknown.
        val handlerAppPackageName = intent.component!!.packageName
        when (requestModel) {
            is PrintReceiptImage -> {
                grantUris(app, handlerAppPackageName, listOf(requestModel.absolutePath))
            }
            is PrintReceiptTemplate -> {
                // Images can sit inside multi-element Items rows or single Item rows. Both kinds
                // are walked so that every image path gets a grant.
                requestModel.rows.filterIsInstance<ReceiptRow.Items>().forEach { rowItems ->
                    val uris = rowItems.items.filterIsInstance<RowElement.Image>().map { it.absolutePath }
                    grantUris(app, handlerAppPackageName, uris)
                }
                requestModel.rows.filterIsInstance<ReceiptRow.Item>().forEach { rowItems ->
                    if (rowItems.item is RowElement.Image) {
                        grantUris(app, handlerAppPackageName, listOf((rowItems.item as RowElement.Image).absolutePath))
                    }
                }
            }
            is PrintReceipt -> { }
            is SalePayment -> { }
            is RefundPayment -> { }
            is ReverseLastPayment -> { }
            is PayAppConfigRequest -> { }
        }
    }

    /**
     * Null paths are dropped, and each remaining string is parsed as a Uri and granted read-only
     * access for the handler package. For example, a list of one null and one path produces a
     * single grant.
     */
    private fun grantUris(
        context: Context,
        handlerAppPackageName: String,
        uris: List<String?>
    ) {
        uris.filterNotNull().forEach {
            context.grantUriPermission(
                handlerAppPackageName,
                Uri.parse(it),
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
    }

    /**
     * Checks if there is a payment handler available to process requests.
     */
    @Suppress("UNUSED")
    override fun isPaymentAppAvailable() =
        getAvailablePaymentAppPackageName() != null

    /**
     * Gets the available payment app package.
     */
    @Suppress("UNUSED")
    override fun getAvailablePaymentAppPackageName(): String? {
        // Probe request, only used to find a handler app that accepts it
        val internalRequest = InternalRequestModel.Log(
            "requestId", "relatedRequestId", InternalRequestModel.Log.Severity.INFO, "tag", "test"
        )
        // The probe intent is only matched, never sent. Any exception while building or matching
        // it yields null, so isPaymentAppAvailable then reports false.
        return runCatching { chooseIntent { internalRequest.toIntent(app, it, owner) } }
            .getOrNull()?.handlerApp?.packageName
    }

    /**
     * Keeps the selected intent together with the handler app it was built for, so callers can
     * read that app's package name.
     */
    private class ChosenIntent(val intent: Intent, val handlerApp: HandlerApp)

    /** Builds an intent per handler app, by descending priority, and returns the first one that has a handler */
    private fun chooseIntent(intentMaker: (HandlerApp) -> Intent): ChosenIntent? {
        /**
         * With two apps of priority 2 and 1, priority 2 is tried first, and the lower one is tried
         * only if the first has no handler. An exception from intentMaker propagates to the
         * caller.
         */
        HandlerApp.entries.sortedByDescending { it.priority }.forEach { handlerApp ->
            val intent = intentMaker(handlerApp)

            // Only the REQUEST action is matched against broadcast receivers; every other action,
            // including FOREGROUND_REQUEST, is matched against activities.
            val hasHandlers = if (intent.action == "co.braveno.terminal.REQUEST") {
                hasBackgroundHandlers(intent)
            } else {
                hasForegroundHandlers(intent)
            }
            if (hasHandlers) {
                return ChosenIntent(intent, handlerApp)
            }
        }
        return null
    }

    /**
     * toIntent may be called once per candidate handler app during selection, while beforeSending
     * is called only once, on the chosen intent.
     */
    interface RequestPreparer {
        fun toIntent(handlerApp: HandlerApp): Intent
        fun beforeSending(intent: Intent)
    }

    @SuppressLint("NewApi")
    @Suppress("TooGenericExceptionCaught")
    private fun Application.startActivityAwaitingForeground(intent: Intent) {
        // Below Q the activity is started immediately; from Q on, a start is deferred while this
        // process is not in the foreground.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            startActivity(intent)
        } else {
            if (processInForegroundStateHolder.isOnForeground.value) {
                startActivity(intent)
            } else {
                // The coroutine outlives the send call, which has already returned, so a timeout
                // is reported only through the listener.
                GlobalScope.launch(Dispatchers.Main) {
                    // first { it } suspends until the state holder reports true. If that happens
                    // within two seconds, the activity starts and the block yields false;
                    // otherwise withTimeoutOrNull returns null, which becomes true.
                    val hasTimedOut: Boolean = withTimeoutOrNull(2.seconds) {
                        processInForegroundStateHolder
                            .isOnForeground
                            .first { it }

                        startActivity(intent)
                        false
                    } ?: true

                    if (hasTimedOut) {
                        this@EposRequestDispatcher.log(
                            "EposRequestDispatcher",
                            "Waiting for app to be in foreground timed out, responded with ForegroundRequestCalledFromBackground..",
                            requestId = intent.requestId,
                        )
                        // The failure response reuses the intent's request id. Any entry already
                        // stored for that id in requestsWaitingForResponse is not removed here.
                        listener.onResponse(ForegroundRequestCalledFromBackground(intent.requestId))
                    }
                }
            }
        }
    }

    /**
     * True when at least one broadcast receiver matches the intent.
     */
    private fun hasBackgroundHandlers(intent: Intent): Boolean =
        app.packageManager
            .queryBroadcastReceivers(intent, PackageManager.MATCH_DEFAULT_ONLY)
            .isNotEmpty()

    /**
     * Only the first matching activity is examined, and it must be exported. No match gives false.
     */
    private fun hasForegroundHandlers(intent: Intent): Boolean =
        app.packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            .firstOrNull()
            ?.activityInfo
            ?.exported
            ?: false

}
