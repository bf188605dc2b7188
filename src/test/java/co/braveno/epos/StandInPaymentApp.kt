package co.braveno.epos

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import co.braveno.epos.models.mappers.HandlerApp
import co.braveno.epos.models.mappers.getBackgroundRequestHandlerComponent
import co.braveno.epos.models.mappers.getForegroundRequestHandlerComponent
import co.braveno.epos.models.mappers.requestingLibVersion
import co.braveno.epos.models.mappers.requestingOwner
import co.braveno.epos.models.mappers.requestingPackage
import co.braveno.epos.models.mappers.toIntent
import co.braveno.epos.models.mappers.toRequestModel
import co.braveno.epos.models.request.PayAppConfigRequest
import co.braveno.epos.models.request.PrintReceipt
import co.braveno.epos.models.request.SalePayment
import co.braveno.epos.models.response.PayAppConfigResponse
import co.braveno.epos.models.response.PrintReceiptResponse
import co.braveno.epos.models.response.ResponseModel
import co.braveno.epos.models.response.SalePaymentResponse
import java.util.UUID
import org.robolectric.Shadows.shadowOf

/**
 * Stand-in for the payment app, an outside program: the mocked terminal app
 * ([HandlerApp.INTERNAL_MOCKED_APP]) installed in Robolectric's package manager. It reads the
 * request intents the SDK sends, approves each sale for the amount asked under a new sale id,
 * reports each receipt as printed (there is no printer), and broadcasts the answer to the
 * requesting app the way its ResponseHandler reads it.
 */
class StandInPaymentApp(private val app: Application) {
    private val handler = HandlerApp.INTERNAL_MOCKED_APP
    val approvedSales = mutableListOf<SalePaymentResponse.Approved>()
    val printedReceipts = mutableListOf<PrintReceipt>()

    init {
        val appInfo = ApplicationInfo().apply { packageName = handler.packageName }
        fun component(name: ComponentName) = ActivityInfo().apply {
            packageName = name.packageName
            this.name = name.className
            applicationInfo = appInfo
            exported = true
        }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = handler.packageName
            applicationInfo = appInfo
            activities = arrayOf(component(getForegroundRequestHandlerComponent(handler)))
            receivers = arrayOf(component(getBackgroundRequestHandlerComponent(handler)))
        })
    }

    /** Answers every request sent to it since the last call. */
    fun answerRequests() {
        val shadowApp = shadowOf(app)
        val broadcasts = shadowApp.broadcastIntents.filter { it.component?.packageName == handler.packageName }
        shadowApp.clearBroadcastIntents()
        (broadcasts + generateSequence { shadowApp.nextStartedActivity }).forEach(::answer)
    }

    private fun answer(request: Intent) {
        // Log lines from the SDK are internal requests, which get no answer.
        val model = runCatching { request.toRequestModel() }.getOrNull() ?: return
        val response: ResponseModel = when (model) {
            is PayAppConfigRequest -> PayAppConfigResponse(model.requestId)
            is SalePayment -> SalePaymentResponse.Approved(
                requestId = model.requestId,
                saleId = UUID.randomUUID().toString(),
                amount = model.amount,
                tip = model.tip,
                currency = model.currency,
                creationDateEpochTimestamp = System.currentTimeMillis(),
            ).also { approvedSales += it }
            is PrintReceipt -> PrintReceiptResponse.Success(model.requestId).also { printedReceipts += model }
            else -> error("The stand-in does not take $model")
        }
        app.sendBroadcast(
            response.toIntent(request.requestingPackage!!, request.requestingLibVersion!!, request.requestingOwner)
        )
    }
}
