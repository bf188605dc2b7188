/*
 * Produces one TilePreviewData per combination of enabled state, addon presence and tile variant,
 * built into a list when the provider is created and exposed as its preview values.
 */
package com.belrono.lemonade

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.belrono.lemonade.core.LemonadeTileVariant

internal class TilePreviewProvider : PreviewParameterProvider<TilePreviewData> {
    override val values: Sequence<TilePreviewData> = buildAllVariants()

    private fun buildAllVariants(): Sequence<TilePreviewData> = buildList {
        val enabledStates = listOf(true, false)
        val addonStates = listOf(true, false)
        val variants = LemonadeTileVariant.entries

        // Loop order fixes preview order: enabled-with-addon entries come first, cycling through
        // every variant, giving 2 × 2 × variant-count entries.
        for (enabled in enabledStates) {
            for (withAddon in addonStates) {
                for (variant in variants) {
                    add(
                        TilePreviewData(
                            enabled = enabled,
                            withAddon = withAddon,
                            variant = variant,
                        )
                    )
                }
            }
        }
    }.asSequence()
}
