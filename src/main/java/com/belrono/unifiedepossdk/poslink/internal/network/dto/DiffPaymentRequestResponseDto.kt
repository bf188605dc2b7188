/*
 * Maps a payment request to and from JSON with snake_case keys; every field is nullable and
 * defaults to null, so a payload with any subset of these keys decodes.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only progress_status is decoded through ProgressStatusDtoSerializer. The timestamp fields stay
 * as raw strings and are not parsed here. Whether unknown keys cause a failure depends on how the
 * Json instance is configured.
 */
@Serializable
internal data class DiffPaymentRequestResponseDto(
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("epos_instance_id") val eposInstanceId: String? = null,
    @SerialName("gateway_payment_id") val gatewayPaymentId: String? = null,
    @SerialName("metadata") val metadata: TransactionMetadataDto? = null,
    @SerialName("payment_request_id") val paymentRequestId: String? = null,
    @SerialName("requested_amount") val requestedAmount: RequestedAmountDto? = null,
    @SerialName("merchant_reference") val merchantReference: String? = null,
    @SerialName("status") val status: PaymentRequestStatusDto? = null,
    @SerialName("progress_status")
    @Serializable(with = ProgressStatusDtoSerializer::class)
    val progressStatus: ProgressStatusDto? = null,
    @SerialName("status_reason") val statusReason: PaymentRequestStatusReasonDto? = null,
    @SerialName("store_id") val storeId: String? = null,
    @SerialName("terminal_id") val terminalId: String? = null,
    @SerialName("transaction_timestamp") val transactionTimestamp: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null
)
