/*
 * Connects the common transactions API to an all-in-one request sender. Payments are delegated to
 * a per-payment subscription object that starts paying at once. Refunds are sent from a coroutine,
 * and the result reaches listeners through a shared deferred. Request ids are the payment or
 * transaction id plus "@@at-" plus the current time in milliseconds, and the inverse helpers split
 * on that marker to recover the id. Responses become SDK state details: decimal amounts become
 * integer minor units via the currency's ISO exponent, and card strings map to SDK enums with
 * fallbacks.
 */
package com.belrono.unifiedepossdk.aio.internal

import co.braveno.epos.models.request.RefundPayment
import co.braveno.epos.models.response.RefundPaymentResponse
import com.belrono.feature.basketdata.AllocatedLineItem
import com.belrono.feature.basketdata.PurchaseData
import com.belrono.finance.models.Currency
import com.belrono.unifiedepossdk.PaymentStateSubscription
import com.belrono.unifiedepossdk.RefundResultSubscription
import com.belrono.unifiedepossdk.RefundResultSubscription.RefundResultListener
import com.belrono.unifiedepossdk.RefundResultSubscription.Result.Failed
import com.belrono.unifiedepossdk.RefundResultSubscription.ResultDetails
import com.belrono.unifiedepossdk.TeyaCommonTransactionsApi
import com.belrono.unifiedepossdk.models.GatewayPaymentId
import com.belrono.unifiedepossdk.models.IntegrationType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import androidx.annotation.VisibleForTesting
import co.braveno.epos.models.common.AllocatedLineItem as EposAllocatedLineItem
import co.braveno.epos.models.common.Product
import co.braveno.epos.models.common.PurchaseData as EposPurchaseData
import co.braveno.epos.models.common.PurchaseLineTypeEnum
import co.braveno.epos.models.response.CardVerificationMethod
import co.braveno.epos.models.response.DccData
import co.braveno.epos.models.response.SalePaymentResponse
import co.braveno.epos.models.response.RefundPaymentResponse.Failed.Reason as RefundFailureReason
import co.braveno.epos.models.response.SalePaymentResponse.Failed.Reason as SaleFailureReason
import com.belrono.feature.basketdata.DiscountItem
import com.belrono.feature.basketdata.LineItem
import com.belrono.feature.basketdata.PurchaseLineType
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentState
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentStateDetails
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentStateReason
import com.belrono.unifiedepossdk.RefundResultSubscription.Result as RefundResult
import com.belrono.unifiedepossdk.RefundResultSubscription.ResultDetails as RefundResultDetails
import com.belrono.unifiedepossdk.models.GatewayRefundId
import java.math.BigDecimal

/**
 * The shared scope runs refund requests and refund listener deliveries directly, while each
 * payment gets a child scope derived from it. Cancelling this scope therefore stops pending refund
 * deliveries and payment work alike.
 */
internal class AndroidAioTeyaTransactionsApi(
    private val requestSender: AioLibRequestSender,
    internal val scope: CoroutineScope,
) : TeyaCommonTransactionsApi {
    val type: IntegrationType = IntegrationType.AllInOne

    override fun makePayment(
        transactionId: String,
        amount: Int,
        currency: String,
        tip: Int?,
        purchaseData: PurchaseData?,
    ): PaymentStateSubscription {
        // The SupervisorJob is parented to the outer scope's Job, so cancelling the outer scope
        // cancels this payment's coroutines. A failing coroutine inside the payment scope does not
        // cancel its siblings or the outer scope. pay is called inside also, so the request is
        // already started when the subscription is returned to the caller.
        return AndroidAioPaymentStateSubscription(
            requestSender = requestSender,
            eposTransactionId = transactionId,
            scope = CoroutineScope(scope.coroutineContext + SupervisorJob(scope.coroutineContext[Job])),
            amount = amount,
            currency = currency,
            tip = tip,
        ).also {
            it.pay(
                amount = amount,
                currency = currency,
                purchaseData = purchaseData,
                tip = tip
            )
        }
    }

    override fun refundPayment(
        paymentId: GatewayPaymentId,
        amount: Int,
        currency: String,
        allocatedLineItems: List<AllocatedLineItem>?,
    ): RefundResultSubscription {
        // The deferred is completed once by the request coroutine. Every listener awaits that same
        // value, whether it subscribed before or after the response arrived.
        val completable = CompletableDeferred<ResultDetails>()

        // The local class captures the enclosing scope. Each subscribe call launches its own
        // coroutine, so several listeners each receive the same result.
        class RefundResultSubscriptionImpl(
            val deferredResult: CompletableDeferred<ResultDetails>,
        ) : RefundResultSubscription {
            override fun subscribe(listener: RefundResultListener) {
                // Main.immediate runs the listener on the main thread, without an extra dispatch
                // if already there. If the scope is cancelled before the deferred completes, the
                // await is cancelled and this listener is not called.
                scope.launch(Dispatchers.Main.immediate) {
                    listener.onRefundResult(deferredResult.await())
                }
            }
        }

        val sub = RefundResultSubscriptionImpl(completable)
        // valueOf resolves the currency before any coroutine starts. An unknown code therefore
        // throws to the caller of refundPayment instead of producing a Failed result.
        val domainCurrency = Currency.valueOf(currency)
        val aioAmount = amount.sdkMinorUnitsToAioBigDecimal(domainCurrency)
        scope.launch {
            // The request id gets a fresh timestamp suffix on every call, so repeated refunds of
            // one payment carry distinct request ids. referenceNumber keeps the bare payment id.
            // The request's decimals come from uiExponent, whereas response amounts below are
            // converted with isoExponent.
            val response = requestSender.request(
                RefundPayment(
                    requestId = gatewayPaymentIdToAioRequestId(paymentId),
                    reconciliationFlag = false,
                    totalAmount = aioAmount,
                    currency = co.braveno.epos.models.common.Currency(
                        alphaCode = currency,
                        numeric = domainCurrency.numericCode.toString(),
                        decimals = domainCurrency.uiExponent
                    ),
                    referenceNumber = paymentId.id,
                    allocatedLineItems = allocatedLineItems?.map(
                        AllocatedLineItem::toEposRequest
                    )
                )
            )
            // Any response that is not a RefundPaymentResponse is reported as a Failed result
            // without a refund id, so listeners still receive a value.
            val details = when (response) {
                is RefundPaymentResponse -> response.toRefundResultDetails()
                else -> ResultDetails(
                    gatewayRefundId = null,
                    result = Failed,
                )
            }
            completable.complete(details)
        }
        return sub
    }
}

internal fun gatewayPaymentIdToAioRequestId(paymentId: GatewayPaymentId) =
    "${paymentId.id}@@at-${System.currentTimeMillis()}"

internal fun RefundPaymentResponse.toGatewayPaymentId(): GatewayPaymentId =
    GatewayPaymentId(requestId.split("@@at-").first())

/**
 * An Approved response always yields a refund id. A Failed response yields one only when the
 * gateway returned it.
 */
internal fun RefundPaymentResponse.toRefundResultDetails(): RefundResultDetails =
    when (this) {
        is RefundPaymentResponse.Approved -> RefundResultDetails(
            gatewayRefundId = GatewayRefundId(refundId),
            result = RefundResult.Success,
        )

        is RefundPaymentResponse.Failed -> RefundResultDetails(
            gatewayRefundId = refundId?.let { GatewayRefundId(it) },
            result = when (reason) {
                // Several gateway reasons collapse into one SDK result. The when has no else, so a
                // new Reason constant must be mapped here before this compiles.
                RefundFailureReason.PAYMENT_NON_REFUNDABLE -> RefundResult.InvalidAmountOrPaymentId
                RefundFailureReason.CURRENCY_DOES_NOT_MATCH_ORIGINAL -> RefundResult.InvalidAmountOrPaymentId
                RefundFailureReason.INVALID_SALE_ID -> RefundResult.InvalidAmountOrPaymentId
                RefundFailureReason.AMOUNT_EXCEEDS_REMAINING -> RefundResult.AmountExceedsAllowed
                RefundFailureReason.SERVER_CONNECTION_ERROR -> RefundResult.NetworkError
                RefundFailureReason.CANCELLED -> RefundResult.Cancelled
                RefundFailureReason.DECLINED -> RefundResult.Declined
                RefundFailureReason.WRONG_MANAGER_PIN -> RefundResult.Failed
                RefundFailureReason.FAILED -> RefundResult.Failed
                RefundFailureReason.CURRENCY_NOT_AVAILABLE -> RefundResult.Failed
            }
        )
    }

internal fun SalePaymentResponse.toEposRequestId() =
    requestId.split("@@at-").first()

internal fun aioRequestIdFromEposTransactionId(eposTransactionId: String) =
    buildString { append(eposTransactionId).append("@@at-").append(System.currentTimeMillis()) }

/**
 * Dispatches to the private overload for each response subtype. The exhaustive when, without else,
 * requires every subtype to be listed.
 */
@VisibleForTesting
internal fun SalePaymentResponse.toPaymentStateDetails(eposTransactionId: String): PaymentStateDetails =
    when (this) {
        is SalePaymentResponse.Approved -> {
            toNewState(eposTransactionId)
        }

        is SalePaymentResponse.Failed -> {
            toNewState(eposTransactionId)
        }
    }

private fun SalePaymentResponse.Failed.toNewState(
    eposTransactionId: String
): PaymentStateDetails {
    // currency and amount are forced non-null, so a Failed response missing either throws
    // NullPointerException here. For example, 12.34 with exponent 2 becomes 1234; any fraction
    // left after the shift is truncated by toInt. A tip that converts to zero or less becomes
    // null.
    val inputCurrency = Currency.valueOf(currency!!.alphaCode)
    val amountValue = amount!!.movePointRight(inputCurrency.isoExponent).toInt()
    val tipValue = tip?.movePointRight(inputCurrency.isoExponent)?.toInt()?.takeIf { it > 0 }
    val currency = inputCurrency.name
    return PaymentStateDetails(
        eposTransactionId = eposTransactionId,
        amount = amountValue,
        tip = tipValue,
        currency = currency,
        state = when (reason) {
            SaleFailureReason.CANCELLED -> PaymentState.Canceled
            SaleFailureReason.FAILED -> PaymentState.ProcessingFailed
            SaleFailureReason.CURRENCY_NOT_AVAILABLE -> PaymentState.ProcessingFailed
            SaleFailureReason.DECLINED -> PaymentState.ProcessingFailed
        },
        reason = when (reason) {
            SaleFailureReason.CANCELLED -> PaymentStateReason.CanceledByUser
            SaleFailureReason.FAILED -> PaymentStateReason.Unknown
            SaleFailureReason.CURRENCY_NOT_AVAILABLE -> PaymentStateReason.Unknown
            SaleFailureReason.DECLINED -> PaymentStateReason.ProcessingFailedDeclinedOnline
        },
        metadata = null,
        transactionTimestamp = creationDateEpochTimestamp,
    )
}

/**
 * Builds a Successful state whose gateway payment id is the sale id. Card metadata tolerates
 * missing extended data field by field. The DCC conversion fee is scaled by 100 and printed as a
 * percentage, so 0.035 becomes "3.5%". The DCC amount is converted to minor units like the sale
 * amount.
 */
private fun SalePaymentResponse.Approved.toNewState(
    eposTransactionId: String
): PaymentStateDetails {
    val inputCurrency = Currency.valueOf(currency.alphaCode)
    val publicTransactionId = GatewayPaymentId(saleId)
    return PaymentStateDetails(
        eposTransactionId = eposTransactionId,
        amount = amount.movePointRight(inputCurrency.isoExponent).toInt(),
        tip = tip
            ?.movePointRight(inputCurrency.isoExponent)
            ?.toInt()?.takeIf { it > 0 },
        currency = inputCurrency.name,
        state = PaymentState.Successful,
        gatewayPaymentId = publicTransactionId,
        reason = null,
        metadata = PaymentStateDetails.Metadata(
            card = PaymentStateDetails.Metadata.Card(
                last4 = maskedPan?.takeLast(4).orEmpty(),
                issuingCountry = extendedData?.cardIssuingCountry,
                brand = strCardBrandToMetadata(extendedData?.cardBrand),
                type = extendedData?.cardType?.strToCardType()
            ),
            entryMode = extendedData?.cardEntryMode?.strCardEntryModeToMetadata(),
            verificationMethod = extendedData?.verificationMethod?.let { method ->
                when (method) {
                    // Each card verification method maps one-to-one onto an SDK method. With no
                    // else, a new library constant must be added here.
                    CardVerificationMethod.NoCvm -> PaymentStateDetails.Metadata.VerificationMethod.None
                    CardVerificationMethod.OnlinePin -> PaymentStateDetails.Metadata.VerificationMethod.OnlinePin
                    CardVerificationMethod.OfflinePin -> PaymentStateDetails.Metadata.VerificationMethod.OfflinePin
                    CardVerificationMethod.Signature -> PaymentStateDetails.Metadata.VerificationMethod.Signature
                    CardVerificationMethod.ConsumerDevice -> PaymentStateDetails.Metadata.VerificationMethod.OnDevice
                }
            },
            applicationId = extendedData?.applicationId,
            merchantAcquiringId = null,
            responseCode = extendedData?.responseCode,
            authorisationCode = extendedData?.approvalCode,
            dcc = dccData?.toSdkDcc()
        ),
        transactionTimestamp = creationDateEpochTimestamp,
    )
}

/**
 * Line and discount items are mapped element by element, keeping their order.
 */
internal fun com.belrono.feature.basketdata.PurchaseData.toEposRequest(): EposPurchaseData =
    EposPurchaseData(
        lineItems = lineItems.map { item -> item.toEposRequest() },
        discountItems = discountItems.map { item -> item.toEposRequest() },
    )

/**
 * Product fields are copied unchanged. The purchase line type maps one-to-one with no else, so
 * adding an SDK type requires a case here.
 */
private fun LineItem.toEposRequest(): co.braveno.epos.models.common.LineItem =
    co.braveno.epos.models.common.LineItem(
        product = Product(
            name = product.name,
            description = product.description,
            externalProductId = product.externalProductId,
            category = product.category,
            unit = product.unit,
            unitGrossPrice = product.unitGrossPrice,
            unitNetPrice = product.unitNetPrice,
            taxRate = product.taxRate,
        ),
        purchaseLineType = when (purchaseLineType) {
            PurchaseLineType.Product -> PurchaseLineTypeEnum.Product
            PurchaseLineType.Service -> PurchaseLineTypeEnum.Service
            PurchaseLineType.Digital -> PurchaseLineTypeEnum.Digital
            PurchaseLineType.Adjustment -> PurchaseLineTypeEnum.Adjustment
            PurchaseLineType.Tip -> PurchaseLineTypeEnum.Tip
            PurchaseLineType.Shipping -> PurchaseLineTypeEnum.Shipping
        },
        quantity = quantity,
        lineDiscountAmount = lineDiscountAmount,
        lineTaxAmount = lineTaxAmount,
        lineTotalAmount = lineTotalAmount,
    )

private fun DiscountItem.toEposRequest(): co.braveno.epos.models.common.DiscountItem =
    co.braveno.epos.models.common.DiscountItem(
        code = this.code,
        description = this.description,
        amount = this.amount,
    )

@Suppress("UnusedPrivateMember")
private fun com.belrono.feature.basketdata.AllocatedLineItem.toEposRequest(): EposAllocatedLineItem =
    EposAllocatedLineItem(
        externalProductId = this.externalProductId,
        allocatedQuantity = this.allocatedQuantity,
        allocatedLineTotal = this.allocatedLineTotal,
        allocatedTax = this.allocatedTax,
    )

/**
 * Both contactless variants count as EMV contactless. Unrecognised strings return null, so the
 * entry mode is left unset instead of guessed.
 */
private fun String.strCardEntryModeToMetadata(): PaymentStateDetails.Metadata.EntryMode? {
    return when (this) {
        "Contactless", "ContactlessMagStripe" -> PaymentStateDetails.Metadata.EntryMode.EmvContactless
        "Contact" -> PaymentStateDetails.Metadata.EntryMode.ContactIcc
        "Magstripe" -> PaymentStateDetails.Metadata.EntryMode.MagstripeSwiped
        else -> null
    }
}

/**
 * Two special cases cover names that differ between the gateway and the SDK. Other non-null values
 * must equal a constant name exactly, case included, or they become Other, as does null.
 */
private fun strCardBrandToMetadata(value: String?): PaymentStateDetails.Metadata.CardBrand {
    return when {
        // Brand names that differ from the SDK enum names
        value == "ChinaUnionPay" -> PaymentStateDetails.Metadata.CardBrand.UnionPay
        value == "JCB" -> PaymentStateDetails.Metadata.CardBrand.Jcb
        value != null -> {
            PaymentStateDetails.Metadata.CardBrand.entries.firstOrNull { it.name == value }
                ?: PaymentStateDetails.Metadata.CardBrand.Other
        }

        else -> PaymentStateDetails.Metadata.CardBrand.Other
    }
}

/**
 * Matching is exact and upper-case only, so "debit" or null both yield Unknown.
 */
private fun String?.strToCardType(): PaymentStateDetails.Metadata.CardType {
    return when (this) {
        "DEBIT" -> PaymentStateDetails.Metadata.CardType.Debit
        "CREDIT" -> PaymentStateDetails.Metadata.CardType.Credit
        "PREPAID" -> PaymentStateDetails.Metadata.CardType.Prepaid
        "PRIVATE" -> PaymentStateDetails.Metadata.CardType.Private
        "CHARGE" -> PaymentStateDetails.Metadata.CardType.Charge
        "DEFERRED_DEBIT" -> PaymentStateDetails.Metadata.CardType.DeferredDebit
        else -> PaymentStateDetails.Metadata.CardType.Unknown
    }
}

/**
 * Maps the AIO [DccData] to the SDK [PaymentStateDetails.Metadata.Dcc].
 */
private fun DccData.toSdkDcc(): PaymentStateDetails.Metadata.Dcc =
    PaymentStateDetails.Metadata.Dcc(
        conversionFee = "${(conversionFee * BigDecimal(100)).stripTrailingZeros().toPlainString()}%",
        disclaimer = disclaimer,
        exchangeRate = exchangeRate.toString(),
        transactionAmount = transactionAmount
            .movePointRight(Currency.valueOf(transactionCurrency.alphaCode).isoExponent)
            .toInt(),
        transactionCurrency = transactionCurrency.alphaCode,
    )
