/*
 * Supplies spinner previews with one variant for each LemonadeAssetSize entry, in the order the
 * entries are declared.
 */
package com.belrono.lemonade

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.belrono.lemonade.core.LemonadeAssetSize

internal class SpinnerPreviewProvider : PreviewParameterProvider<SpinnerPreviewData> {
    override val values = buildAllVariants()

    private fun buildAllVariants(): Sequence<SpinnerPreviewData> = buildList {
        LemonadeAssetSize.entries.forEach { size ->
            add(SpinnerPreviewData(size = size))
        }
    }.asSequence()
}
