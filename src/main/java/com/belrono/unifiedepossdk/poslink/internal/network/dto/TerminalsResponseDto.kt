/*
 * Serializable wrapper for a terminal list that also delegates List to it, so callers can index,
 * iterate and size it directly.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableTerminal
import kotlinx.serialization.Serializable

@Serializable
internal data class TerminalsResponseDto(
    val terminals: List<SerializableTerminal>
) : List<SerializableTerminal> by terminals
