/*
 * Serializable table row holding its cells as an ordered list of text elements.
 */
package co.braveno.epos.models.request

import kotlinx.serialization.Serializable

@Serializable
data class TableRow(val cells: List<RowElement.Text>)
