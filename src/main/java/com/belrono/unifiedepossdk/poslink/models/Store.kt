/*
 * Exposes a read-only store model and an internal factory that always returns a SerializableStore,
 * whatever StoreAddress implementation the caller passes.
 */
package com.belrono.unifiedepossdk.poslink.models

import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableStore
import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableStoreAddress

/**
 * The store a device is linked to.
 */
interface Store {
    val id: String
    val name: String
    val address: StoreAddress
}

internal fun create(
    id: String,
    name: String,
    address: StoreAddress,
): Store {
    // A SerializableStoreAddress is reused as is, and any other address is copied field by field,
    // keeping a null second street line.
    return SerializableStore(
        id, name,
        address as? SerializableStoreAddress
            ?: SerializableStoreAddress(
                address.city, address.country,
                address.streetAddressLine1, address.streetAddressLine2,
                address.zipcode,
            ),
    )
}
