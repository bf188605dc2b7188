/*
 * Serializable network data object pairing a whole-number amount with its currency string.
 */
package com.belrono.feature.basketdata.internal.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class Amount(
    val amount: Int,
    val currency: String,
)
