/*
 * Supplies symbol container preview cases covering every voice, both sample contents and every
 * size. buildAllVariants fills a list once when the provider is created, and values exposes that
 * list as a sequence.
 */
package com.belrono.lemonade

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.belrono.lemonade.core.LemonadeIcons
import com.belrono.lemonade.core.SymbolContainerSize
import com.belrono.lemonade.core.SymbolContainerVoice

internal class SymbolContainerPreviewProvider : PreviewParameterProvider<SymbolContainerPreviewData> {
    override val values = buildAllVariants()
        .asSequence()

    private fun buildAllVariants(): List<SymbolContainerPreviewData> {
        val variations = mutableListOf<SymbolContainerPreviewData>()
        // Text and an icon, so each voice and size is previewed with both kinds of content.
        val contents = listOf("A", LemonadeIcons.Heart)

        for (voice in SymbolContainerVoice.entries) {
            for (content in contents) {
                // Size varies fastest, so the first cases are the first voice with "A" at each
                // size.
                for (size in SymbolContainerSize.entries) {
                    variations.add(
                        SymbolContainerPreviewData(
                            content = content,
                            size = size,
                            voice = voice
                        )
                    )
                }
            }
        }
        return variations
    }
}
