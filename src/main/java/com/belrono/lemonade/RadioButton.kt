/*
 * Draws a themed radio button in two variants: one with a label and optional support text, and one
 * that is only the circle. The labeled variant wraps CoreRadioButton in a toggleable, hoverable
 * Row and passes its own interaction source down, so hover and press anywhere on the row reach the
 * circle's state. CoreRadioButton works out animated background, border and dot colors from
 * enabled, checked and hovered, and adds a focus ring when focused and the platform properties
 * allow it. In both variants the click callback fires only when an unchecked button is activated.
 */
package com.belrono.lemonade

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.ui.tooling.preview.PreviewParameter

/**
 * The Row and the inner circle each carry a toggleable with the same interaction source. A tap on
 * the text reaches the Row, and a tap on the circle reaches the core's own toggleable. Indication
 * is null, so no ripple is drawn.
 */
@Composable
public fun LemonadeUi.RadioButton(
    checked: Boolean,
    onRadioButtonClicked: () -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    supportText: String? = null,
    enabled: Boolean = true
) {
    // Read once so the circle and both text styles use the same properties object.
    val platformProps = platformRadioButtonPropertiesProperties
    // toggleable passes the inverted value, !checked, to onValueChange. A checked button therefore
    // gets false and the callback is skipped, so tapping cannot uncheck a radio button. Keying
    // remember on the callback keeps the lambda stable across recompositions.
    val localModifier = remember(onRadioButtonClicked) { { checked: Boolean ->
        if (checked) onRadioButtonClicked()
    } }
    Row(
        modifier = modifier.toggleable(
            value = checked,
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            role = Role.RadioButton,
            onValueChange = localModifier
        )
            .hoverable(
                interactionSource = interactionSource
            ),
        horizontalArrangement = Arrangement.spacedBy(LocalSpaces.current.spacing200),
        verticalAlignment = Alignment.Top
    ) {
        // No modifier is passed, so the caller's modifier applies to the Row only and not to the
        // circle.
        CoreRadioButton(
            checked = checked,
            onRadioButtonClicked = onRadioButtonClicked,
            enabled = enabled,
            platformProperties = platformProps,
            interactionSource = interactionSource
        )
        // Only the text column is dimmed by opacityDisabled. The circle shows its disabled state
        // through its own colors.
        Column(
            modifier =
            Modifier.modifyIf(enabled.not()) { alpha(LocalOpacities.current.state.opacityDisabled) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(label, style = platformProps.labelStyle)
            // A null supportText leaves out the second line. An empty string still adds a Text.
            supportText?.let {
                Text(
                    supportText,
                    style = platformProps.supportTextStyle,
                    color = LocalColors.current.content.contentSecondary
                )
            }
        }
    }
}

/**
 * In the unlabeled variant the caller's modifier goes straight onto the circle, and
 * CoreRadioButton creates its own interaction source.
 */
@Composable
public fun LemonadeUi.RadioButton(
    checked: Boolean,
    onRadioButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    CoreRadioButton(
        checked,
        onRadioButtonClicked,
        enabled,
        modifier,
    )
}

/**
 * The caller's modifier is first clipped, then made toggleable, hoverable and focusable. Focus,
 * size, background and border are layered after that.
 */
@Composable
private fun CoreRadioButton(
    checked: Boolean,
    onRadioButtonClicked: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    platformProperties: RadioButtonPlatformProps = platformRadioButtonPropertiesProperties,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Hover and focus are read from the shared source, so in the labeled variant hovering the Row
    // also highlights the circle.
    val isHovered by interactionSource.collectIsHoveredAsState()
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Cases are checked in order: disabled beats checked, and checked beats hovered. For example,
    // a disabled, checked, hovered button gets bgElevatedHigh.
    val animatedBackgroundColor by animateColorAsState(
        when {
            enabled.not() -> LocalColors.current.background.bgElevatedHigh
            checked -> LocalColors.current.background.bgBrandHigh
            isHovered -> LocalColors.current.interaction.bgSubtleInteractive
            else -> LocalColors.current.background.bgDefault
        }
    )

    // The border uses the brand color only when the button is both checked and enabled, which
    // matches the checked background.
    val animatedBorderColor by animateColorAsState(
        if (checked && enabled) {
            LocalColors.current.background.bgBrandHigh
        } else {
            LocalColors.current.border.borderNeutralMedium
        }
    )

    val focusClip = modifier.clip(LocalShapes.current.radiusFull)

    // Same guard as in the labeled variant: activating a checked button does nothing.
    val localModifier = remember(onRadioButtonClicked) { { checked: Boolean ->
        if (checked) onRadioButtonClicked()
    } }
    // focusable is turned off when the button is disabled, so a disabled button never receives
    // focus or shows the ring.
    val toggleableModifier = focusClip.toggleable(
        value = checked,
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        role = Role.RadioButton,
        onValueChange = localModifier
    ).hoverable(
        interactionSource = interactionSource
    ).focusable(
        enabled = enabled,
        interactionSource = interactionSource
    )

    // The content is inset by the ring width plus 1dp on each side. With a 2dp ring, for example,
    // the circle starts 3dp inside the ring's outer edge.
    val focusModifier = if (isFocused && platformProperties.focusVisible) {
        Modifier
            .border(
                LocalBorderWidths.current.state.focusRing,
                LocalColors.current.border.borderSelected,
                LocalShapes.current.radiusFull
            )
            // Inset the content so the focus ring doesn't overlap it
            .padding(LocalBorderWidths.current.state.focusRing + 1.dp)
            .clip(LocalShapes.current.radiusFull)
    } else {
        Modifier
    }
    // requiredSize comes after the focus padding, so the circle stays at componentSize whether or
    // not the ring is shown.
    val backgroundModifier = toggleableModifier
        .then(focusModifier)
        .requiredSize(platformProperties.componentSize)
        .background(
            animatedBackgroundColor
        )
    // A disabled, checked button has no border, leaving only the elevated background and the
    // dimmed dot.
    val borderModifier = if (enabled.not() && checked) {
        Modifier
    } else {
        Modifier.border(
            LocalBorderWidths.current.base.border50,
            animatedBorderColor,
            LocalShapes.current.radiusFull,
        )
    }
    // The border is chained after the background, so it is drawn over the fill.
    Box(
        modifier = backgroundModifier.then(borderModifier),
        contentAlignment = Alignment.Center
    ) {
        // When checked changes, the new dot scales in while the old content scales out.
        AnimatedContent(
            targetState = checked,
            modifier = Modifier.matchParentSize(),
            transitionSpec = { scaleIn() togetherWith scaleOut() }
        ) { isChecked ->
            if (isChecked) {
                // The outer checked is read here, not isChecked. While the old dot scales out
                // after unchecking, isChecked is still true but checked is false, so the color
                // animates toward bgDefault at opacity0 alpha.
                val centerCircleColor by animateColorAsState(
                    when {
                        checked && enabled.not() -> LocalColors.current.background.bgDefaultInverse.copy(
                            alpha = LocalOpacities.current.state.opacityDisabled
                        )

                        // An enabled, checked button gets a bgDefault dot on the bgBrandHigh
                        // background.
                        checked -> LocalColors.current.background.bgDefault
                        else -> LocalColors.current.background.bgDefault.copy(
                            alpha = LocalOpacities.current.base.opacity0
                        )
                    }
                )
                // Draw filled center circle when checked
                Box(
                    Modifier
                        .background(
                            centerCircleColor,
                            LocalShapes.current.radiusFull
                        )
                        .requiredSize(platformProperties.checkedCircleSize)
                )
            } else Spacer(Modifier.matchParentSize())
        }
    }
}

/**
 * Sets a 20dp circle with a 10dp dot, which is half the diameter, and turns the focus ring on.
 */
@Composable
public fun defaultPlatformRadioButtonProps(): RadioButtonPlatformProps =
    RadioButtonPlatformProps(
        componentSize = 20.dp,
        checkedCircleSize = 10.dp,
        labelStyle = LocalTypographies.current.bodyMediumMedium,
        supportTextStyle = LocalTypographies.current.bodySmallRegular,
        focusVisible = true
    )

/**
 * Shows the labeled variant when the preview data has a label, and the circle-only variant
 * otherwise.
 */
@LemonadePreview
@Composable
private fun LemonadeLabeledRadioButtonPreview(
    @PreviewParameter(RadioPreviewProvider::class)
    previewData: RadioPreviewData
) {
    // A remembered no-op keeps the callback identity stable between preview recompositions.
    val onButtonClicked = remember { { } }
    // RadioButton returns Unit, which is non-null, so the run branch executes only when label is
    // null.
    previewData.label?.let {
        LemonadeUi.RadioButton(
            previewData.checked,
            onRadioButtonClicked = onButtonClicked,
            label = it,
            supportText = previewData.supportText,
            enabled = previewData.enabled
        )
    } ?: run {
        LemonadeUi.RadioButton(
            previewData.checked,
            onRadioButtonClicked = onButtonClicked,
            enabled = previewData.enabled
        )
    }
}
