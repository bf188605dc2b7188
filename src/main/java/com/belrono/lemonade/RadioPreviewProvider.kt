/*
 * Supplies every combination of checked, enabled, label presence and support text presence as
 * radio button preview parameters, built once when the provider is created.
 */
package com.belrono.lemonade

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class RadioPreviewProvider : PreviewParameterProvider<RadioPreviewData> {
    override val values: Sequence<RadioPreviewData> =
        buildAllVariants()

    /**
     * Four nested two-value loops give 2×2×2×2 = 16 cases, with checked varying slowest and
     * support text fastest; the first case is checked and enabled, with both texts.
     */
    private fun buildAllVariants(): Sequence<RadioPreviewData> {
        return buildList {
            for (checked in listOf(true, false)) {
                for (enabled in listOf(true, false)) {
                    for (hasLabel in listOf(true, false)) {
                        for (withSupportText in listOf(true, false)) {
                            add(
                                RadioPreviewData(
                                    checked = checked,
                                    enabled = enabled,
                                    label = "Label".takeIf { hasLabel },
                                    supportText = "Support Text".takeIf { withSupportText }
                                )
                            )
                        }
                    }
                }
            }
        }.asSequence()
    }
}
