/*
 * Serializable table header cell pairing a text element with a weight, defaulting to 1.0 when
 * omitted.
 */
package co.braveno.epos.models.request

import kotlinx.serialization.Serializable

@Serializable
data class TableHeaderCell(
    val element: RowElement.Text,
    val weight: Float = 1.0F,
)
