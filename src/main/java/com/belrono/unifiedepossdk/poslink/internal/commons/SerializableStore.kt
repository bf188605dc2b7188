package com.belrono.unifiedepossdk.poslink.internal.commons

import com.belrono.unifiedepossdk.poslink.models.Store
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Store as the stores endpoint sends it and as the linking details are saved on disk.
 */
@Serializable
internal data class SerializableStore(
    @SerialName("store_id") override val id: String,
    @SerialName("store_name") override val name: String,
    @SerialName("address") override val address: SerializableStoreAddress,
) : Store
