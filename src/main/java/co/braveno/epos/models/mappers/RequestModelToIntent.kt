/*
 * Turns request models into explicit intents for a handler app. toIntent picks the foreground or
 * background builder by request type, and both end in putRequestExtras, which stores the JSON
 * model with id, timestamp, package, library version and owner.
 * backgroundToForegroundRequestIntent lets the receiving handler app send an incoming background
 * intent on to its own foreground handler.
 */
package co.braveno.epos.models.mappers

import android.app.Application
import android.content.Intent
import co.braveno.epos.models.request.BackgroundRequest
import co.braveno.epos.models.request.BaseRequestModel
import co.braveno.epos.models.request.ForegroundRequest
import co.braveno.epos.models.request.PrintReceipt

/**
 * Only [PrintReceipt] request type has special handling (sent as a background request to PayApp V2)
 */
fun BaseRequestModel.toIntent(
    requestingApp: Application,
    handlerApp: HandlerApp,
    owner: String,
): Intent = when (this) {
    is ForegroundRequest -> {
        // The match is a prefix test on the package name, so PAY_APP_V2_UAT and PAY_APP_V2_DEBUG
        // pass while the V3 packages do not; any other foreground request, or PrintReceipt sent to
        // a V3 app, stays foreground.
        if (
            this is PrintReceipt
            && handlerApp.packageName.startsWith(HandlerApp.PAY_APP_V2.packageName)
        )
        // Check also UAT and Debug variants
            backgroundRequestIntent(
                backgroundRequest = this,
                handlerApp = handlerApp,
                requestingApp = requestingApp,
                owner = owner,
            )
        else
            foregroundRequestIntent(
                foregroundRequest = this,
                handlerApp = handlerApp,
                requestingApp = requestingApp,
                owner = owner,
            )
    }
    is BackgroundRequest -> backgroundRequestIntent(
        backgroundRequest = this,
        handlerApp = handlerApp,
        requestingApp = requestingApp,
        owner = owner,
    )
}

/**
 * Foreground requests start an activity; SINGLE_TOP lets an instance already at the top of its
 * task receive the intent instead of a new one being created.
 */
private fun foregroundRequestIntent(
    foregroundRequest: BaseRequestModel,
    handlerApp: HandlerApp,
    requestingApp: Application,
    owner: String,
) = Intent("co.braveno.terminal.FOREGROUND_REQUEST")
    .setComponent(
        getForegroundRequestHandlerComponent(handlerApp)
    )
    .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    .putRequestExtras(
        requestingApp = requestingApp,
        requestModel = foregroundRequest,
        owner = owner,
    )

/**
 * Differs from the foreground path only in action, component lookup and flags; the extras are the
 * same.
 */
private fun backgroundRequestIntent(
    backgroundRequest: BaseRequestModel,
    handlerApp: HandlerApp,
    requestingApp: Application,
    owner: String,
) = backgroundIntentSkeleton(handlerApp)
    .putRequestExtras(
        requestingApp = requestingApp,
        requestModel = backgroundRequest,
        owner = owner,
    )

/**
 * Returns a new intent aimed at the foreground handler of the app running this code; the original
 * intent is left unchanged.
 */
fun Intent.backgroundToForegroundRequestIntent(receivingApp: Application): Intent {
    // The receiving app must be one of the HandlerApp packages, otherwise the !! throws a
    // NullPointerException.
    val importantForegroundHandlerApp = HandlerApp.entries.firstOrNull {
        it.packageName == receivingApp.packageName
    }!!
    // Intent(this) copies the extras, so the request JSON, id and owner carry over; addFlags adds
    // to the copied flags, so INCLUDE_STOPPED_PACKAGES from the background skeleton stays set.
    return Intent(this).apply {
        action = "co.braveno.terminal.FOREGROUND_REQUEST"
        setComponent(
            getForegroundRequestHandlerComponent(importantForegroundHandlerApp)
        )
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Suppresses the transition animation when the foreground activity opens.
        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }
}

/**
 * Encoding through BaseRequestModel.serializer() matches the deserializer that toRequestModel
 * uses, so the receiver can decode the same string.
 */
private fun Intent.putRequestExtras(
    requestingApp: Application,
    requestModel: BaseRequestModel,
    owner: String,
) = putRequestExtras(
    requestingApp = requestingApp,
    reqId = requestModel.requestId,
    jsonModelData = encodingJson.encodeToString(BaseRequestModel.serializer(), requestModel),
    owner = owner,
)

/**
 * Shared by both background paths in this file and by OldRequestModel.toIntent; the component
 * makes the intent explicit.
 */
fun backgroundIntentSkeleton(handlerApp: HandlerApp): Intent =
    Intent("co.braveno.terminal.REQUEST")
        .setComponent(
            getBackgroundRequestHandlerComponent(handlerApp)
        )
        // Also reach handler apps that are in the stopped state
        .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)

fun Intent.putRequestExtras(
    requestingApp: Application,
    reqId: String,
    jsonModelData: String,
    owner: String
): Intent = apply {
    // Overwrites any values already present in these extras, and apply returns the same intent for
    // chaining.
    this.modelData = jsonModelData
    requestId = reqId
    // Epoch milliseconds taken when the intent is built, not when it is sent.
    requestTimestamp = System.currentTimeMillis()
    requestingPackage = requestingApp.packageName
    // The same fixed version string is written for every request.
    requestingLibVersion = "1.4.2"
    requestingOwner = owner
}
