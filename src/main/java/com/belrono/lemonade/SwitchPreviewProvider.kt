/*
 * Supplies switch previews with all sixteen combinations of checked, enabled, label presence and
 * support text presence. The list is built once when the provider is constructed and is then
 * wrapped as a sequence.
 */
package com.belrono.lemonade

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class SwitchPreviewProvider : PreviewParameterProvider<SwitchPreviewData> {
    override val values: Sequence<SwitchPreviewData> = buildAllVariants()

    private fun buildAllVariants(): Sequence<SwitchPreviewData> = buildList {
        // The hasLabel and hasSupportText loops turn each flag into fixed sample text or null. As
        // a result, eight variants have a null label and eight have null support text.
        listOf(true, false).forEach { checked ->
            listOf(true, false).forEach { enabled ->
                listOf(true, false).forEach { hasLabel ->
                    listOf(true, false).forEach { hasSupportText ->
                        add(
                            SwitchPreviewData(
                                checked = checked,
                                label = if (hasLabel) "Label" else null,
                                supportText = if (hasSupportText) "Support Text" else null,
                                enabled = enabled,
                            )
                        )
                    }
                }
            }
        }
    }.asSequence()
}
