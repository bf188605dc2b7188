package co.braveno.epos.models.mappers

import android.content.ComponentName
import android.content.Intent
import kotlinx.serialization.json.Json

/**
 * The class discriminator is not "type", which [co.braveno.epos.models.request.PrintReceipt] uses
 * as a property name.
 */
val encodingJson: Json = Json { classDiscriminator = "#class"; encodeDefaults = true }

/** Reads what a newer library version writes too: keys this one doesn't know are skipped. */
val decodingJson: Json = Json { classDiscriminator = "#class"; ignoreUnknownKeys = true }

private const val EXTRA_PREFIX = "co.braveno.epos.extra."

/** The request or response model, as JSON. */
var Intent.modelData: String
    get() = getStringExtra(EXTRA_PREFIX + "MODEL_DATA").orEmpty()
    set(value) { putExtra(EXTRA_PREFIX + "MODEL_DATA", value) }

var Intent.requestId: String
    get() = getStringExtra(EXTRA_PREFIX + "REQUEST_ID").orEmpty()
    set(value) { putExtra(EXTRA_PREFIX + "REQUEST_ID", value) }

var Intent.requestTimestamp: Long
    get() = getLongExtra(EXTRA_PREFIX + "REQUEST_TIMESTAMP", 0L)
    set(value) { putExtra(EXTRA_PREFIX + "REQUEST_TIMESTAMP", value) }

/** Package of the app that sent the request, which the response goes back to. */
var Intent.requestingPackage: String?
    get() = getStringExtra(EXTRA_PREFIX + "REQUESTING_PACKAGE")
    set(value) { putExtra(EXTRA_PREFIX + "REQUESTING_PACKAGE", value) }

var Intent.requestingLibVersion: String?
    get() = getStringExtra(EXTRA_PREFIX + "REQUESTING_LIB_VERSION")
    set(value) { putExtra(EXTRA_PREFIX + "REQUESTING_LIB_VERSION", value) }

/** The owner the requesting app gave at init, which picks its listeners for the response. */
var Intent.requestingOwner: String?
    get() = getStringExtra(EXTRA_PREFIX + "REQUESTING_OWNER")
    set(value) { putExtra(EXTRA_PREFIX + "REQUESTING_OWNER", value) }

var Intent.payAppLibVersion: String?
    get() = getStringExtra(EXTRA_PREFIX + "PAY_APP_LIB_VERSION")
    set(value) { putExtra(EXTRA_PREFIX + "PAY_APP_LIB_VERSION", value) }

/** The handler app's activity, which takes foreground requests. */
fun getForegroundRequestHandlerComponent(handlerApp: HandlerApp): ComponentName =
    ComponentName(handlerApp.packageName, handlerApp.componentName)

/** The handler app's broadcast receiver, which takes background requests. */
fun getBackgroundRequestHandlerComponent(handlerApp: HandlerApp): ComponentName =
    ComponentName(handlerApp.packageName, "co.braveno.epos.integrationlib.receiver.RequestBroadcastReceiver")

/** The requesting app's receiver of responses. */
fun responseHandlerComponent(requestPackage: String): ComponentName =
    ComponentName(requestPackage, "co.braveno.epos.integrationlib.receiver.ResponseBroadcastReceiver")
