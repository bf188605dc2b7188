/*
 * Draws the library's card: a full-width column clipped to rounded corners and tinted with a
 * background token, with an optional one-line title row above a padded content slot. The public
 * extension passes its arguments straight to a private composable, which draws the header and then
 * the caller's content. Padding and color variants are turned into theme values by two composable
 * getters, which read them from CompositionLocals. A preview draws the card for each parameter set
 * from a provider.
 */
package com.belrono.lemonade

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

import com.belrono.lemonade.core.LemonadeCardBackground
import com.belrono.lemonade.core.LemonadeCardPadding

import org.jetbrains.compose.ui.tooling.preview.PreviewParameter

/**
 * Core card component.
 *
 * @param modifier Modifier applied to the root card surface.
 * @param contentPadding Internal spacing for [content] slot.
 * @param background Card background used to select surface color token.
 * @param header Optional header slot.
 * @param content Main content slot.
 */
@Composable
public fun LemonadeUi.Card(
    modifier: Modifier = Modifier,
    contentPadding: LemonadeCardPadding = LemonadeCardPadding.None,
    background: LemonadeCardBackground = LemonadeCardBackground.Default,
    header: CardHeaderConfig? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    CoreCard(modifier, contentPadding, background, header, content)
}

@Composable
private fun CoreCard(
    modifier: Modifier = Modifier,
    contentPadding: LemonadeCardPadding,
    background: LemonadeCardBackground = LemonadeCardBackground.Default,
    header: CardHeaderConfig? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The header is rebuilt from only its title and trailing slot before drawing, and stays null
    // when no header was given.
    val finalHeader = header?.let { CardHeaderConfig(it.title, it.trailingSlot) }

    // Clip comes before background so the color is cut to the rounded shape; with the order
    // swapped the corners would show square fill.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(LocalRadius.current.radius400))
            .background(background.backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header sits outside the padded inner column, so contentPadding never insets it; it
        // uses its own spacing instead.
        finalHeader?.let {
            CardHeader(config = it)
        }

        Column(
            modifier = Modifier.padding(contentPadding.spacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content,
        )
    }
}

@Composable
private fun CardHeader(
    modifier: Modifier = Modifier,
    config: CardHeaderConfig? = null,
) {
    // A null config draws nothing, which keeps this safe to call from places that do not check for
    // a header first.
    if (config == null) return
    // Destructuring needs component functions on CardHeaderConfig, read in order: first the title,
    // then the trailing slot.
    val (title, trailingSlot) = config

    // Bottom padding is zero, so the gap under the title comes only from the content padding below
    // it.
    Row(
        modifier = modifier.padding(
            start = LocalSpaces.current.spacing400,
            top = LocalSpaces.current.spacing400,
            end = LocalSpaces.current.spacing400,
            bottom = LocalSpaces.current.spacing0,
        ),
        horizontalArrangement = Arrangement.spacedBy(LocalSpaces.current.spacing200),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the title all width the trailing slot leaves, and a long title is cut to
        // one line with an ellipsis.
        LemonadeUi.Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = LocalTypographies.current.headingXXSmall,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // The slot runs with this RowScope as receiver, so its content lines up in the same row
        // after the title.
        trailingSlot?.invoke(this)
    }
}

/** Maps [LemonadeCardPadding] size variants to spacing tokens. */
private val LemonadeCardPadding.spacing: Dp
    /**
     * For example, Small gives spacing200 and Medium gives spacing400. Because the when is used as
     * a value, a new variant will not compile until it has a branch here.
     */
    @Composable get() = when (this) {
        LemonadeCardPadding.None -> LocalSpaces.current.spacing0
        LemonadeCardPadding.XSmall -> LocalSpaces.current.spacing100
        LemonadeCardPadding.Small -> LocalSpaces.current.spacing200
        LemonadeCardPadding.Medium -> LocalSpaces.current.spacing400
    }

/** Maps [LemonadeCardBackground] variants to background color tokens. */
private val LemonadeCardBackground.backgroundColor: Color
    /**
     * The getter is composable because it reads the current color scheme, so the color follows the
     * active theme.
     */
    @Composable get() = when (this) {
        LemonadeCardBackground.Default -> LocalColors.current.background.bgDefault
        LemonadeCardBackground.Subtle -> LocalColors.current.background.bgSubtle
    }

@LemonadePreview
@Composable
private fun CardPreview(
    @PreviewParameter(CardPreviewProvider::class)
    previewData: CardPreviewData,
) {
    LemonadeUi.Card(
        contentPadding = previewData.contentPadding,
        background = previewData.background,
        header = previewData.header,
    ) {
        // A fixed-height pink filler shows the content area, so the padding around it can be seen
        // in the preview.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(LemonadeTheme.sizes.size1600)
                .background(LemonadePrimitiveColors.Alpha.Pink.alpha200),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LemonadeUi.Text(
                text = "Background: ${previewData.background} • Spacing: ${previewData.contentPadding}",
                style = LemonadeTheme.typography.bodySmallMedium,
                color = LemonadeTheme.colors.content.contentSecondary,
            )
        }
    }
}
