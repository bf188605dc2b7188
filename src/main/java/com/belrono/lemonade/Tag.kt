package com.belrono.lemonade

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.belrono.lemonade.core.LemonadeAssetSize
import com.belrono.lemonade.core.LemonadeIcons
import com.belrono.lemonade.core.TagVoice

import org.jetbrains.compose.ui.tooling.preview.PreviewParameter

/**
 * A composable tag component designed to visually represent information succinctly within the Lemonade design system.
 * It provides a versatile way to label or categorize content using text and an optional icon, with different
 * voice options influencing its color scheme.
 *
 * @param label The text to be displayed within the tag.
 * @param modifier [Modifier] for refining the layout or appearance of the tag.
 * @param icon An optional [LemonadeIcons] to be displayed at the start of the tag.
 * @param voice The [TagVoice] which determines the color scheme of the tag.
 */
@Composable
fun LemonadeUi.Tag(
    label: String,
    modifier: Modifier = Modifier,
    icon: LemonadeIcons? = null,
    voice: TagVoice = TagVoice.Neutral,
) {
    CoreTag(label, icon, voice, modifier)
}

@Composable
private fun CoreTag(label: String, icon: LemonadeIcons?, voice: TagVoice, modifier: Modifier = Modifier) {
    // Background is applied before padding, so the coloured shape also covers the padded area
    // around the content.
    Row(
        modifier = modifier
            .background(voice.containerColor, LocalShapes.current.radius100)
            .padding(
                horizontal = LocalSpaces.current.spacing100,
                vertical = LocalSpaces.current.spacing50,
            ),
        horizontalArrangement = Arrangement.spacedBy(LocalSpaces.current.spacing50),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no icon, the row has one child and spacedBy adds no gap, so the label starts right
        // after the padding.
        icon?.let {
            // Content description is null, so the label text is the tag's only description.
            LemonadeUi.Icon(
                asset = it,
                contentDescription = null,
                size = LemonadeAssetSize.Small,
                tint = voice.tintColor,
            )
        }
        // Single line with ellipsis keeps the tag one row high and truncates long labels instead
        // of wrapping. The extra horizontal padding adds to the row padding, so the text sits
        // further from the edges than the icon does.
        LemonadeUi.Text(
            text = label,
            modifier = Modifier.padding(horizontal = LocalSpaces.current.spacing50),
            style = LocalTypographies.current.bodyXSmallSemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            color = voice.tintColor,
        )
    }
}

/**
 * Exhaustive over TagVoice, so a new voice needs a branch here and in containerColor. It is
 * composable because it reads the current colour theme.
 */
private val TagVoice.tintColor: Color
    @Composable get() = when (this) {
        TagVoice.Neutral -> LocalColors.current.content.contentPrimary
        TagVoice.Critical -> LocalColors.current.content.contentCritical
        // Warning uses the caution colour tokens.
        TagVoice.Warning -> LocalColors.current.content.contentCaution
        TagVoice.Info -> LocalColors.current.content.contentInfo
        TagVoice.Positive -> LocalColors.current.content.contentPositive
    }

private val TagVoice.containerColor: Color
    @Composable get() = when (this) {
        TagVoice.Neutral -> LocalColors.current.background.bgNeutralSubtle
        TagVoice.Critical -> LocalColors.current.background.bgCriticalSubtle
        TagVoice.Warning -> LocalColors.current.background.bgCautionSubtle
        TagVoice.Info -> LocalColors.current.background.bgInfoSubtle
        TagVoice.Positive -> LocalColors.current.background.bgPositiveSubtle
    }

@Composable
@LemonadePreview
private fun SymbolContainerPreview(
    @PreviewParameter(TagPreviewProvider::class) previewData: TagPreviewData,
) {
    with(previewData) {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            LemonadeUi.Tag(
                label = "Small content",
                icon = if (withIcon) LemonadeIcons.Heart else null,
                voice = voice,
            )
            // Forcing 100dp width on the long label makes the ellipsis visible in the preview.
            LemonadeUi.Tag(
                label = "Fake long message - it had to be longer than that",
                modifier = Modifier.requiredWidth(100.dp),
                icon = if (withIcon) LemonadeIcons.Heart else null,
                voice = voice,
            )
        }
    }
}
