/*
 * Draws a tile whose rest background, pressed background and content colour come from the variant.
 * The background animates between the two as the interaction source reports presses, and the whole
 * tile dims to the disabled opacity when not enabled. The icon and a label of up to two lines are
 * stacked in a column, with the optional addon placed over the top end corner.
 */
package com.belrono.lemonade

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import com.belrono.lemonade.core.LemonadeIcons
import com.belrono.lemonade.core.LemonadeTileVariant

/**
 * The mobile tile: icon over label on a rounded surface, the addon in its top end corner. Clicks
 * reach onClick only while enabled; without onClick the tile is not clickable.
 */
@Composable
fun LemonadeUi.MobileTile(
    label: String,
    icon: LemonadeIcons,
    modifier: Modifier,
    enabled: Boolean,
    onClick: (() -> Unit)?,
    interactionSource: MutableInteractionSource,
    variant: LemonadeTileVariant,
    addon: (@Composable BoxScope.() -> Unit)?,
) {
    // Presses are read from the same source handed to clickable below, so without onClick nothing
    // in this tile emits presses into it.
    val isPressed by interactionSource.collectIsPressedAsState()
    val colors = LocalColors.current
    // Each variant gives the rest background, the pressed background and the content colour, in
    // that order.
    val (background, pressedBackground, content) = when (variant) {
        LemonadeTileVariant.Neutral -> Triple(
            colors.background.bgElevated, colors.interaction.bgElevatedPressed, colors.content.contentPrimary,
        )
        LemonadeTileVariant.Muted -> Triple(
            colors.background.bgSubtle, colors.interaction.bgSubtleInteractive, colors.content.contentSecondary,
        )
        LemonadeTileVariant.OnColor -> Triple(
            colors.background.bgBrandElevated, colors.interaction.bgBrandElevatedPressed, colors.content.contentOnBrandHigh,
        )
    }
    // Animates on each change of isPressed, so a tap fades to the pressed colour and back.
    val animatedBackground by animateColorAsState(if (isPressed) pressedBackground else background)
    // clip comes before background, so the fill is drawn inside the radius300 corners. Padding
    // comes last, so it insets the content, not the fill.
    Box(
        modifier = modifier
            .then(if (enabled) Modifier else Modifier.alpha(LocalOpacities.current.state.opacityDisabled))
            .clip(LocalShapes.current.radius300)
            .then(
                if (onClick != null) {
                    // indication is null, so no ripple is drawn and the pressed background is the
                    // only press feedback. When disabled, the tile keeps the button role but
                    // ignores clicks.
                    Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = enabled,
                        role = Role.Button,
                        onClick = onClick,
                    )
                } else {
                    Modifier
                }
            )
            .background(animatedBackground)
            .padding(LocalSpaces.current.spacing300),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(LocalSpaces.current.spacing200)) {
            LemonadeUi.Icon(asset = icon, contentDescription = null, tint = content)
            LemonadeUi.Text(
                text = label,
                style = LocalTypographies.current.bodySmallSemiBold,
                color = content,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        // The addon is drawn after the column, so it sits above the icon and label wherever they
        // overlap.
        addon?.let {
            Box(modifier = Modifier.align(Alignment.TopEnd), content = it)
        }
    }
}
