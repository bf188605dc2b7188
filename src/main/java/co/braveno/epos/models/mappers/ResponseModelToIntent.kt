/*
 * Turns a response model into an Intent addressed to the requesting package's response handler
 * component, carrying the JSON-encoded model and the caller's package, library version and owner.
 */
package co.braveno.epos.models.mappers

import android.content.Intent
import co.braveno.epos.models.response.BaseResponseModel
import kotlinx.serialization.encodeToString

internal fun BaseResponseModel.toIntent(
    requestPackage: String,
    requestLibVersion: String,
    owner: String?
): Intent = Intent("co.braveno.terminal.RESPONSE")
    .setComponent(responseHandlerComponent(requestPackage))
    .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
    .apply {
        // Inside apply, plain this is the Intent, so this@toIntent picks the response model for
        // encoding and for the requestId below.
        modelData = encodingJson.encodeToString(this@toIntent)
        payAppLibVersion = "1.4.2"
        this.requestId = this@toIntent.requestId
        requestingPackage = requestPackage
        requestingLibVersion = requestLibVersion
        requestingOwner = owner
    }
