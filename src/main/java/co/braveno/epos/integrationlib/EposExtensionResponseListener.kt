package co.braveno.epos.integrationlib

import co.braveno.epos.models.response.ExtensionResponseModel

/** Receives, on the main thread, the answers to [EposRequestDispatcherApi.extensionRequest]. */
interface EposExtensionResponseListener {
    fun onResponse(responseModel: ExtensionResponseModel)
}
