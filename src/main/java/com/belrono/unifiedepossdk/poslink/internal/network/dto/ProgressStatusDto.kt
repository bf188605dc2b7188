package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.Serializable

/**
 * Transaction progress step.
 *
 * [UNKNOWN] absorbs any unmapped value so a new step doesn't break
 * deserialization.
 */
@Serializable(with = ProgressStatusDtoSerializer::class)
enum class ProgressStatusDto {
    SENT_TO_PAYMENT_APP,
    RECEIVED,
    WAITING_FOR_CARD_ENTRY,
    TIP_SELECTION,
    CARD_PRESENTED,
    PIN_ENTRY,
    INSERT_CARD,
    DCC_SELECTION,
    REMOVE_CARD,
    APP_SELECTION,
    /**
     * Fallback target of ProgressStatusDtoSerializer; removing or renaming it breaks that
     * serializer's construction.
     */
    UNKNOWN,
}
