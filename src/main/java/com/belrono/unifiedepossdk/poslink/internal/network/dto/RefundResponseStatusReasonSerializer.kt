package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.KSerializer

// Unknown status reasons decode to OTHER.
internal object RefundResponseStatusReasonSerializer :
    KSerializer<RefundPaymentResponseDto.StatusReason> by EnumWithFallbackSerializer(
        RefundPaymentResponseDto.StatusReason::class,
        RefundPaymentResponseDto.StatusReason.values(),
        RefundPaymentResponseDto.StatusReason.OTHER,
    )
