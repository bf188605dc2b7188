/*
 * Turns backend payment-request responses into the SDK's PaymentStateDetails. There are two entry
 * points, and each returns a copy of the receiver. applyDiffToState merges a partial update,
 * keeping the previous value of every field the diff leaves out. updateToState applies a full
 * snapshot. Only currency, amount and tip fall back to previous values there; status, progress,
 * reason, gateway id, metadata and timestamp are replaced outright. Both run through the same
 * private enum mappers, metadata, card and DCC converters, and ISO 8601 parser. Currency is
 * resolved before any amount, because each minor-unit conversion is done for a specific currency.
 */
@file:JvmName("PaymentStateChangeUpdaterKt")

package com.belrono.unifiedepossdk.poslink.internal.transactions

import com.belrono.unifiedepossdk.PaymentStateSubscription.InProgressState
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentState
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentStateDetails
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentStateReason
import com.belrono.unifiedepossdk.models.GatewayPaymentId
import com.belrono.unifiedepossdk.poslink.internal.network.dto.CardBrandDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.CardDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.CardTypeDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.DccDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.DiffPaymentRequestResponseDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.EntryModeDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.PaymentRequestStatusDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.PaymentRequestStatusReasonDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.ProgressStatusDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.RetrievePaymentRequestResponseDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.TransactionMetadataDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.VerificationMethodDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.posLinkMakePaymentMinorUnitsToSdkMinorUnits
import kotlin.time.Instant

/**
 * Merges a partial backend update into the current state. Any field the diff leaves null keeps its
 * previous value. The transaction timestamp also keeps its previous value when the diff carries
 * none or it fails to parse.
 */
internal fun PaymentStateDetails.applyDiffToState(
    backendDiff: DiffPaymentRequestResponseDto,
): PaymentStateDetails {
    // Currency is resolved first because the amount and tip conversions below depend on it. A diff
    // that carries a requested amount sets the currency from it, and one without a requested
    // amount keeps the previous currency.
    val currency = backendDiff.requestedAmount?.currency ?: this.currency

    // The amount is converted using the resolved currency, so a diff that carries a requested
    // amount always replaces the amount. A diff without a requested amount keeps the previous
    // amount.
    val amount = backendDiff.requestedAmount?.let { requestedAmount ->
        requestedAmount.amount.posLinkMakePaymentMinorUnitsToSdkMinorUnits(currency)
    } ?: this.amount

    // After conversion, a tip of zero or less is treated as absent and falls through to the
    // previous tip. For example, if the previous tip is 150 and the diff's tip converts to 0, the
    // result keeps 150. A diff therefore cannot reset a tip to zero.
    val tip = backendDiff.requestedAmount?.let { requestedAmount ->
        requestedAmount.tip.posLinkMakePaymentMinorUnitsToSdkMinorUnits(currency)
    }.let {
        if (it != null && it <= 0) null else it
    } ?: this.tip

    // A diff without a status keeps the previous PaymentState. A present status is mapped through
    // toPaymentState.
    val state = backendDiff.status?.let { status ->
        status.toPaymentState()
    } ?: this.state

    // A missing progress status keeps the previous in-progress state instead of clearing it.
    val inProgressState = backendDiff.progressStatus?.let { status ->
        status.toPaymentInProgressState()
    } ?: this.inProgressState

    // The reason is overwritten only when the diff names one, so an earlier reason remains after
    // later diffs that omit it.
    val reason = backendDiff.statusReason?.let { reason ->
        reason.toPaymentStateReason()
    } ?: this.reason

    // The raw id string is wrapped in GatewayPaymentId only when present. Otherwise the existing
    // wrapper is reused.
    val gatewayPaymentId = backendDiff.gatewayPaymentId?.let { id ->
        GatewayPaymentId(id = id)
    } ?: this.gatewayPaymentId

    // Metadata is replaced as a whole when present, not merged field by field. A diff carrying
    // metadata without payment method details therefore clears card, entry mode and related
    // fields.
    val metadata = backendDiff.metadata?.let { metadata ->
        metadata.toSdkMetadata()
    } ?: this.metadata

    // A diff without a timestamp, or with one that fails to parse, keeps the previous
    // timestamp.
    val transactionTimeStamp = backendDiff.transactionTimestamp
        ?.let { convertIso8601DateTimeToMillis(it) } ?: this.transactionTimestamp

    // Fields that are not listed here come from the receiver unchanged, and the receiver itself is
    // not modified.
    return this.copy(
        amount = amount,
        tip = tip,
        currency = currency,
        state = state,
        inProgressState = inProgressState,
        gatewayPaymentId = gatewayPaymentId,
        reason = reason,
        metadata = metadata,
        transactionTimestamp = transactionTimeStamp
    )
}

/**
 * Replaces the state with a full backend snapshot. Currency, amount and tip keep their previous
 * values when the snapshot has no requested amount. Every other mapped field is taken from the
 * snapshot as is, so a field the snapshot leaves null becomes null here.
 */
internal fun PaymentStateDetails.updateToState(
    backendState: RetrievePaymentRequestResponseDto,
): PaymentStateDetails {
    // The same currency rule as applyDiffToState applies: the snapshot's currency is used if a
    // requested amount is present, otherwise the previous currency.
    val currency = backendState.requestedAmount?.currency ?: this.currency

    val amount = backendState.requestedAmount?.let { requestedAmount ->
        requestedAmount.amount.posLinkMakePaymentMinorUnitsToSdkMinorUnits(currency)
    } ?: this.amount

    // A converted tip of zero or less falls back to the previous tip, exactly as in the diff
    // merge. For example, a previous tip of 200 with a snapshot tip of 0 yields 200.
    val tip = backendState.requestedAmount?.let { requestedAmount ->
        requestedAmount.tip.posLinkMakePaymentMinorUnitsToSdkMinorUnits(currency)
    }.let {
        if (it != null && it <= 0) null else it
    } ?: this.tip

    // status is dereferenced without a null check, so the snapshot's state always replaces the
    // previous one.
    val state = backendState.status.toPaymentState()

    // There is no fallback: a snapshot without a progress status sets inProgressState to null.
    val inProgressState = backendState.progressStatus?.toPaymentInProgressState()

    // A snapshot without a status reason clears any reason carried over from earlier updates.
    val reason = backendState.statusReason?.toPaymentStateReason()

    // The gateway payment id is cleared when the snapshot omits it, unlike in the diff merge.
    val gatewayPaymentId = backendState.gatewayPaymentId?.let { id ->
        GatewayPaymentId(id = id)
    }

    // Metadata is rebuilt from the snapshot, or set to null when the snapshot carries none.
    val metadata = backendState.metadata?.toSdkMetadata()

    // An absent or unparseable timestamp yields null here, whereas the diff merge keeps the old
    // value.
    val transactionTimeStamp = backendState.transactionTimestamp
        ?.let { convertIso8601DateTimeToMillis(it) }

    return this.copy(
        amount = amount,
        tip = tip,
        currency = currency,
        state = state,
        inProgressState = inProgressState,
        gatewayPaymentId = gatewayPaymentId,
        reason = reason,
        metadata = metadata,
        transactionTimestamp = transactionTimeStamp
    )
}

/**
 * Converts [TransactionMetadataDto] transport structure
 * into [PaymentStateDetails.Metadata] SDK type.
 *
 * Payment method fields are taken from [TransactionMetadataDto.paymentMethodDetails]
 * and default to null when it is not available.
 */
private fun TransactionMetadataDto.toSdkMetadata(): PaymentStateDetails.Metadata =
    PaymentStateDetails.Metadata(
        card = paymentMethodDetails?.card?.toSdkCard(),
        entryMode = paymentMethodDetails?.entryMode?.toSdkEntryMode(),
        verificationMethod = paymentMethodDetails?.verificationMethod?.toSdkVerificationMethod(),
        applicationId = paymentMethodDetails?.applicationId,
        merchantAcquiringId = paymentMethodDetails?.mid,
        responseCode = paymentMethodDetails?.responseCode,
        authorisationCode = paymentMethodDetails?.authorisationCode,
        dcc = dcc?.toSdkDcc(),
    )

// ############################################
//        DTO → SDK MAPPERS
// ############################################

private fun PaymentRequestStatusReasonDto.toPaymentStateReason(): PaymentStateReason {
    // This when is exhaustive over the enum, so a new PaymentRequestStatusReasonDto constant fails
    // compilation until it is mapped here. Both cancellation reasons change spelling to Canceled,
    // and the failure reasons gain a ProcessingFailed prefix.
    return when (this) {
        PaymentRequestStatusReasonDto.CANCELLED_BY_EPOS -> PaymentStateReason.CanceledByEpos
        PaymentRequestStatusReasonDto.CANCELLED_BY_USER -> PaymentStateReason.CanceledByUser
        PaymentRequestStatusReasonDto.EXPIRED -> PaymentStateReason.Expired
        PaymentRequestStatusReasonDto.DECLINED_ONLINE -> PaymentStateReason.ProcessingFailedDeclinedOnline
        PaymentRequestStatusReasonDto.DECLINED_OFFLINE -> PaymentStateReason.ProcessingFailedDeclinedOffline
        PaymentRequestStatusReasonDto.TIMEOUT -> PaymentStateReason.ProcessingFailedTimeout
        PaymentRequestStatusReasonDto.CONNECTION_ERROR -> PaymentStateReason.ProcessingFailedConnectionError
        PaymentRequestStatusReasonDto.COMM_TIMEOUT -> PaymentStateReason.ProcessingFailedCommTimeout
        PaymentRequestStatusReasonDto.CARD_PROCESSING_ERROR -> PaymentStateReason.ProcessingFailedCardProcessingError
        PaymentRequestStatusReasonDto.UNKNOWN -> PaymentStateReason.Unknown
    }
}

/**
 * CANCELLED becomes Canceled and FAILED becomes ProcessingFailed. The other statuses keep their
 * names.
 */
private fun PaymentRequestStatusDto.toPaymentState(): PaymentState {
    return when (this) {
        PaymentRequestStatusDto.NEW -> PaymentState.New
        PaymentRequestStatusDto.IN_PROGRESS -> PaymentState.InProgress
        PaymentRequestStatusDto.SUCCESSFUL -> PaymentState.Successful
        PaymentRequestStatusDto.CANCELLING -> PaymentState.Cancelling
        PaymentRequestStatusDto.CANCELLED -> PaymentState.Canceled
        PaymentRequestStatusDto.FAILED -> PaymentState.ProcessingFailed
    }
}

/**
 * Maps one to one. UNKNOWN maps to InProgressState.Unknown, so an unrecognised progress status
 * still yields a value rather than null.
 */
private fun ProgressStatusDto.toPaymentInProgressState(): InProgressState {
    return when (this) {
        ProgressStatusDto.SENT_TO_PAYMENT_APP -> InProgressState.SentToPaymentApp
        ProgressStatusDto.RECEIVED -> InProgressState.Received
        ProgressStatusDto.WAITING_FOR_CARD_ENTRY -> InProgressState.WaitingForCardEntry
        ProgressStatusDto.TIP_SELECTION -> InProgressState.TipSelection
        ProgressStatusDto.CARD_PRESENTED -> InProgressState.CardPresented
        ProgressStatusDto.PIN_ENTRY -> InProgressState.PinEntry
        ProgressStatusDto.INSERT_CARD -> InProgressState.InsertCard
        ProgressStatusDto.DCC_SELECTION -> InProgressState.DccSelection
        ProgressStatusDto.REMOVE_CARD -> InProgressState.RemoveCard
        ProgressStatusDto.APP_SELECTION -> InProgressState.AppSelection
        ProgressStatusDto.UNKNOWN -> InProgressState.Unknown
    }
}

/**
 * Maps one to one and is exhaustive, so every verification method constant needs a branch here.
 */
private fun VerificationMethodDto.toSdkVerificationMethod(): PaymentStateDetails.Metadata.VerificationMethod =
    when (this) {
        VerificationMethodDto.NONE -> PaymentStateDetails.Metadata.VerificationMethod.None
        VerificationMethodDto.ELECTRONIC_SIGNATURE -> PaymentStateDetails.Metadata.VerificationMethod.ElectronicSignature
        VerificationMethodDto.ON_DEVICE -> PaymentStateDetails.Metadata.VerificationMethod.OnDevice
        VerificationMethodDto.MANUAL -> PaymentStateDetails.Metadata.VerificationMethod.Manual
        VerificationMethodDto.SIGNATURE -> PaymentStateDetails.Metadata.VerificationMethod.Signature
        VerificationMethodDto.OFFLINE_PIN -> PaymentStateDetails.Metadata.VerificationMethod.OfflinePin
        VerificationMethodDto.ONLINE_PIN -> PaymentStateDetails.Metadata.VerificationMethod.OnlinePin
        VerificationMethodDto.OFFLINE_PIN_PLUS_SIGNATURE -> PaymentStateDetails.Metadata.VerificationMethod.OfflinePinPlusSignature
        VerificationMethodDto.SECURED_ELECTRONIC_COMMERCE -> PaymentStateDetails.Metadata.VerificationMethod.SecuredElectronicCommerce
    }

/**
 * Maps one to one, with ECOM becoming ECom and the other constants switching to camel case.
 */
private fun EntryModeDto.toSdkEntryMode(): PaymentStateDetails.Metadata.EntryMode =
    when (this) {
        EntryModeDto.ECOM -> PaymentStateDetails.Metadata.EntryMode.ECom
        EntryModeDto.EMV_PIN -> PaymentStateDetails.Metadata.EntryMode.EmvPin
        EntryModeDto.CONTACT_ICC -> PaymentStateDetails.Metadata.EntryMode.ContactIcc
        EntryModeDto.EMV_CONTACTLESS -> PaymentStateDetails.Metadata.EntryMode.EmvContactless
        EntryModeDto.KEYED -> PaymentStateDetails.Metadata.EntryMode.Keyed
        EntryModeDto.MAGSTRIPE_SWIPED -> PaymentStateDetails.Metadata.EntryMode.MagstripeSwiped
        EntryModeDto.ON_FILE -> PaymentStateDetails.Metadata.EntryMode.OnFile
        EntryModeDto.MAGSTRIPE_FALLBACK -> PaymentStateDetails.Metadata.EntryMode.MagstripeFallback
    }

/**
 * Maps [CardDto] into the SDK card type.
 *
 * [CardBrandDto.OTHER] maps to [PaymentStateDetails.Metadata.CardBrand.Other] and
 * [CardTypeDto.OTHER] maps to [PaymentStateDetails.Metadata.CardType.Unknown].
 */
private fun CardDto.toSdkCard(): PaymentStateDetails.Metadata.Card =
    PaymentStateDetails.Metadata.Card(
        last4 = this.last4,
        issuingCountry = this.issuingCountry,
        brand = this.brand.toSdkCardBrand(),
        type = this.type?.toSdkCardType()
    )

/**
 * Each brand has its own SDK value, with OTHER going to CardBrand.Other.
 */
private fun CardBrandDto.toSdkCardBrand(): PaymentStateDetails.Metadata.CardBrand =
    when (this) {
        CardBrandDto.VISA -> PaymentStateDetails.Metadata.CardBrand.Visa
        CardBrandDto.MAESTRO -> PaymentStateDetails.Metadata.CardBrand.Maestro
        CardBrandDto.MASTERCARD -> PaymentStateDetails.Metadata.CardBrand.Mastercard
        CardBrandDto.UNION_PAY -> PaymentStateDetails.Metadata.CardBrand.UnionPay
        CardBrandDto.JCB -> PaymentStateDetails.Metadata.CardBrand.Jcb
        CardBrandDto.DINERS -> PaymentStateDetails.Metadata.CardBrand.Diners
        CardBrandDto.AMEX -> PaymentStateDetails.Metadata.CardBrand.Amex
        CardBrandDto.OTHER -> PaymentStateDetails.Metadata.CardBrand.Other
    }

/**
 * Every type except OTHER keeps its name. OTHER maps to CardType.Unknown, which differs from how
 * card brands are mapped.
 */
private fun CardTypeDto.toSdkCardType(): PaymentStateDetails.Metadata.CardType =
    when (this) {
        CardTypeDto.DEBIT -> PaymentStateDetails.Metadata.CardType.Debit
        CardTypeDto.CREDIT -> PaymentStateDetails.Metadata.CardType.Credit
        CardTypeDto.PREPAID -> PaymentStateDetails.Metadata.CardType.Prepaid
        CardTypeDto.CHARGE -> PaymentStateDetails.Metadata.CardType.Charge
        CardTypeDto.PRIVATE -> PaymentStateDetails.Metadata.CardType.Private
        CardTypeDto.DEFERRED_DEBIT -> PaymentStateDetails.Metadata.CardType.DeferredDebit
        CardTypeDto.OTHER -> PaymentStateDetails.Metadata.CardType.Unknown
    }

/**
 * Converts [DccDto] transport structure
 * into [PaymentStateDetails.Metadata.Dcc] SDK type.
 */
private fun DccDto.toSdkDcc(): PaymentStateDetails.Metadata.Dcc =
    PaymentStateDetails.Metadata.Dcc(
        conversionFee = this.conversionFee,
        disclaimer = this.disclaimer,
        exchangeRate = this.exchangeRate,
        transactionAmount = this.transactionAmount.posLinkMakePaymentMinorUnitsToSdkMinorUnits(this.transactionCurrency),
        transactionCurrency = this.transactionCurrency,
    )

/**
 * Converts an ISO 8601 date-time string into epoch milliseconds,
 * or null if it can't be parsed.
 */
private fun convertIso8601DateTimeToMillis(
    timestamp: String
): Long? {
    // Any exception from Instant.parse makes the whole function return null, so callers see a
    // malformed string the same as a missing one.
    val instant = try {
        Instant.parse(timestamp)
    } catch (_: Exception) {
        return null
    }
    // The result is whole milliseconds since the epoch, and any sub-millisecond precision is
    // dropped.
    return instant.toEpochMilliseconds()
}
