/*
 * Supplies Compose previews with every combination of the three resource list item flags, eight in
 * all. The list is built once when the provider is created and then wrapped as a sequence, so the
 * previews can iterate it more than once.
 */
package com.belrono.lemonade

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class ResourceListItemPreviewProvider : PreviewParameterProvider<ResourceListItemPreviewData> {
    override val values = buildAllVariants()

    private fun buildAllVariants(): Sequence<ResourceListItemPreviewData> = buildList {
        // Because the loops are nested, the innermost flag changes fastest, so the first two
        // entries are (true, true, true) and (true, true, false).
        listOf(true, false).forEach { withAddonSlot ->
            listOf(true, false).forEach { enabled ->
                listOf(true, false).forEach { supportText ->
                    add(
                        ResourceListItemPreviewData(
                            withAddonSlot = withAddonSlot,
                            enabled = enabled,
                            supportText = supportText,
                        )
                    )
                }
            }
        }
    }.asSequence()
}
