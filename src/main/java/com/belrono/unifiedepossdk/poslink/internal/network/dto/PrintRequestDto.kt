/*
 * Print request body: SerialName maps each property to a snake_case JSON key, with the print model
 * nested under print_model.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PrintRequestDto(
  @SerialName("terminal_id") val terminalId: String,
  @SerialName("store_id") val storeId: String,
  @SerialName("print_model") val printModel: PrintModelDto
)
