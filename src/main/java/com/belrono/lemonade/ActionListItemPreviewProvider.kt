/*
 * Supplies every combination of the four ActionListItemPreviewData flags as preview parameters, so
 * one preview can show all sixteen variants.
 */
package com.belrono.lemonade

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class ActionListItemPreviewProvider : PreviewParameterProvider<ActionListItemPreviewData> {

    /**
     * Built once when the provider is created; the returned sequence reads from a list that is
     * already filled.
     */
    override val values = buildAllVariants()

    private fun buildAllVariants() = buildList<ActionListItemPreviewData> {
        // Each level tries true before false, so the first entry has all flags true and the last
        // has all false, with voice changing slowest.
        listOf(true, false).forEach { voice ->
            listOf(true, false).forEach { enabled ->
                listOf(true, false).forEach { supportText ->
                    listOf(true, false).forEach { trailingSlot ->
                        add(
                            ActionListItemPreviewData(
                                voice = voice,
                                enabled = enabled,
                                supportText = supportText,
                                trailingSlot = trailingSlot,
                            )
                        )
                    }
                }
            }
        }
    }.asSequence()
}
