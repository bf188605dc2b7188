/*
 * Maps snake_case JSON keys to StoreAddress properties for decoding and saving. Only the second
 * street line may be absent, and a missing key then decodes to null.
 */
package com.belrono.unifiedepossdk.poslink.internal.commons

import com.belrono.unifiedepossdk.poslink.models.StoreAddress
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SerializableStoreAddress(
    @SerialName("city") override val city: String,
    @SerialName("country") override val country: String,
    @SerialName("street_address_line1") override val streetAddressLine1: String,
    @SerialName("street_address_line2") override val streetAddressLine2: String? = null,
    @SerialName("zipcode") override val zipcode: String,
) : StoreAddress
