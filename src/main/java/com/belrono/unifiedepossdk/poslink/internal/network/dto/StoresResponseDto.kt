/*
 * Serializable holder for a list of stores that also acts as that list, since List delegation
 * passes indexing, iteration and size straight to it.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableStore
import kotlinx.serialization.Serializable

@Serializable
internal data class StoresResponseDto(
    val stores: List<SerializableStore>
) : List<SerializableStore> by stores
