/*
 * Drives PaymentStateDetails.updateToState with full RetrievePaymentRequestResponseDto snapshots
 * and applyDiffToState with DiffPaymentRequestResponseDto diffs, both parsed from JSON. A snapshot
 * replaces the state, so fields it lacks are cleared, while a diff changes only the fields it
 * carries. Amounts come from requested_amount and are turned into SDK minor units. Enum strings
 * the mapping doesn't know map to fallback values instead of failing.
 */
package com.belrono.unifiedepossdk.poslink.internal.transactions

import com.belrono.unifiedepossdk.PaymentStateSubscription.InProgressState
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentState
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentStateDetails
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentStateReason
import com.belrono.unifiedepossdk.models.GatewayPaymentId
import com.belrono.unifiedepossdk.poslink.internal.network.dto.DiffPaymentRequestResponseDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.RetrievePaymentRequestResponseDto
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The server's payment-request events (full snapshot, then diffs) become SDK payment states. */
@RunWith(RobolectricTestRunner::class)
class PaymentStateMappingTest {
    /**
     * ignoreUnknownKeys lets server fields that the DTOs don't declare be skipped instead of
     * failing the parse.
     */
    private val json = Json { isLenient = true; ignoreUnknownKeys = true }
    /**
     * Starting state: 150000 HUF in SDK minor units, pending, with no reason.
     */
    private val pending = PaymentStateDetails("epos-1", 150000, PaymentState.Pending, null, "HUF")

    /**
     * Wraps the given fields in a full snapshot whose requested amount is 1500 HUF; the body is
     * spliced in after a comma, so it must start with a quoted key.
     */
    private fun snapshot(body: String) = json.decodeFromString<RetrievePaymentRequestResponseDto>(
        """{"created_at":"x","epos_instance_id":null,"payment_request_id":"pr-1","merchant_reference":"epos-1",
           "store_id":"s-1","terminal_id":"t-1","updated_at":"x","requested_amount":{"currency":"HUF","amount":1500,"tip":0},$body}""",
    )

    /**
     * A diff holds only the keys that the body gives.
     */
    private fun diff(body: String) = json.decodeFromString<DiffPaymentRequestResponseDto>("{$body}")

    @Test
    fun snapshotThenDiffsGiveASuccessfulCardPayment() {
        val inProgress = pending.updateToState(snapshot(""""status":"IN_PROGRESS","progress_status":"WAITING_FOR_CARD_ENTRY""""))
        assertEquals(PaymentState.InProgress, inProgress.state)
        assertEquals(InProgressState.WaitingForCardEntry, inProgress.inProgressState)
        // POSlink sends whole forints; the SDK counts HUF in hundredths.
        assertEquals(150000, inProgress.amount)

        val successful = inProgress.applyDiffToState(
            diff(
                """"status":"SUCCESSFUL","gateway_payment_id":"gp-9","transaction_timestamp":"2026-01-02T03:04:05Z",
                   "metadata":{"payment_method_details":{"card":{"last4":"4242","brand":"VISA","type":"DEBIT"},
                   "mid":"M-1","application_id":"A0000000031010"}}""",
            ),
        )
        assertEquals(PaymentState.Successful, successful.state)
        assertTrue(successful.isFinal())
        // A diff leaves what it does not mention in place.
        assertEquals(InProgressState.WaitingForCardEntry, successful.inProgressState)
        assertEquals(GatewayPaymentId("gp-9"), successful.gatewayPaymentId)
        // The ISO timestamp from the diff is stored as epoch milliseconds.
        assertEquals(1767323045000L, successful.transactionTimestamp)
        val metadata = successful.metadata!!
        assertEquals(PaymentStateDetails.Metadata.CardBrand.Visa, metadata.card!!.brand)
        assertEquals(PaymentStateDetails.Metadata.CardType.Debit, metadata.card!!.type)
        assertEquals("M-1", metadata.merchantAcquiringId)
        assertEquals("A0000000031010", metadata.applicationId)
    }

    @Test
    fun failedPaymentKeepsTheServersReasonAndASnapshotClearsProgress() {
        val inProgress = pending.updateToState(snapshot(""""status":"IN_PROGRESS","progress_status":"PIN_ENTRY""""))
        // This snapshot has no progress_status, so the in-progress state from the previous
        // snapshot is dropped.
        val failed = inProgress.updateToState(snapshot(""""status":"FAILED","status_reason":"DECLINED_ONLINE""""))
        assertEquals(PaymentState.ProcessingFailed, failed.state)
        // The server's DECLINED_ONLINE status_reason is kept as ProcessingFailedDeclinedOnline.
        assertEquals(PaymentStateReason.ProcessingFailedDeclinedOnline, failed.reason)
        assertNull(failed.inProgressState)
    }

    @Test
    fun unknownServerValuesFallBackInsteadOfFailing() {
        // A diff applied to a pending state, carrying a progress status and a card brand the
        // mapping doesn't know.
        val state = pending.applyDiffToState(
            diff(""""progress_status":"SOMETHING_NEW","metadata":{"payment_method_details":{"card":{"last4":"1","brand":"DISCOVER"}}}"""),
        )
        assertEquals(InProgressState.Unknown, state.inProgressState)
        // The unknown brand maps to Other; a card given with only last4 and brand still parses.
        assertEquals(PaymentStateDetails.Metadata.CardBrand.Other, state.metadata!!.card!!.brand)
    }
}
