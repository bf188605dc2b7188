package co.braveno.epos

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import co.braveno.epos.integrationlib.EposRequestDispatcherApi
import co.braveno.epos.integrationlib.EposResponseListener
import co.braveno.epos.integrationlib.common.SentSuccessfully
import co.braveno.epos.integrationlib.receiver.ResponseBroadcastReceiver
import co.braveno.epos.models.common.Currency
import co.braveno.epos.models.request.SalePayment
import co.braveno.epos.models.response.ResponseModel
import co.braveno.epos.models.response.SalePaymentResponse
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EposRequestDispatcherTest {
    @Test
    fun salePaymentIsAnsweredThroughTheResponseReceiver() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val payApp = StandInPaymentApp(app)
        // Robolectric doesn't register the manifest's receivers when it reads the manifest from the
        // resource APK, so this does what Android does from the manifest.
        app.registerReceiver(ResponseBroadcastReceiver(), IntentFilter("co.braveno.terminal.RESPONSE"), Context.RECEIVER_EXPORTED)
        val responses = mutableListOf<ResponseModel>()
        val api = EposRequestDispatcherApi.init(app, object : EposResponseListener {
            override fun onResponse(responseModel: ResponseModel) { responses += responseModel }
        })
        Robolectric.buildActivity(Activity::class.java).setup()

        val sent = api.request(SalePayment("sale-1", BigDecimal("12.34"), Currency("EUR", "978", 2)))
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            payApp.answerRequests()
            Thread.sleep(10)
        }

        assertEquals(SentSuccessfully, sent)
        val approved = responses.single() as SalePaymentResponse.Approved
        assertEquals("sale-1", approved.requestId)
        assertEquals(BigDecimal("12.34"), approved.amount)
    }
}
