package com.belrono.lemonade

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.belrono.lemonade.core.LemonadeIcons
import com.belrono.lemonade.core.LemonadeTileVariant

/**
 * A tile component that displays an icon and a label with configurable interaction states and
 * visual variants.
 *
 * @param label The text label of the tile.
 * @param icon The icon to display in the tile.
 * @param modifier The modifier to be applied to the tile container.
 * @param enabled Whether the tile is enabled for interaction.
 * @param onClick Optional click handler.
 * @param interactionSource Optional interaction source for tracking interaction states. Useful for
 *   custom hover/press handling.
 * @param variant The visual variant to apply.
 * @param addon An optional addon slot. Useful for badges, checkmarks, or other indicators.
 */
@Composable
fun LemonadeUi.Tile(
    label: String,
    icon: LemonadeIcons,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    variant: LemonadeTileVariant = LemonadeTileVariant.Neutral,
    addon: (@Composable BoxScope.() -> Unit)? = null,
) {
    // Every argument goes to MobileTile unchanged, so none of MobileTile's own parameter defaults
    // ever take effect from here. The interactionSource default is remembered per call site, so
    // each tile keeps one source across recompositions unless the caller passes a shared one.
    LemonadeUi.MobileTile(
        label = label,
        icon = icon,
        modifier = modifier,
        enabled = enabled,
        onClick = onClick,
        interactionSource = interactionSource,
        variant = variant,
        addon = addon,
    )
}
