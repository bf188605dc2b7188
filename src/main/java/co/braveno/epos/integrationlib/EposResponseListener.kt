package co.braveno.epos.integrationlib

import co.braveno.epos.models.response.ResponseModel

/** Receives, on the main thread, the payment app's answers to [EposRequestDispatcherApi.request]. */
interface EposResponseListener {
    fun onResponse(responseModel: ResponseModel)
}
