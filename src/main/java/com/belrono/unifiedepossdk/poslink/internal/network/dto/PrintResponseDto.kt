/*
 * Print response decoded from JSON: receipt_id and created_at use snake_case keys, and created_at
 * stays a raw string.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PrintResponseDto(
  @SerialName("receipt_id") val receiptId: String,
  val status: PrintStatus,
  @SerialName("created_at") val createdAt: String,
)
