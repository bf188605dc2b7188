package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.KSerializer

/** Unknown backend step deserializes to [ProgressStatusDto.UNKNOWN]. */
internal object ProgressStatusDtoSerializer : KSerializer<ProgressStatusDto> by EnumWithFallbackSerializer(
    ProgressStatusDto::class,
    ProgressStatusDto.values(),
    ProgressStatusDto.UNKNOWN,
)
