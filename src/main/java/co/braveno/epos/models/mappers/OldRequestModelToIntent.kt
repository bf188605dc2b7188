/*
 * Builds a background request intent for the handler app, with this old model encoded as JSON
 * through OldRequestModel's serializer plus the usual request extras.
 */
package co.braveno.epos.models.mappers

import android.app.Application
import android.content.Intent

fun OldRequestModel.toIntent(
    requestingApp: Application,
    handlerApp: HandlerApp,
    owner: String,
): Intent =
    backgroundIntentSkeleton(handlerApp).putRequestExtras(
        requestingApp = requestingApp,
        reqId = requestId,
        jsonModelData = encodingJson.encodeToString(OldRequestModel.serializer(), this),
        owner = owner,
    )
