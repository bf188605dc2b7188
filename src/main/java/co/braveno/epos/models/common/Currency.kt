package co.braveno.epos.models.common

import kotlinx.serialization.Serializable

/**
 * Currency as exchanged with the payment app: ISO alpha code, ISO numeric code and the number of
 * decimal places an amount in it may have.
 */
@Serializable
data class Currency(
    val alphaCode: String,
    val numeric: String,
    val decimals: Int,
)
