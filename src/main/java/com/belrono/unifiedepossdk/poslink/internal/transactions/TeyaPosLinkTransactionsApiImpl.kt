/*
 * Starts card payments and refunds against a linked PosLink terminal, returning subscription
 * objects at once and finishing the network work in coroutines. A payment can first register an
 * optional basket through BasketDataApi, in two steps: create a purchase, then record a purchase
 * transaction. It then sends the payment request, retrying each network step through
 * exponentialBackOff. The result goes to the caller only through the returned
 * PaymentStateDispatcher. A refund makes one request and completes a CompletableDeferred that the
 * returned RefundResultSubscription holds.
 */
package com.belrono.unifiedepossdk.poslink.internal.transactions

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.coroutines.coroutineBinding
import com.github.michaelbull.result.coroutines.runSuspendCatching
import com.github.michaelbull.result.get
import com.github.michaelbull.result.getError
import com.github.michaelbull.result.getOrElse
import com.github.michaelbull.result.mapBoth
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.onErr
import com.belrono.feature.basketdata.AllocatedLineItem
import com.belrono.feature.basketdata.BasketDataApi
import com.belrono.feature.basketdata.BasketTransactionId
import com.belrono.feature.basketdata.PurchaseData
import com.belrono.feature.basketdata.PurchaseId
import com.belrono.feature.basketdata.PurchasePaymentMethod
import com.belrono.feature.basketdata.toAllocatedLineItem
import com.belrono.unifiedepossdk.PaymentStateSubscription
import com.belrono.unifiedepossdk.RefundResultSubscription
import com.belrono.unifiedepossdk.RefundResultSubscription.ResultDetails
import com.belrono.unifiedepossdk.TeyaCommonTransactionsApi
import com.belrono.unifiedepossdk.models.GatewayPaymentId
import com.belrono.unifiedepossdk.models.GatewayRefundId
import com.belrono.unifiedepossdk.models.IntegrationType
import com.belrono.unifiedepossdk.poslink.internal.analytics.PosLinkSDKAnalytics
import com.belrono.unifiedepossdk.poslink.internal.commons.exponentialBackOff
import com.belrono.unifiedepossdk.poslink.internal.network.PosLinkApi
import com.belrono.unifiedepossdk.poslink.internal.network.PosLinkIdempotencyKey
import com.belrono.unifiedepossdk.poslink.internal.network.RequestFailure
import com.belrono.unifiedepossdk.poslink.internal.network.dto.CreatePaymentRequestDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.CreatePaymentResponseDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.RefundPaymentRequestDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.RefundPaymentResponseDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.RequestedAmountDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.sdkMinorUnitsToPosLinkMakePaymentMinorUnits
import com.belrono.unifiedepossdk.poslink.internal.network.toRequestFailure
import com.belrono.unifiedepossdk.poslink.internal.setup.logger
import com.belrono.unifiedepossdk.poslink.models.LinkedDeviceDetails
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Launched work runs in scope, and linkedDeviceDetails supplies the store and terminal ids sent
 * with payment and basket requests.
 */
internal class TeyaPosLinkTransactionsApiImpl(
    private val posLinkApi: PosLinkApi,
    private val eposInstanceId: String?,
    val linkedDeviceDetails: LinkedDeviceDetails,
    internal val scope: CoroutineScope,
    private val basketDataApi: BasketDataApi,
    internal val analytics: PosLinkSDKAnalytics
) : TeyaCommonTransactionsApi {

    val type = IntegrationType.PosLink

    override fun makePayment(
        transactionId: String,
        amount: Int,
        currency: String,
        tip: Int?,
        purchaseData: PurchaseData?
    ): PaymentStateSubscription {
        logger.i(
            "PosLinkEposIntegration | makePayment transactionId = $transactionId, " +
                "amount = $amount, currency = $currency, tip = $tip"
        )
        analytics.paymentStarted(eposTransactionId = transactionId)

        // The dispatcher gets a child scope whose SupervisorJob has the outer scope's Job as
        // parent, so a failing child does not cancel its siblings or the outer scope.
        val scope = CoroutineScope(this.scope.coroutineContext + SupervisorJob(this.scope.coroutineContext[Job]))
        val stateDispatcher = PaymentStateDispatcher(posLinkApi, transactionId, amount, tip, currency, scope, analytics)

        // Only the payment request uses these converted amounts; the basket calls below still
        // receive the SDK minor-unit amount, and a missing tip becomes 0.
        val posLinkAmount = amount.sdkMinorUnitsToPosLinkMakePaymentMinorUnits(currency)
        val posLinkTip = tip?.sdkMinorUnitsToPosLinkMakePaymentMinorUnits(currency) ?: 0

        // Work is launched on the outer scope rather than the dispatcher's child scope, and the
        // dispatcher is returned before any request completes.
        this@TeyaPosLinkTransactionsApiImpl.scope.launch {
            createTransactionRequest(purchaseData, amount, transactionId, currency, stateDispatcher, posLinkAmount, posLinkTip)
        }

        return stateDispatcher
    }

    private suspend fun createTransactionRequest(
        purchaseData: PurchaseData?,
        amount: Int,
        transactionId: String,
        currency: String,
        stateDispatcher: PaymentStateDispatcher,
        posLinkAmount: Int,
        posLinkTip: Int
    ) {
        // A basket failure does not block the payment, it continues without a basket transaction id
        val basketTransactionId = purchaseData
            ?.let {
                // A basket failure is only logged here; the null becomes basketTransactionId, so
                // the payment request goes out without a basket.
                getBasketTransactionIdRetrying(purchaseData = it, amount, transactionId, currency).getOrElse { error ->
                    logger.i(
                        "PosLinkEposIntegration | makePayment " +
                            "transactionId = $transactionId, failed to get basketTransactionId with error = $error"
                    )
                    null
                }
            }?.value

        // The key is generated once, outside makePaymentRetrying, so every retry of the same
        // payment sends the same idempotency key.
        val posLinkRequestIdempotencyKey = PosLinkIdempotencyKey.generate()
        val response = makePaymentRetrying(
            transactionId = transactionId,
            amount = posLinkAmount,
            currency = currency,
            tip = posLinkTip,
            idempotencyKey = posLinkRequestIdempotencyKey,
            basketTransactionId = basketTransactionId
        )
        var requestId: String
        response.mapBoth(
            success = {
                requestId = it.paymentRequestId
                logger.i(
                    "PosLinkEposIntegration | makePayment " +
                        "transactionId = $transactionId, success."
                )
                stateDispatcher.paymentRequestId = requestId
                stateDispatcher.update {
                    it.copy(
                        state = PaymentStateSubscription.PaymentState.New
                    )
                }
            },
            failure = {
                logger.i(
                    "PosLinkEposIntegration | makePayment " +
                        "transactionId = $transactionId, failed with error = $it"
                )
                updateForError(stateDispatcher, it)
            }
        )
    }

    private suspend fun makePaymentRetrying(
        transactionId: String,
        amount: Int,
        currency: String,
        tip: Int,
        idempotencyKey: PosLinkIdempotencyKey,
        basketTransactionId: String?
    ): Result<CreatePaymentResponseDto, RequestFailure> {
        // The breaking condition is true for a success, because getError gives null, and for every
        // failure other than NetworkError; the same settings are used for both basket calls.
        return exponentialBackOff(
            maxRetries = 3,
            maxBackoff = 2.seconds,
            breakingCondition = { result -> result.getError() != RequestFailure.NetworkError }
        ) {
            makePosLinkPaymentRequest(transactionId, amount, currency, tip, idempotencyKey, basketTransactionId)
        }
    }

    private suspend fun getBasketTransactionIdRetrying(
        purchaseData: PurchaseData,
        amount: Int,
        transactionId: String,
        currency: String,
    ): Result<BasketTransactionId, RequestFailure> {
        // Each bind() short-circuits on the first Err, so makePurchaseTransaction is never called
        // when creating the purchase fails; that error becomes the result.
        return coroutineBinding {
            // The PurchaseId value becomes the purchaseTransactionId argument of the second basket
            // call.
            val purchaseResult = createPurchaseRetrying(purchaseData, amount, transactionId, currency).bind()
            makePurchaseTransaction(
                purchaseResult.value,
                amount,
                currency,
                purchaseData,
                transactionId
            ).bind()
        }
    }

    private suspend fun createPurchaseRetrying(
        purchaseData: PurchaseData,
        amount: Int,
        transactionId: String,
        currency: String
    ): Result<PurchaseId, RequestFailure> {
        return exponentialBackOff(
            maxRetries = 3,
            maxBackoff = 2.seconds,
            breakingCondition = { result -> result.getError() != RequestFailure.NetworkError }
        ) {
            // runSuspendCatching turns a thrown exception into an Err and rethrows coroutine
            // cancellation. The logging in onErr runs once for every failed attempt.
            runSuspendCatching {
                basketDataApi.createPurchase(
                    linkedDeviceDetails.store.id,
                    purchaseData,
                    amount,
                    transactionId,
                    currency,
                    eposInstanceId
                )
            }.onErr {
                logger.i(
                    "PosLinkEposIntegration | makePayment transactionId = $transactionId, " +
                        "failed to create basket with error = ${it.message}"
                )
            }.mapError(Throwable::toRequestFailure)
        }
    }

    private suspend fun makePurchaseTransaction(
        purchaseTransactionId: String,
        amount: Int,
        currency: String,
        purchaseData: PurchaseData,
        transactionId: String,
    ): Result<BasketTransactionId, RequestFailure> {
        return exponentialBackOff(
            maxRetries = 3,
            maxBackoff = 2.seconds,
            breakingCondition = { result -> result.getError() != RequestFailure.NetworkError }
        ) {
            runSuspendCatching {
                // The basket is always recorded as a card payment, with every line item of
                // purchaseData converted to an AllocatedLineItem and the unconverted SDK amount as
                // the total.
                basketDataApi.purchaseTransaction(
                    purchaseId = purchaseTransactionId,
                    totalAmount = amount,
                    currency = currency,
                    allocatedLineItems = purchaseData.lineItems.map { it.toAllocatedLineItem() },
                    paymentMethod = PurchasePaymentMethod.CARD
                )
            }.onErr {
                logger.i(
                    "PosLinkEposIntegration | makePayment transactionId = $transactionId, " +
                        "failed to purchase basket with error = ${it.message}"
                )
            }.mapError(Throwable::toRequestFailure)
        }
    }

    /**
     * Every failure moves the payment to CommunicationFailed with a reason matching the failure
     * type. Only UnexpectedServerError carries a message; for NetworkError and AuthRequired,
     * message is null.
     */
    private fun updateForError(
        stateDispatcher: PaymentStateDispatcher,
        error: RequestFailure
    ) {
        stateDispatcher.update {
            it.copy(
                state = PaymentStateSubscription.PaymentState.CommunicationFailed,
                reason = when (error) {
                    is RequestFailure.NetworkError -> PaymentStateSubscription.PaymentStateReason.CommunicationFailedNetwork
                    is RequestFailure.UnexpectedServerError -> PaymentStateSubscription.PaymentStateReason.CommunicationFailedUnexpectedly
                    is RequestFailure.AuthRequired -> PaymentStateSubscription.PaymentStateReason.CommunicationFailedAuthRequired
                },
                message = (error as? RequestFailure.UnexpectedServerError)?.message
            )
        }
    }

    /**
     * The refund request is made once, with no retry and a null basket transaction id. The
     * subscription is returned before the request finishes, and its result arrives when the
     * launched coroutine completes deferredResult.
     */
    override fun refundPayment(
        paymentId: GatewayPaymentId,
        amount: Int,
        currency: String,
        allocatedLineItems: List<AllocatedLineItem>?,
    ): RefundResultSubscription {
        analytics.refundRequested(paymentId.id)
        val deferredResult = CompletableDeferred<ResultDetails>()
        val refundResultSubscription =
            RefundResultSubscriptionImpl(this@TeyaPosLinkTransactionsApiImpl, paymentId, deferredResult)
        scope.launch {
            val refundResult = makeRefundInternal(paymentId, amount, null)
            // complete() gets a result for every request outcome, because exceptions from the call
            // are already turned into an Err by makeRefundInternal.
            deferredResult.complete(refundResult.toRefundResult())
        }
        return refundResultSubscription
    }

    /**
     * The caller's transactionId is sent as merchantReference, and every request built here has
     * transaction type SALE.
     */
    private suspend fun makePosLinkPaymentRequest(
        transactionId: String,
        amount: Int,
        currency: String,
        tip: Int?,
        idempotencyKey: PosLinkIdempotencyKey,
        basketTransactionId: String?,
    ): Result<CreatePaymentResponseDto, RequestFailure> {
        // Exceptions from building the DTOs or from posLinkApi become an Err through
        // toRequestFailure, so retry and error handling see only RequestFailure values.
        return runSuspendCatching {
            val requestedAmount = RequestedAmountDto(
                currency = currency,
                amount = amount,
                tip = tip ?: 0
            )
            val paymentRequestDto = CreatePaymentRequestDto(
                eposInstanceId = eposInstanceId,
                requestedAmount = requestedAmount,
                merchantReference = transactionId,
                storeId = linkedDeviceDetails.store.id,
                terminalId = linkedDeviceDetails.terminal.id,
                transactionType = "SALE",
                basketTransactionId = basketTransactionId
            )
            posLinkApi.makePayment(paymentRequestDto, idempotencyKey)
        }.mapError { it.toRequestFailure() }
    }

    private suspend fun makeRefundInternal(
        paymentId: GatewayPaymentId,
        amount: Int,
        basketTransactionId: String?
    ): Result<RefundPaymentResponseDto, RequestFailure> {
        return runSuspendCatching {
            val refundPaymentRequestDto =
                RefundPaymentRequestDto(paymentId.id, amount, basketTransactionId)
            posLinkApi.refundPayment(refundPaymentRequestDto)
        }.mapError { it.toRequestFailure() }
    }

    /**
     * An Ok result maps the response status. Otherwise get() is null and the run block reads the
     * error, so the !! relies on a Result being either a value or an error. For example,
     * NetworkError gives Result.NetworkError with no refund id, and AuthRequired gives
     * Result.Failed.
     */
    private fun Result<RefundPaymentResponseDto, RequestFailure>.toRefundResult(): ResultDetails = get()?.let {
        ResultDetails(
            gatewayRefundId = GatewayRefundId(it.id),
            result = when (it.status) {
                RefundPaymentResponseDto.Status.SUCCESSFUL -> RefundResultSubscription.Result.Success
                // A FAILURE response keeps the gateway refund id and takes its result from
                // statusReason, which may be null.
                RefundPaymentResponseDto.Status.FAILURE -> it.statusReason.toRefundResult()
            }
        )
    } ?: run {
        val errorOrNull = getError()!!
        ResultDetails(
            gatewayRefundId = null,
            result = when (errorOrNull) {
                is RequestFailure.NetworkError -> RefundResultSubscription.Result.NetworkError
                is RequestFailure.UnexpectedServerError,
                is RequestFailure.AuthRequired -> RefundResultSubscription.Result.Failed
            },
            debugErrorMessage = (errorOrNull as? RequestFailure.UnexpectedServerError)?.message
        )
    }

    /**
     * Status reasons are grouped into caller-facing results: LIMITS_EXCEEDED and
     * INSUFFICIENT_FUNDS become AmountExceedsAllowed. Any reason not listed, including null,
     * becomes Failed.
     */
    private fun RefundPaymentResponseDto.StatusReason?.toRefundResult(): RefundResultSubscription.Result = when (this) {
        RefundPaymentResponseDto.StatusReason.LIMITS_EXCEEDED, RefundPaymentResponseDto.StatusReason.INSUFFICIENT_FUNDS -> RefundResultSubscription.Result.AmountExceedsAllowed
        RefundPaymentResponseDto.StatusReason.AMOUNT_INVALID -> RefundResultSubscription.Result.InvalidAmountOrPaymentId
        RefundPaymentResponseDto.StatusReason.CARD_DECLINED, RefundPaymentResponseDto.StatusReason.TRANSACTION_DECLINED, RefundPaymentResponseDto.StatusReason.FLAGGED_CARD -> RefundResultSubscription.Result.Declined
        else -> RefundResultSubscription.Result.Failed
    }

}
