/*
 * Holds a serializable sale payment request whose constructor rejects invalid money values. The
 * init block checks amount, then tip, then decimal places against the currency, and throws
 * IllegalArgumentException at the first failure.
 */
package co.braveno.epos.models.request

import co.braveno.epos.models.common.Currency
import co.braveno.epos.models.common.PurchaseData
import co.braveno.epos.models.serializers.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

@Serializable
data class SalePayment(
    override val requestId: String,
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal,
    val currency: Currency,
    @Serializable(with = BigDecimalSerializer::class)
    val tip: BigDecimal = BigDecimal.ZERO,
    val referenceNumber: String? = null,
    val purchaseData: PurchaseData? = null,
    val transactionId: String? = null,
) : RequestModel, ForegroundRequest {

    init {
        // compareTo ignores scale, so 0.00 is rejected just like 0.
        require(amount.compareTo(BigDecimal.ZERO) > 0) {
            "Amount value needs to be bigger than zero!"
        }
        // A tip equal to the amount fails, for example 5.00 against 5. A negative tip passes.
        require(tip < amount) {
            "Amount value should be composed of sale amount + tips, so tips need to be smaller than amount!"
        }

        val amountDecimals = getNumberOfDecimalPlaces(amount)
        require(amountDecimals <= currency.decimals) {
            "Amount value ($amount) has more decimal places than what is allowed for this currency (max is ${currency.decimals})!"
        }

        val tipDecimals = getNumberOfDecimalPlaces(tip)
        require(tipDecimals <= currency.decimals) {
            "Tip value ($tip) has more decimal places than what is allowed for this currency (max is ${currency.decimals})!"
        }
    }

    private fun getNumberOfDecimalPlaces(value: BigDecimal): Int {
        // Remove trailing zeros and get the scale (number of decimal places)
        val stripped = value.stripTrailingZeros()
        // For example, 12.50 strips to 12.5 with scale 1, but 100 strips to 1E+2 with scale -2, so
        // it is clamped to 0.
        return maxOf(0, stripped.scale())
    }
}
