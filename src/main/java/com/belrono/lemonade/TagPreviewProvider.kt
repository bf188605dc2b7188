/*
 * Supplies tag preview cases, one per voice with and without an icon, built once into a list.
 */
package com.belrono.lemonade

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.belrono.lemonade.core.TagVoice

internal class TagPreviewProvider : PreviewParameterProvider<TagPreviewData> {

    override val values: Sequence<TagPreviewData> = buildAllVariants().asSequence()

    private fun buildAllVariants(): List<TagPreviewData> {
        val variations = mutableListOf<TagPreviewData>()
        val iconStates = listOf(true, false)

        // Icon state is the outer loop, so all voices with an icon come before all voices without.
        for (withIcon in iconStates) {
            for (voice in TagVoice.entries) {
                variations.add(TagPreviewData(voice, withIcon))
            }
        }
        return variations
    }
}
