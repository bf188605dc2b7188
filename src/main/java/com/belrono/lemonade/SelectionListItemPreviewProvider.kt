/*
 * Supplies selection list item previews with every pairing of a SelectListItemType entry and the
 * enabled, leading, trailing and supportText flags. The list is built once when the provider is
 * created and is exposed as a sequence over that list.
 */
package com.belrono.lemonade

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.belrono.lemonade.core.SelectListItemType

internal class SelectionListItemPreviewProvider : PreviewParameterProvider<SelectionListItemPreviewData> {
    override val values = buildAllVariants()

    private fun buildAllVariants(): Sequence<SelectionListItemPreviewData> = buildList {
        // Each type adds 2 × 2 × 2 × 2 = 16 variants, grouped by type in declaration order. Within
        // a group supportText changes fastest and enabled slowest, so each new type adds sixteen
        // more previews.
        SelectListItemType.entries.forEach { type ->
            listOf(true, false).forEach { enabled ->
                listOf(
                    true, false
                ).forEach { leading ->
                    listOf(
                        true, false
                    ).forEach { trailing ->
                        listOf(
                            true, false
                        ).forEach { supportText ->
                            add(
                                SelectionListItemPreviewData(
                                    type = type,
                                    supportText = supportText,
                                    enabled = enabled,
                                    leading = leading,
                                    trailing = trailing,
                                )
                            )
                        }
                    }
                }
            }
        }
    }.asSequence()
}
