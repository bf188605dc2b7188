/*
 * Renders a two-state toggle switch in two forms: a bare track-and-knob control, and a row that
 * pairs that control with a label and optional support text. Both public overloads hand the
 * drawing to CoreSwitch, which reads hover and press from the interaction source, picks size props
 * for that state, and animates the knob's position and width and the track and knob colours. The
 * labeled form makes its whole row toggleable and hoverable on the same interaction source, so
 * pressing or hovering over the label also drives the track's pressed and hover styling.
 * defaultSwitchProps maps each state to fixed dimensions, and a preview shows either form.
 */
package com.belrono.lemonade

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.belrono.lemonade.core.LemonadeShadow

import org.jetbrains.compose.ui.tooling.preview.PreviewParameter

/**
 * Holds no checked state of its own: the caller owns `checked`, and a tap reports the negated
 * value through onCheckedChange, so the switch only moves once the caller passes the new value
 * back.
 */
@Composable
public fun LemonadeUi.Switch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    modifier: Modifier = Modifier,
) {
    CoreSwitch(checked, onCheckedChange, enabled, interactionSource, modifier)
}

@Composable
public fun LemonadeUi.Switch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    label: String,
    supportText: String? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    modifier: Modifier = Modifier,
) {
    // The row is toggleable with no indication, so tapping anywhere on it gives no ripple and
    // flips the value. Because the row and CoreSwitch share `interactionSource`, the row's press
    // and hover events reach CoreSwitch's collected states.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(LocalSpaces.current.spacing200),
        modifier = modifier
            .toggleable(
                value = checked,
                enabled = enabled,
                role = Role.Switch,
                indication = null,
                interactionSource = interactionSource,
                onValueChange = onCheckedChange,
            )
            .hoverable(interactionSource = interactionSource),
    ) {
        // No modifier is passed here, so the caller's modifier applies only to the surrounding
        // row.
        CoreSwitch(checked, onCheckedChange, enabled, interactionSource)
        // When disabled, only the text column is faded with opacityDisabled, while the switch
        // shows its disabled look through its own colours.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.then(
                if (enabled) Modifier else Modifier.alpha(
                    LocalOpacities.current.state.opacityDisabled,
                ),
            ),
        ) {
            Text(text = label, style = LocalTypographies.current.bodyMediumMedium)
            // A null supportText leaves just the label line.
            supportText?.let {
                Text(
                    text = it,
                    style = LocalTypographies.current.bodySmallRegular,
                    color = LocalColors.current.content.contentSecondary,
                )
            }
        }
    }
}

@Composable
private fun CoreSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    modifier: Modifier = Modifier,
) {
    // Collecting these as state makes the switch recompose whenever a hover or press starts or
    // ends.
    val isHover by interactionSource.collectIsHoveredAsState()
    val isPressed by interactionSource.collectIsPressedAsState()
    // Pressed takes precedence over hover
    val interactionState = when {
        isPressed -> SwitchState.Pressed
        isHover -> SwitchState.Hover
        else -> SwitchState.Default
    }
    // The sizes come from getSwitchProps keyed by the interaction state. ballWidth animates toward
    // that state's minIndicatorWidth, so a size change between states eases in rather than
    // jumping.
    val states = getSwitchProps(interactionState)
    val ballWidth by animateDpAsState(states.minIndicatorWidth)
    // Biases of -1f and 1f put the knob at the start or end edge of the track. The animated values
    // in between slide it across.
    val ballAlignment by animateFloatAsState(if (checked) 1f else -1f)
    // The first matching branch wins, so disabled overrides everything else. For example, checked,
    // pressed and disabled together still give bgElevatedHigh.
    val baseColor by animateColorAsState(
        when {
            !enabled -> LocalColors.current.background.bgElevatedHigh
            checked && isPressed -> LocalColors.current.interaction.bgBrandHighPressed
            checked -> LocalColors.current.background.bgBrandHigh
            isPressed -> LocalColors.current.interaction.bgElevatedPressed
            else -> LocalColors.current.background.bgElevatedHigh
        },
    )
    // The knob colour depends only on `enabled`, not on checked or press state.
    val ballColor by animateColorAsState(
        when {
            !enabled -> LocalColors.current.background.bgElevatedHigh
            else -> LocalColors.current.background.bgDefault
        },
    )

    // The modifier order matters. The clip rounds the track before the background is drawn, and
    // the final padding of spacing50 insets the knob from the track edge.
    Box(
        contentAlignment = BiasAlignment(ballAlignment, 0f),
        modifier = modifier
            .hoverable(interactionSource, enabled)
            .size(DpSize(states.minWidth, states.minHeight))
            .aspectRatio(states.minWidth / states.minHeight)
            .clip(LocalShapes.current.radiusFull)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Switch,
            ) { onCheckedChange(!checked) }
            .background(baseColor)
            .padding(LocalSpaces.current.spacing50),
    ) {
        // The knob's width comes from the aspect ratio against its height. For example, a
        // ballWidth of 26dp over a height of 22dp gives a ratio of about 1.18, a slightly wider
        // pill, while equal values give a circle.
        Box(
            modifier = Modifier
                .aspectRatio(ballWidth / states.minIndicatorHeight)
                .then(
                    if (enabled) {
                        // The shadow is drawn only when enabled. The later 1dp padding then insets
                        // the knob fill inside the border ring.
                        Modifier.lemonadeShadow(LemonadeShadow.Small, LocalShapes.current.radiusFull)
                    } else Modifier,
                )
                .border(
                    width = LocalBorderWidths.current.base.border25,
                    color = LocalColors.current.background.bgElevated,
                    shape = LocalShapes.current.radiusFull,
                )
                .padding(1.dp)
                .background(ballColor, LocalShapes.current.radiusFull),
        )
    }
}

/**
 * Default and Hover share identical sizes. Pressed differs only in its fourth argument, 26dp
 * instead of 22dp.
 */
internal fun SwitchState.defaultSwitchProps(): SwitchSizeProps = when (this) {
    SwitchState.Default, SwitchState.Hover -> SwitchSizeProps(
        28.dp,
        48.dp,
        22.dp,
        22.dp,
    )

    SwitchState.Pressed -> SwitchSizeProps(
        28.dp,
        48.dp,
        22.dp,
        26.dp,
    )
}

@LemonadePreview
@Composable
private fun LemonadeLabeledRadioButtonPreview(
    @PreviewParameter(SwitchPreviewProvider::class)
    previewData: SwitchPreviewData,
) {
    // A null label falls through to the unlabeled overload. The no-op onCheckedChange keeps each
    // preview frozen in its given state.
    previewData.label?.let {
        LemonadeUi.Switch(
            checked = previewData.checked,
            onCheckedChange = {},
            label = it,
            enabled = previewData.enabled,
            supportText = previewData.supportText,
        )
    } ?: LemonadeUi.Switch(
        checked = previewData.checked,
        onCheckedChange = {},
        enabled = previewData.enabled,
    )
}
