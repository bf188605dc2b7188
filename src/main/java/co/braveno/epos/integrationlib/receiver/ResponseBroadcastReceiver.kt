/*
 * Receives response broadcasts and calls goAsync so that processing can continue after onReceive
 * returns. It then hands each broadcast to a ResponseHandler bound to the composition root for the
 * intent's requesting owner.
 */
package co.braveno.epos.integrationlib.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.braveno.epos.integrationlib.di.CompositionRootAccessor
import co.braveno.epos.integrationlib.di.compositionRoot
import co.braveno.epos.models.mappers.requestingOwner

class ResponseBroadcastReceiver : BroadcastReceiver(), CompositionRootAccessor {

    override fun onReceive(context: Context?, intent: Intent) {
        val pendingResult = goAsync()
        ResponseHandler(compositionRoot(intent.requestingOwner))
            .handle(pendingResult, intent, context)
    }
}
