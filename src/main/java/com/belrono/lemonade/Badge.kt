/*
 * Draws a pill-shaped text badge and provides a layout that pins a badge onto an anchor's top-end
 * corner. Badge passes its arguments to CoreBadge, which takes size-dependent dimensions from
 * getBadgeProps and paints a clipped Row with a brand fill under a gradient overlay. Colors,
 * shapes, spacing and type come from the current composition locals. LemonadeBadgeBox is
 * independent: its custom Layout sizes itself to the anchor alone and positions the badge relative
 * to it.
 */
package com.belrono.lemonade

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.belrono.lemonade.core.LemonadeBadgeSize

/**
 * Badge label pill.
 * @param text The content that badge will display.
 * @param modifier Modifier to be applied to layout.
 * @param size Component size [LemonadeBadgeSize].
 */
@Composable
fun LemonadeUi.Badge(
    text: String,
    modifier: Modifier = Modifier,
    size: LemonadeBadgeSize = LemonadeBadgeSize.Small
) {
    CoreBadge(
        text,
        modifier,
        size
    )
}

@Composable
private fun CoreBadge(
    text: String,
    modifier: Modifier,
    size: LemonadeBadgeSize
) {

    val badgeProps = getBadgeProps(size)

    // Modifier order matters: clipping comes before both backgrounds so they are cut to the
    // full-radius shape, the second background paints over the first, and padding comes last so it
    // insets only the text, not the fill.
    Row(
        modifier = modifier
            .height(badgeProps.height)
            .clip(LocalShapes.current.radiusFull)
            .background(LocalColors.current.background.bgBrand)
            .background(getGradientOverlay())
            .padding(horizontal = badgeProps.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LemonadeUi.Text(
            text = text,
            modifier = Modifier.padding(horizontal = badgeProps.textHorizontalPadding, vertical = badgeProps.textVerticalPadding),
            style = badgeProps.textStyle,
            color = LocalColors.current.content.contentOnBrandHigh,
        )
    }
}

private fun getGradientOverlay(): Brush {
    // With no start or end given, the gradient runs diagonally from the top-left to the
    // bottom-right of the bounds, fading from opaque to fully transparent in one color, so the
    // brand fill shows through increasingly toward one corner.
    return Brush.linearGradient(
        listOf(
            Color(0xFFD6F25A),
            Color(0xFFD6F25A).copy(alpha = 0.0f)
        )
    )
}

@Composable
private fun getBadgeProps(size: LemonadeBadgeSize): BadgeProps =
    when (size) {
        LemonadeBadgeSize.Small -> {
            BadgeProps(
                height = 20.dp,
                horizontalPadding = LocalSpaces.current.spacing100,
                textStyle = LocalTypographies.current.bodyXSmallSemiBold,
                textHorizontalPadding = 2.dp,
                textVerticalPadding = LocalSpaces.current.spacing50,
            )
        }
        // XSmall reuses the Small text style and overrides only font size and line height, so
        // other style attributes stay shared between the two sizes.
        LemonadeBadgeSize.XSmall -> {
            BadgeProps(
                height = 16.dp,
                horizontalPadding = LocalSpaces.current.spacing50,
                textStyle = LocalTypographies.current.bodyXSmallSemiBold.copy(
                    fontSize = 10f,
                    lineHeight = 14f,
                ),
                textHorizontalPadding = 1.dp,
                textVerticalPadding = LocalSpaces.current.spacing50,
            )
        }
    }

/**
 * content is centered in its own Box and badge sits top-start in its own, while the measure block
 * below sets where each Box goes.
 */
@Composable
fun LemonadeBadgeBox(
    badge: @Composable BoxScope.() -> Unit,
    content: @Composable BoxScope.() -> Unit,
    badgeOffset: DpOffset,
    modifier: Modifier = Modifier
) {
    Layout(
        content = {
            Box(
                modifier = Modifier.layoutId("anchor"),
                contentAlignment = Alignment.Center
            ) {
                content()
            }
            Box(
                modifier = Modifier.layoutId("badge"),
                contentAlignment = Alignment.TopStart
            ) {
                badge()
            }
        },
        modifier = modifier
    ) { measurables, constraints ->

        val anchorMeasurable = measurables.first { it.layoutId == "anchor" }
        val badgeMeasurable = measurables.first { it.layoutId == "badge" }

        // Only minHeight is relaxed, so the badge can be shorter than a tall incoming minimum
        // while its width still follows the incoming constraints.
        val badgePlaceable = badgeMeasurable.measure(
            constraints.copy(
                minHeight = 0,
            )
        )
        val anchorPlaceable = anchorMeasurable.measure(constraints)
        // Forwarding the anchor's baselines lets a baseline-aligned parent line up with the
        // anchor's text and ignore the badge.
        val firstBaseline = anchorPlaceable[FirstBaseline]
        val lastBaseline = anchorPlaceable[LastBaseline]

        val widthFOund = anchorPlaceable.width
        val heightFound = anchorPlaceable.height

        // The box reports only the anchor's size, so the badge takes no space and can draw outside
        // these bounds.
        layout(
            width = widthFOund,
            height = heightFound,
            alignmentLines = mapOf(
                FirstBaseline to firstBaseline,
                LastBaseline to lastBaseline,
            ),
        ) {
            // Example: anchor 40 px wide, badge 16 px, badgeOffset (4 px, 6 px) gives badge x = 40
            // - 16 + 4 = 28 and y = -6, overhanging the right edge by 4 px and the top by 6 px.
            // placeRelative mirrors x in right-to-left layouts.
            anchorPlaceable.placeRelative(0, 0)
            // Badge sits at the anchor's top-end corner, shifted by badgeOffset
            badgePlaceable.placeRelative(
                x = (anchorPlaceable.width - badgePlaceable.width + badgeOffset.x.roundToPx()),
                y = -badgeOffset.y.roundToPx()
            )
        }
    }
}

@LemonadePreview
@Composable
fun PreviewBadge() {
    Column {
        LemonadeUi.Badge(text = "Label", size = LemonadeBadgeSize.Small)
    }
}
