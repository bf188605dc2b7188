package co.braveno.epos.models.mappers

import kotlinx.serialization.Serializable

/**
 * A request in a format that older payment app libraries read; sent when the payment app answers
 * with a version mismatch.
 */
@Serializable
sealed interface OldRequestModel {
    val requestId: String
}
