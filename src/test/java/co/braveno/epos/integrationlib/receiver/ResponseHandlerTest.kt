package co.braveno.epos.integrationlib.receiver

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import co.braveno.epos.StandInPaymentApp
import co.braveno.epos.integrationlib.EposRequestDispatcherApi
import co.braveno.epos.integrationlib.EposResponseListener
import co.braveno.epos.models.mappers.OldPayAppConfigRequest
import co.braveno.epos.models.mappers.toIntent
import co.braveno.epos.models.mappers.toOldRequestModel
import co.braveno.epos.models.request.PayAppConfigRequest
import co.braveno.epos.models.response.LibrariesVersionMismatch
import co.braveno.epos.models.response.ResponseModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResponseHandlerTest {
    @Test
    fun configRequestIsResentInTheOldModelWhenThePaymentAppLibraryIsOlder() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        StandInPaymentApp(app)
        // The receiver is registered in code for the response action, so the faked answer below
        // reaches it.
        app.registerReceiver(ResponseBroadcastReceiver(), IntentFilter("co.braveno.terminal.RESPONSE"), Context.RECEIVER_EXPORTED)
        val responses = mutableListOf<ResponseModel>()
        val api = EposRequestDispatcherApi.init(app, object : EposResponseListener {
            override fun onResponse(responseModel: ResponseModel) { responses += responseModel }
        }, null, "recovery-test")
        api.request(
            PayAppConfigRequest(
                "config-1",
                PayAppConfigRequest.ReceiptHandlingMode.IncludedOnPaymentFlows,
                PayAppConfigRequest.ResultScreenMode.AlwaysShowOnPaymentFlow,
                allowPayAppTips = true,
            )
        )
        // Drops the original request's broadcast, so only broadcasts caused by the mismatch remain
        // to be checked.
        shadowOf(app).clearBroadcastIntents()

        // What a payment app with library 1.2.7 answers to a request it can't read.
        app.sendBroadcast(LibrariesVersionMismatch("config-1", "1.2.7").toIntent(app.packageName, "1.4.2", "recovery-test"))
        // Gives the receiver and any follow-up work 20 rounds of main-looper idling with 10 ms
        // pauses, about 200 ms in total.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        // Keeps only broadcasts that parse as an old request model; any other broadcast is
        // skipped.
        val resent = shadowOf(app).broadcastIntents.mapNotNull { runCatching { it.toOldRequestModel() }.getOrNull() }
        // IncludedOnPaymentFlows is expected to map to enableReceiptFullControl = false, and
        // allowPayAppTips carries over unchanged.
        assertEquals(listOf(OldPayAppConfigRequest("config-1", enableReceiptFullControl = false, allowPayAppTips = true)), resent)
        // The mismatch is handled internally, so the listener must receive nothing.
        assertEquals(emptyList<ResponseModel>(), responses)
    }
}
