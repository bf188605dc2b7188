/*
 * Supplies Compose previews with card configurations, two for each pair of background and padding:
 * one with a header titled "Title" and one with no header.
 */
package com.belrono.lemonade

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.belrono.lemonade.core.LemonadeCardBackground
import com.belrono.lemonade.core.LemonadeCardPadding

internal data class CardPreviewData(
    val contentPadding: LemonadeCardPadding,
    val background: LemonadeCardBackground,
    val header: CardHeaderConfig?,
)

/**
 * Every padding on every background, with and without a header.
 */
internal class CardPreviewProvider : PreviewParameterProvider<CardPreviewData> {
    /**
     * Backgrounds form the outer loop, so entries are grouped by background first and padding
     * second.
     */
    override val values: Sequence<CardPreviewData> = buildList {
        for (background in LemonadeCardBackground.entries) {
            for (padding in LemonadeCardPadding.entries) {
                add(CardPreviewData(padding, background, CardHeaderConfig("Title")))
                add(CardPreviewData(padding, background, null))
            }
        }
    }.asSequence()
}
