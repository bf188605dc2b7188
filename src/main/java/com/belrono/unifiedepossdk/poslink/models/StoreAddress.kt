/*
 * Declares the read-only address of a store and an internal factory that returns it as a
 * SerializableStoreAddress, where only the second street line may be null.
 */
package com.belrono.unifiedepossdk.poslink.models

import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableStoreAddress

interface StoreAddress {
    val city: String
    val country: String
    val streetAddressLine1: String
    val streetAddressLine2: String?
    val zipcode: String
}

internal fun create(
    city: String,
    country: String,
    streetAddressLine1: String,
    streetAddressLine2: String?,
    zipcode: String,
): StoreAddress {
    return SerializableStoreAddress(city, country, streetAddressLine1, streetAddressLine2, zipcode)
}
