package com.belrono.unifiedepossdk.aio

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import co.braveno.epos.StandInPaymentApp
import co.braveno.epos.integrationlib.receiver.ResponseBroadcastReceiver
import com.belrono.appprovider.AppProvider
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentState
import com.belrono.unifiedepossdk.PaymentStateSubscription.PaymentStateDetails
import com.belrono.unifiedepossdk.PrintStateDetails
import com.belrono.unifiedepossdk.RefundResultSubscription
import com.belrono.unifiedepossdk.models.GatewayPaymentId
import com.belrono.unifiedepossdk.models.GatewayTransactionId
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TeyaAllInOneSDKTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Built on the test application; its approvedSales and printedReceipts are what the tests
     * check against.
     */
    private val payApp = StandInPaymentApp(app)

    /**
     * Every callback calls error, so any missed response throws and fails the test.
     */
    private val missedResponses = object : MissedResponseListener {
        override fun onMissedPaymentResponse(eposTransactionId: String, finalState: PaymentStateDetails) = error("missed")
        override fun onMissedRefundResponse(gatewayPaymentId: GatewayPaymentId, result: RefundResultSubscription.ResultDetails) = error("missed")
        override fun onMissedReceiptResponse(gatewayTransactionId: GatewayTransactionId, result: PrintStateDetails) = error("missed")
        override fun onMissedCustomReceiptResponse(customReceiptId: String, result: PrintStateDetails) = error("missed")
    }

    @Before
    fun setUp() {
        // Robolectric doesn't create the manifest's providers and receivers when it reads the manifest
        // from the resource APK, so this does what Android does from the manifest.
        Robolectric.setupContentProvider(AppProvider::class.java)
        // RECEIVER_EXPORTED lets broadcasts with this action from other packages reach the
        // receiver.
        app.registerReceiver(ResponseBroadcastReceiver(), IntentFilter("co.braveno.terminal.RESPONSE"), Context.RECEIVER_EXPORTED)
    }

    /**
     * Each test has its own instance id: the receiver finds the listeners by it, and the composition
     * roots outlive a test. Foreground requests go out once an activity has started after init.
     */
    private fun initSdk(instanceId: String): AllInOneSDK =
        TeyaAllInOneSDK.init(missedResponses, eposInstanceId = instanceId).also {
            Robolectric.buildActivity(Activity::class.java).setup()
        }

    /**
     * Polls up to 300 times with 10 ms pauses, roughly three seconds plus work time, and returns
     * as soon as done holds; if it never holds, the method just returns and the assertions after
     * it fail.
     */
    private fun runUntil(done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            payApp.answerRequests()
            Thread.sleep(10)
        }
    }

    @Test
    fun paymentIsApprovedByThePaymentApp() {
        // setupTransactionsApi may return null; the !! makes a missing API fail here.
        val transactions = initSdk("payment-test").setupTransactionsApi()!!
        val states = mutableListOf<PaymentStateDetails>()

        // Every emitted state is kept, so once runUntil stops, the last entry is the final state.
        transactions.makePayment("order-1", 1234, "EUR", null, null).subscribe { states += it }
        runUntil { states.lastOrNull()?.isFinal() == true }

        val finalState = states.last()
        assertEquals(PaymentState.Successful, finalState.state)
        assertEquals("order-1", finalState.eposTransactionId)
        assertEquals(1234, finalState.amount)
        assertEquals(GatewayPaymentId(payApp.approvedSales.single().saleId), finalState.gatewayPaymentId)
    }

    @Test
    fun transactionReceiptIsPrinted() {
        val printing = initSdk("print-test").printingApi!!
        val states = mutableListOf<PrintStateDetails>()

        printing.printTransactionReceipt(GatewayPaymentId("sale-9"), AioReceiptPrintingApi.ReceiptType.Customer)
            .subscribe { states += it }
        runUntil { states.lastOrNull()?.status?.isFinal == true }

        assertEquals(PrintStateDetails.PrintStatus.Printed, states.last().status)
        assertEquals("sale-9", payApp.printedReceipts.single().orderId)
    }
}
