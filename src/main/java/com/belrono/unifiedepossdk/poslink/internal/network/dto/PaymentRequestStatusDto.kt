package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.Serializable

/**
 * Payment request lifecycle status. Serialized by its enum constant names.
 */
@Serializable
internal enum class PaymentRequestStatusDto {
    /**
     * Constant names are the wire values, so renaming one breaks decoding.
     */
    NEW,
    IN_PROGRESS,
    SUCCESSFUL,
    CANCELLING,
    CANCELLED,
    FAILED,
}
