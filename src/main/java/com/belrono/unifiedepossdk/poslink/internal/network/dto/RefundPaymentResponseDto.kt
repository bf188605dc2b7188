/*
 * Holds the decoded result of a refund: the refund ID, an outcome, and an optional reason and
 * creation time. Status decodes with the default enum serializer, while StatusReason uses a
 * fallback serializer.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RefundPaymentResponseDto(
    val id: String,
    val status: Status,
    @SerialName("status_reason") val statusReason: StatusReason?,
    @SerialName("created_at") val createdAt: String?,
) {
    /**
     * Has no fallback serializer, so a status string other than these two names is not mapped to
     * any value.
     */
    internal enum class Status {
        SUCCESSFUL,
        FAILURE,
    }

    @Serializable(with = RefundResponseStatusReasonSerializer::class)
    internal enum class StatusReason {
        ACCOUNT_DISABLED,
        LIMITS_EXCEEDED,
        AMOUNT_INVALID,
        CARD_DECLINED,
        FLAGGED_CARD,
        FORMAT_ERROR,
        INSUFFICIENT_FUNDS,
        ISSUER_UNSUPPORTED,
        MERCHANT_CONFIGURATION,
        PIN_ERROR,
        PIN_INVALID,
        PIN_TRIES_EXCEEDED,
        PROCESSOR_UNAVAILABLE,
        RETRY,
        SECURITY_VIOLATION,
        TIMEOUT,
        TRANSACTION_DECLINED,
        TRANSACTION_NOT_ALLOWED,
        UNEXPECTED_PROCESSOR_RESPONSE,
        /**
         * RefundResponseStatusReasonSerializer uses this as its fallback, so renaming or removing
         * it breaks that serializer.
         */
        OTHER,
    }
}
