/*
 * Sends a request through the EPOS dispatcher and suspends until the response publisher delivers
 * the response with the same requestId. If dispatch does not report success, it returns an
 * EposDisabledResponse for that requestId instead of waiting.
 */
package com.belrono.unifiedepossdk.aio.internal

import co.braveno.epos.integrationlib.EposRequestDispatcherApi
import co.braveno.epos.integrationlib.common.SentSuccessfully
import co.braveno.epos.models.request.RequestModel
import co.braveno.epos.models.response.EposDisabledResponse
import co.braveno.epos.models.response.ResponseModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class AioLibRequestSender(
    private val eposRequestDispatcherApi: EposRequestDispatcherApi,
    internal val aioResponsePublisher: AioResponsePublisher
) {
    suspend fun request(requestModel: RequestModel, onSent: (() -> Unit)? = null): ResponseModel {
        return coroutineScope {
            // Subscribe before dispatching so the response cannot be missed
            val responseDeferred = async(start = CoroutineStart.UNDISPATCHED) { aioResponsePublisher.awaitResponseFor(requestModel.requestId) }

            val result = eposRequestDispatcherApi.request(requestModel)
            // Any result other than SentSuccessfully cancels the pending wait, because
            // coroutineScope waits for its children and would otherwise hang on a response that
            // never arrives.
            if (result !is SentSuccessfully) {
                responseDeferred.cancel()
                return@coroutineScope EposDisabledResponse(requestModel.requestId)
            }

            // Called only after a successful dispatch and before waiting for the response.
            onSent?.invoke()

            return@coroutineScope responseDeferred.await()
        }
    }
}
