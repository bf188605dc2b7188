package co.braveno.epos.integrationlib.common

import android.util.Log
import co.braveno.epos.integrationlib.EposRequestDispatcher
import co.braveno.epos.integrationlib.EposRequestDispatcherApi
import co.braveno.epos.models.internal.InternalRequestModel
import java.util.UUID

/**
 * Logs here and in the payment app's log, where [requestId] ties the line to the request it is
 * about.
 */
internal fun EposRequestDispatcherApi.log(tag: String, message: String, requestId: String? = null) {
    Log.i(tag, message)
    (this as? EposRequestDispatcher)?.internalRequest(
        InternalRequestModel.Log(UUID.randomUUID().toString(), requestId, InternalRequestModel.Log.Severity.INFO, tag, message)
    )
}
