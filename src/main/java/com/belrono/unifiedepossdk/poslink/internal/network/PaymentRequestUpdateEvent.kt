package com.belrono.unifiedepossdk.poslink.internal.network

import com.belrono.unifiedepossdk.poslink.internal.network.dto.DiffPaymentRequestResponseDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.RetrievePaymentRequestResponseDto

/**
 * Event from [PosLinkApi.paymentRequestStateStream]: either a full payment request snapshot
 * or a diff of it.
 */
internal sealed interface PaymentRequestUpdateEvent {
    /**
     * Holds the complete payment request state; Diff holds only the changes to it.
     */
    data class FullObject(val value: RetrievePaymentRequestResponseDto) : PaymentRequestUpdateEvent

    data class Diff(val value: DiffPaymentRequestResponseDto) : PaymentRequestUpdateEvent
}
