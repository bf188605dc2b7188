package com.belrono.unifiedepossdk.aio.internal

import co.braveno.epos.models.response.ResponseModel

/** Hands each response from the payment app to whoever waits for its request id. */
internal interface AioResponsePublisher {
    suspend fun awaitResponseFor(requestId: String): ResponseModel
}
