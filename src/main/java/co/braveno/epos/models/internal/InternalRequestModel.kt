package co.braveno.epos.models.internal

import android.app.Application
import android.content.Intent
import co.braveno.epos.models.mappers.HandlerApp
import co.braveno.epos.models.mappers.backgroundIntentSkeleton
import co.braveno.epos.models.mappers.encodingJson
import co.braveno.epos.models.mappers.putRequestExtras
import kotlinx.serialization.Serializable

/** Requests the library sends on its own behalf; the payment app doesn't answer them. */
@Serializable
sealed interface InternalRequestModel {
    val requestId: String

    /** A log line for the payment app's log, about the request [relatedRequestId]. */
    @Serializable
    data class Log(
        override val requestId: String,
        val relatedRequestId: String?,
        val severity: Severity,
        val tag: String,
        val message: String,
    ) : InternalRequestModel {
        @Serializable
        enum class Severity { INFO }
    }
}

/** Internal requests always go to the handler app's broadcast receiver. */
fun InternalRequestModel.toIntent(requestingApp: Application, handlerApp: HandlerApp, owner: String): Intent =
    backgroundIntentSkeleton(handlerApp).putRequestExtras(
        requestingApp = requestingApp,
        reqId = requestId,
        jsonModelData = encodingJson.encodeToString(InternalRequestModel.serializer(), this),
        owner = owner,
    )
