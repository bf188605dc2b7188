/*
 * Models the outcome of a sale. Approved holds the gateway saleId, the amount and currency, and
 * optionally the tip, masked card number, card details (ExtendedData) and currency conversion data
 * (DccData). Failed holds a Reason and whichever amount, tip and currency it was given. Every
 * BigDecimal field goes through BigDecimalSerializer, so amounts are encoded as plain strings.
 * Optional fields default to null, so encoded data may omit them.
 */
package co.braveno.epos.models.response

import co.braveno.epos.models.common.Currency
import co.braveno.epos.models.serializers.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/** The answer to a [co.braveno.epos.models.request.SalePayment]. Amounts are in major units. */
@Serializable
sealed interface SalePaymentResponse : ResponseModel {
    /**
     * Both outcomes carry this value, so a caller can read the creation time without matching the
     * subtype; it is null when not given.
     */
    val creationDateEpochTimestamp: Long?

    /** The payment went through under the gateway id [saleId]. */
    @Serializable
    data class Approved(
        override val requestId: String,
        val saleId: String,
        @Serializable(with = BigDecimalSerializer::class)
        val amount: BigDecimal,
        @Serializable(with = BigDecimalSerializer::class)
        val tip: BigDecimal? = null,
        val currency: Currency,
        val maskedPan: String? = null,
        val extendedData: ExtendedData? = null,
        val dccData: DccData? = null,
        override val creationDateEpochTimestamp: Long? = null,
    ) : SalePaymentResponse

    /**
     * Unlike in Approved, amount and currency are nullable here, so code reading a Failed must
     * handle their absence.
     */
    @Serializable
    data class Failed(
        override val requestId: String,
        val reason: Reason,
        @Serializable(with = BigDecimalSerializer::class)
        val amount: BigDecimal? = null,
        @Serializable(with = BigDecimalSerializer::class)
        val tip: BigDecimal? = null,
        val currency: Currency? = null,
        override val creationDateEpochTimestamp: Long? = null,
    ) : SalePaymentResponse {
        @Serializable
        enum class Reason { CANCELLED, FAILED, CURRENCY_NOT_AVAILABLE, DECLINED }
    }
}

/** Card details of an approved sale. */
@Serializable
data class ExtendedData(
    val cardBrand: String? = null,
    val cardType: String? = null,
    val cardEntryMode: String? = null,
    val cardIssuingCountry: String? = null,
    val verificationMethod: CardVerificationMethod? = null,
    val applicationId: String? = null,
    val responseCode: String? = null,
    val approvalCode: String? = null,
)

/**
 * The constants are in camel case, and kotlinx.serialization encodes enum constants by name by
 * default, so renaming one changes the encoded value.
 */
@Serializable
enum class CardVerificationMethod { NoCvm, OnlinePin, OfflinePin, Signature, ConsumerDevice }

/** Dynamic currency conversion: the card holder paid [transactionAmount] in [transactionCurrency]. */
@Serializable
data class DccData(
    @Serializable(with = BigDecimalSerializer::class)
    val conversionFee: BigDecimal,
    val disclaimer: String,
    @Serializable(with = BigDecimalSerializer::class)
    val exchangeRate: BigDecimal,
    @Serializable(with = BigDecimalSerializer::class)
    val transactionAmount: BigDecimal,
    val transactionCurrency: Currency,
)
