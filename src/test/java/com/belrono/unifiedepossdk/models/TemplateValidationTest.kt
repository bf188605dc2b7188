/*
 * Checks the rules that Template enforces in its constructor. Valid rows are kept as given, and
 * each broken rule throws IllegalArgumentException with a message naming that rule. Table body
 * rows count toward the row limit like any other rows.
 */
package com.belrono.unifiedepossdk.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class TemplateValidationTest {
    /**
     * Text element with Align.Left, for rows where only the content matters.
     */
    private fun text(value: String) = RowElement.Text(value, false, Align.Left)

    @Test
    fun acceptsReceiptOfTextRowsDividerAndSpacer() {
        val rows = listOf(
            ReceiptRow.Item(RowElement.Text("Store", true, Align.Center)),
            ReceiptRow.Items(listOf(text("Total:"), RowElement.Text("1000 Ft", true, Align.Right))),
            ReceiptRow.Divider,
            ReceiptRow.Spacer,
        )
        assertEquals(rows, Template(rows).rows)
    }

    @Test
    fun rejectsTemplatesThatBreakARule() {
        val header = listOf(TableHeaderCell(text("Item")), TableHeaderCell(text("Price")))
        // Each entry maps a fragment of the expected message to rows that break one rule: 151
        // rows, a blank cell, a table row with one cell under two headers, an empty QR URL, and 11
        // items in a single row.
        val invalid = mapOf(
            "must not be empty" to emptyList(),
            "exceeds 150 rows" to List(151) { ReceiptRow.Spacer },
            "must not be blank" to listOf(ReceiptRow.Items(listOf(text("ok"), text(" ")))),
            "match the header cell count" to listOf(
                ReceiptRow.Table(header, listOf(TableRow(listOf(text("Tea"))))),
            ),
            "QR code URL must not be blank" to listOf(ReceiptRow.Item(RowElement.QrCode("", Align.Center))),
            "maximum number of items" to listOf(ReceiptRow.Items(List(11) { text("x") })),
        )
        invalid.forEach { (message, rows) ->
            val error = assertThrows(IllegalArgumentException::class.java) { Template(rows) }
            // The message is also passed as the failure text, so a mismatch shows which message
            // actually came back.
            assertTrue(error.message, error.message!!.contains(message))
        }
    }

    @Test
    fun countsTableBodyRowsTowardsTheRowLimit() {
        val header = listOf(TableHeaderCell(text("Item")))
        val table = ReceiptRow.Table(header, List(100) { TableRow(listOf(text("Tea"))) })
        assertThrows(IllegalArgumentException::class.java) {
            // 100 body rows and 50 spacers already make 150, so the rejection shows that body rows
            // are counted, with the table itself or its header adding the row over the limit.
            Template(listOf(table) + List(50) { ReceiptRow.Spacer })
        }
    }
}
