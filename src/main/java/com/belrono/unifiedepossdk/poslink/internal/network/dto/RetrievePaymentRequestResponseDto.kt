/*
 * Holds a decoded payment request record: kotlinx.serialization maps each snake_case JSON key to a
 * property, with amount, status and metadata typed by other DTOs.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, properties with defaults may be missing from the input, while
 * eposInstanceId and requestedAmount must appear even if null; progressStatus goes through
 * ProgressStatusDtoSerializer.
 */
@Serializable
internal data class RetrievePaymentRequestResponseDto(
    @SerialName("created_at") val createdAt: String,
    @SerialName("epos_instance_id") val eposInstanceId: String?,
    @SerialName("gateway_payment_id") val gatewayPaymentId: String? = null,
    val metadata: TransactionMetadataDto? = null,
    @SerialName("payment_request_id") val paymentRequestId: String,
    @SerialName("requested_amount") val requestedAmount: RequestedAmountDto?,
    @SerialName("merchant_reference") val merchantReference: String,
    val status: PaymentRequestStatusDto,
    @SerialName("progress_status")
    @Serializable(with = ProgressStatusDtoSerializer::class)
    val progressStatus: ProgressStatusDto? = null,
    @SerialName("status_reason") val statusReason: PaymentRequestStatusReasonDto? = null,
    @SerialName("store_id") val storeId: String,
    @SerialName("terminal_id") val terminalId: String,
    @SerialName("transaction_timestamp") val transactionTimestamp: String? = null,
    @SerialName("updated_at") val updatedAt: String,
)
