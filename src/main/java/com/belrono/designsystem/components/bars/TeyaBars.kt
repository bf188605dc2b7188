/*
 * Builds the design system's Compose app bars: a top bar with a centred title and optional
 * subtitle, two variants that add a back or close button and a divider underneath, and a bottom
 * bar. Both public bars hand their content to the private AppBar. AppBar fixes the height, draws
 * the Surface and lays the content out in a full-width centred Row under medium content alpha.
 * TeyaTopAppBar then raises the alpha to high for its own slots.
 */
package com.belrono.designsystem.components.bars

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belrono.designsystem.TeyaTheme
import com.belrono.designsystem.components.text.TeyaAdaptiveText
import com.belrono.designsystem.drawables.BackPainterResource
import com.belrono.designsystem.drawables.ClosePainterResource

/**
 * Also sets the height of the divider drawn under both button variants, so changing it thickens
 * that line as well as the bar's shadow.
 */
private val TopAppBarElevation = 1.dp
private val BottomAppBarElevation = 1.dp

/**
 * Public so callers can reserve the same height that AppBar forces on the Surface.
 */
val AppBarHeight = 56.dp

@Composable
fun TeyaTopAppBarWithBackButton(
    title: String,
    subtitle: String? = null,
    customLeadingIcon: (@Composable () -> Unit)? = null,
    onBackClick: (() -> Unit)? = null,
    trailingActions: @Composable RowScope.() -> Unit = {}
) {
    // The Column stacks the divider directly below the bar, and the divider is drawn even when no
    // back button is shown.
    Column {
        TeyaTopAppBar(
            title = title,
            subtitle = subtitle,
            leadingIcon = {
                if (onBackClick != null) {
                    // The button is only composed when onBackClick is non-null. With null, the
                    // leading lambda emits nothing, but its weighted Box still keeps the title
                    // centred.
                    IconButton(
                        onClick = onBackClick
                    ) {
                        // A custom icon replaces only the drawing, not the click target. The click
                        // still calls onBackClick, so a custom icon passed without a callback
                        // never appears.
                        if (customLeadingIcon != null) {
                            customLeadingIcon.invoke()
                        }
                        else {
                            Icon(BackPainterResource, "back")
                        }
                    }
                }
            },
            trailingActions = trailingActions
        )
        Divider(
            modifier = Modifier.height(TopAppBarElevation),
            color = TeyaTheme.colors.primaryCharcoal10
        )
    }
}

@Composable
fun TeyaTopAppBarWithRightBackButton(
    title: String,
    customTrailingIcon: (@Composable () -> Unit)? = null,
    onBackClick: () -> Unit,
) {
    Column {
        // No leadingIcon is passed, so the start Box stays empty while still taking its weighted
        // share. That keeps the title centred against the close button on the end side.
        TeyaTopAppBar(
            title = title,
            trailingActions = {
                IconButton(onClick = onBackClick) {
                    if (customTrailingIcon != null) {
                        customTrailingIcon.invoke()
                    } else {
                        // The explicit tint sets the icon colour directly instead of deriving it
                        // from the ambient content colour and alpha, as the default back icon
                        // does.
                        Icon(
                            painter = ClosePainterResource,
                            contentDescription = "close",
                            tint = TeyaTheme.colors.primaryCharcoal500,
                        )
                    }
                }
            }
        )
        Divider(
            modifier = Modifier.height(TopAppBarElevation),
            color = TeyaTheme.colors.primaryCharcoal10
        )
    }
}

@Composable
fun TeyaTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingActions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.background,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = TopAppBarElevation
) {
    // The bar's slots are nested inside AppBar's centred Row, so the weights below apply to that
    // Row.
    AppBar(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
        shape = RectangleShape,
        modifier = modifier
    ) {
        // High content alpha for the leading icon, titles and trailing actions
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
            // The leading Box and trailing Row both take weight 1f. They split whatever width the
            // unweighted title leaves, so the title sits in the middle whatever each side holds.
            // For example, a 360 dp bar with a 120 dp title gives 120 dp to each side.
            Box(
                Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                leadingIcon?.invoke()
            }
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Title and subtitle use a fixed theme colour, so the contentColor parameter does
                // not change their colour.
                TeyaAdaptiveText(
                    text = title,
                    style = TeyaTheme.typography.bodyBold,
                    color = TeyaTheme.colors.primaryCharcoal500,
                    textAlign = TextAlign.Center,
                )
                // Without a subtitle, Arrangement.Center centres the title alone vertically in the
                // bar.
                if (subtitle != null) {
                    TeyaAdaptiveText(
                        text = subtitle,
                        style = TeyaTheme.typography.captionSemiBold,
                        color = TeyaTheme.colors.primaryCharcoal500,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                content = trailingActions
            )
        }
    }
}

@Composable
fun TeyaBottomAppBar(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.background,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = BottomAppBarElevation,
    content: @Composable RowScope.() -> Unit
) {
    // Caller content passes straight through, so it keeps AppBar's medium alpha and centred
    // arrangement. Items only spread out if the caller gives them weights.
    AppBar(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
        shape = RectangleShape,
        modifier = modifier,
        content = content
    )
}

@Composable
private fun AppBar(
    backgroundColor: Color,
    contentColor: Color,
    elevation: Dp,
    shape: Shape,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // The height is chained after the caller's modifier, so the bar is sized to AppBarHeight on
    // top of any modifiers the caller passed in.
    Surface(
        modifier = modifier.height(AppBarHeight),
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    ) {
        // Bar content is drawn with medium content alpha
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            // With fillMaxWidth and Arrangement.Center, unweighted children cluster in the middle.
            // The top bar's weighted children fill the whole row, so the centring only shows for
            // bottom bar content.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                content = content
            )
        }
    }
}
