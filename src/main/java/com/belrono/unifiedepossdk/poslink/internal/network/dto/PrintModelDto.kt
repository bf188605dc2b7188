/*
 * Serializable print model holding an ordered list of row DTOs.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class PrintModelDto(
  val rows: List<RowDto>
)
