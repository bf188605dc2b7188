/*
 * Maps payment-app sale responses to PaymentStateDetails with toPaymentStateDetails, which takes
 * the EPOS transaction id separately. The approved case checks the amount in minor units, the
 * dropped zero tip, the gateway id and the card metadata. The declined case checks the state, the
 * reason and the amount for a currency that has no decimals in the payment app.
 */
package com.belrono.unifiedepossdk.aio.internal

import co.braveno.epos.models.common.Currency
import co.braveno.epos.models.response.CardVerificationMethod
import co.braveno.epos.models.response.ExtendedData
import co.braveno.epos.models.response.SalePaymentResponse
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentState
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentStateDetails.Metadata
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentStateReason
import com.belrono.unifiedepossdk.models.GatewayPaymentId
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SalePaymentResponseMappingTest {
    @Test
    fun approvedSaleGivesMinorUnitsGatewayIdAndCard() {
        val details = SalePaymentResponse.Approved(
            requestId = "order-1@@at-1",
            saleId = "sale-1",
            amount = BigDecimal("12.34"),
            tip = BigDecimal("0.00"),
            currency = Currency("EUR", "978", 2),
            maskedPan = "************4321",
            extendedData = ExtendedData(
                cardBrand = "JCB",
                cardType = "CREDIT",
                cardEntryMode = "ContactlessMagStripe",
                verificationMethod = CardVerificationMethod.ConsumerDevice,
            ),
        ).toPaymentStateDetails("order-1")

        assertEquals(PaymentState.Successful, details.state)
        // 12.34 at the currency's 2 decimals gives 1234.
        assertEquals(1234, details.amount)
        // A 0.00 tip comes out as null rather than 0.
        assertNull(details.tip)
        assertEquals(GatewayPaymentId("sale-1"), details.gatewayPaymentId)
        // The last four digits are taken from the masked PAN; the second field stays null.
        assertEquals(Metadata.Card("4321", null, Metadata.CardBrand.Jcb, Metadata.CardType.Credit), details.metadata!!.card)
        // The payment app's ContactlessMagStripe entry mode maps to EmvContactless, and
        // ConsumerDevice verification maps to OnDevice.
        assertEquals(Metadata.EntryMode.EmvContactless, details.metadata!!.entryMode)
        assertEquals(Metadata.VerificationMethod.OnDevice, details.metadata!!.verificationMethod)
    }

    @Test
    fun declinedSaleIsAProcessingFailureInIsoMinorUnits() {
        // HUF goes to the payment app in whole forints but has two ISO decimals in the SDK.
        val details = SalePaymentResponse.Failed(
            requestId = "order-2@@at-1",
            reason = SalePaymentResponse.Failed.Reason.DECLINED,
            amount = BigDecimal("150"),
            currency = Currency("HUF", "348", 0),
        ).toPaymentStateDetails("order-2")

        assertEquals(PaymentState.ProcessingFailed, details.state)
        assertEquals(PaymentStateReason.ProcessingFailedDeclinedOnline, details.reason)
        // 150 whole forints at the payment app's 0 decimals become 15000 at the SDK's two
        // decimals.
        assertEquals(15000, details.amount)
    }
}
