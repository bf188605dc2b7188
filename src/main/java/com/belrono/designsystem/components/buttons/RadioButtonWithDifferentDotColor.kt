/*
 * Draws a radio button on a Canvas whose outline ring and inner dot take separate colours. On
 * selection the dot grows from nothing to full size over 100 ms, and on deselection it shrinks
 * back. Colours come from a RadioButtonColors, usually built by RadioButtonDefaults.colors, and
 * are held as State objects that the draw block reads each time it runs.
 */
package com.belrono.designsystem.components.buttons

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

private const val RADIO_ANIMATION_DURATION = 100
/**
 * Radius of the unbounded ripple, larger than the 12 dp ring, so the ripple spreads past the drawn
 * circle.
 */
private val RADIO_BUTTON_RIPPLE_RADIUS = 26.dp
private val RADIO_BUTTON_PADDING = 2.dp
private val RADIO_BUTTON_SIZE = 24.dp
/**
 * The ring is drawn at this radius less half the stroke, 12 - 0.625 = 11.375 dp, so the 1.25 dp
 * stroke stays inside the 24 dp box.
 */
private val RADIO_RADIUS = RADIO_BUTTON_SIZE / 2
/**
 * The animated radius targets half of this, 7 dp, and the dot is drawn at that radius less half
 * the stroke, so 6.375 dp when fully selected.
 */
private val RADIO_BUTTON_DOT_SIZE = 14.dp
private val RADIO_STROKE_WIDTH = 1.25.dp

@Composable
fun RadioButtonWitDifferentDotColor(
    selected: Boolean,
    onClick: (() -> Unit)?,
    colors: RadioButtonColors,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Animates toward 7 dp when selected and toward 0 dp when not; the draw block reads the value,
    // so each animation frame redraws the dot at its current radius.
    val dotRadius = animateDpAsState(
        targetValue = if (selected) RADIO_BUTTON_DOT_SIZE / 2 else 0.dp,
        animationSpec = tween(durationMillis = RADIO_ANIMATION_DURATION),
        label = ""
    )
    // Both colour lookups ignore selected and switch only on enabled, so selection shows only
    // through whether the dot is drawn and how large it is.
    val radioColor = colors.radioColor(enabled, selected)
    val dotColor = colors.dotColor(enabled, selected)
    // With a null onClick the button only displays state: it has no selectable semantics, no
    // ripple and no minimum touch size.
    val selectableModifier =
        if (onClick != null) {
            // Remembered so recompositions reuse the same indication.
            val rippleIndication = remember { ripple(bounded = false, radius = RADIO_BUTTON_RIPPLE_RADIUS) }
            Modifier.selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = rippleIndication,
                enabled = enabled,
                role = Role.RadioButton,
                onClick = onClick
            )
        } else {
            Modifier
        }
    // The minimum interactive size and click handling wrap the outside. wrapContentSize then
    // centres the 2 dp padding and the 24 dp box, so a clickable button's circle stays 24 dp while
    // its touch area grows. The dot is skipped only when the animated radius is exactly 0 dp.
    Canvas(
        modifier
            .then(if (onClick != null) Modifier.minimumInteractiveComponentSize() else Modifier)
            .then(selectableModifier)
            .wrapContentSize(Alignment.Center)
            .padding(RADIO_BUTTON_PADDING)
            .requiredSize(RADIO_BUTTON_SIZE),
        onDraw = {
            val strokeWidth = RADIO_STROKE_WIDTH.toPx()
            drawCircle(
                radioColor.value, RADIO_RADIUS.toPx() - strokeWidth / 2,
                style = Stroke(strokeWidth)
            )
            if (dotRadius.value > 0.dp)
                drawCircle(
                    dotColor.value,
                    dotRadius.value.toPx() - strokeWidth / 2, style = Fill
                )
        }
    )
}

/**
 * Colours of [RadioButtonWitDifferentDotColor]: the ring keeps the unselected colour and the dot
 * takes the selected one; each has its disabled counterpart.
 */
class RadioButtonColors(
    private val ringColor: Color,
    private val selectedDotColor: Color,
    private val disabledRingColor: Color,
    private val disabledDotColor: Color,
) {
    @Composable
    fun radioColor(enabled: Boolean, selected: Boolean): State<Color> =
        rememberUpdatedState(if (enabled) ringColor else disabledRingColor)

    @Composable
    fun dotColor(enabled: Boolean, selected: Boolean): State<Color> =
        rememberUpdatedState(if (enabled) selectedDotColor else disabledDotColor)
}

object RadioButtonDefaults {
    /**
     * Arguments map in order: unselected to ring, selected to dot, then their disabled
     * counterparts.
     */
    fun colors(
        unselectedColor: Color,
        selectedColor: Color,
        disabledUnselectedColor: Color,
        disabledSelectedColor: Color,
    ) = RadioButtonColors(unselectedColor, selectedColor, disabledUnselectedColor, disabledSelectedColor)
}
