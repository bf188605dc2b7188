/*
 * Draws the Lemonade checkbox, alone or with a label and optional support text beside it. Both
 * public overloads hand drawing to CoreCheckbox, which picks animated border, background and icon
 * colors from the status, the enabled flag and the hover and focus state. The labeled overload
 * shares one interaction source between its row and the inner box, so hovering or pressing
 * anywhere on the row affects the box. Platform props carry the size, text styles and whether a
 * focus ring may show. Only the labeled overload turns the ring on.
 */
package com.belrono.lemonade

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.belrono.lemonade.core.CheckboxStatus
import com.belrono.lemonade.core.LemonadeAssetSize
import com.belrono.lemonade.core.LemonadeIcons

/**
 * Displays a labeled Lemonade checkbox
 *
 * @param status the current status of the checkbox ie. checked, unchecked or indeterminate
 * @param onCheckboxClicked a callback to invoke when the checkbox is clicked
 * @param label a string of the text to display next to the component
 * @param modifier the modifier to apply to this component
 * @param supportText optional string of the additional text after the label
 * @param enabled controls the enabled state of the checkbox,
 */
@Composable
fun LemonadeUi.Checkbox(
    status: CheckboxStatus,
    onCheckboxClicked: () -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    supportText: String? = null,
    enabled: Boolean = true,
) {
    // The default props keep focusVisible false, so only this labeled overload ever draws the
    // focus ring.
    val checkboxPlatformProperties = defaultPlatformCheckboxProps().copy(
        focusVisible = true,
    )
    val labelStyle = checkboxPlatformProperties.labelStyle
    // Only the text column is dimmed when disabled, because CoreCheckbox already picks its own
    // disabled colors.
    val enabledModifier = if (enabled) Modifier else {
        Modifier.alpha(LocalOpacities.current.state.opacityDisabled)
    }
    // The row and the inner box get the same interactionSource, so hovering the label reports
    // hover to CoreCheckbox and its background changes.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Checkbox,
                onClick = onCheckboxClicked,
            )
            .hoverable(interactionSource),
        horizontalArrangement = Arrangement.spacedBy(LocalSpaces.current.spacing200),
        verticalAlignment = Alignment.Top,
    ) {
        CoreCheckbox(
            status = status,
            onCheckboxClicked = onCheckboxClicked,
            enabled = enabled,
            checkboxPlatformProps = checkboxPlatformProperties,
            interactionSource = interactionSource,
        )
        Column(
            modifier = enabledModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LemonadeUi.Text(
                text = label,
                style = labelStyle,
            )
            // With null supportText only the label is drawn, and the column stays a single line
            // tall.
            supportText?.let {
                LemonadeUi.Text(
                    text = supportText,
                    style = checkboxPlatformProperties.supportTextStyle,
                    color = LocalColors.current.content.contentSecondary,
                )
            }
        }
    }
}

/**
 * Displays a Lemonade checkbox
 *
 * @param status the current status of the checkbox ie. checked, unchecked or indeterminate
 * @param modifier the modifier to apply to this layout
 * @param onCheckboxClicked a callback to invoke when the checkbox is clicked
 * @param enabled controls the enabled state of the checkbox,
 */
@Composable
fun LemonadeUi.Checkbox(
    status: CheckboxStatus,
    modifier: Modifier = Modifier,
    onCheckboxClicked: () -> Unit,
    enabled: Boolean = true,
) {
    // No props or interaction source are passed, so CoreCheckbox makes its own source and uses the
    // defaults: a 22 dp box and no focus ring.
    CoreCheckbox(
        status = status,
        onCheckboxClicked = onCheckboxClicked,
        enabled = enabled,
        modifier = modifier,
    )
}

@Composable
private fun CoreCheckbox(
    status: CheckboxStatus,
    onCheckboxClicked: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    checkboxPlatformProps: CheckboxPlatformProps = defaultPlatformCheckboxProps(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val checkboxPlatformProperties = checkboxPlatformProps
    // Both values are read from the shared source; in the labeled overload they also reflect hover
    // on the surrounding row.
    val isHovering by interactionSource.collectIsHoveredAsState()
    val isFocused by interactionSource.collectIsFocusedAsState()

    val borderCheckedUncheckedStatuses = setOf(CheckboxStatus.Checked, CheckboxStatus.Indeterminate)
    // Indeterminate counts as checked here, so it gets the same brand background as Checked.
    // remember(status) recomputes this only when the status changes.
    val isChecked = remember(status) {
        borderCheckedUncheckedStatuses.contains(status)
    }

    // An unchecked box shows a neutral border, medium when disabled and high when enabled. Any
    // other status keeps the same high color but sets its alpha to the opacity0 token, so the
    // animation fades the alpha instead of shifting the hue.
    val animatedBorderColor by animateColorAsState(
        if (!enabled && status == CheckboxStatus.Unchecked) {
            LocalColors.current.border.borderNeutralMedium // border neutral medium
        } else if (enabled && status == CheckboxStatus.Unchecked) {
            LocalColors.current.border.borderNeutralHigh // border neutral high
        } else {
            LocalColors.current.border.borderNeutralHigh.copy(
                alpha = LocalOpacities.current.base.opacity0,
            ) // border none
        },
    )

    // A disabled box uses elevatedHigh whatever its status. Otherwise the checked state chooses
    // between the default and brand colors, and hover chooses the interactive variant within each.
    val animatedBackgroundColor by animateColorAsState(
        if (!enabled) {
            LocalColors.current.background.bgElevatedHigh // elevatedHigh
        } else if (!isChecked) {
            if (isHovering) {
                LocalColors.current.interaction.bgSubtleInteractive // subtleInteractive
            } else {
                LocalColors.current.background.bgDefault // default
            }
        } else {
            if (isHovering) {
                LocalColors.current.interaction.bgBrandHighInteractive // brandHighInteractive
            } else if (isHovering) {
                LocalColors.current.content.contentPrimaryInverse // contentPrimaryInverse
            } else {
                LocalColors.current.background.bgBrandHigh // brandHigh
            }
        },
    )

    // The tint depends only on enabled, so Checked and Indeterminate icons share one tint.
    val animatedIconTint by animateColorAsState(
        targetValue = if (enabled) {
            LocalColors.current.content.contentPrimaryInverse // content primary inverse
        } else {
            LocalColors.current.content.contentTertiary
        },
    )
    val icon = getIcon(status)

    // Modifier order matters here. The ring border and padding are applied before the main border
    // and background, so the ring is drawn outside the box. requiredSize comes last and fixes the
    // inner box at checkboxSize whatever space the ring takes.
    Box(
        modifier = modifier
            .focusable(
                enabled = enabled,
                interactionSource = interactionSource,
            )
            .clip(LocalShapes.current.radius150)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Checkbox,
                onClick = onCheckboxClicked,
            )
            .then(
                if (isFocused && checkboxPlatformProperties.focusVisible) {
                    // The padding is the ring width plus 1 dp, which leaves a 1 dp gap between the
                    // ring and the checkbox border. The second clip keeps the inner background
                    // within the rounded shape.
                    Modifier
                        .border(
                            width = LocalBorderWidths.current.state.focusRing,
                            color = LocalColors.current.border.borderSelected,
                            shape = LocalShapes.current.radius150,
                        )
                        .padding(LocalBorderWidths.current.state.focusRing.plus(1.dp))
                        .clip(LocalShapes.current.radius150)
                } else {
                    Modifier
                },
            )
            .border(
                width = LocalBorderWidths.current.base.border50,
                color = animatedBorderColor,
                shape = LocalShapes.current.radius150,
            )
            .background(animatedBackgroundColor)
            .requiredSize(checkboxPlatformProperties.checkboxSize),
        contentAlignment = Alignment.Center,
    ) {
        // The animation is keyed on the icon rather than the status. Going from Checked to
        // Indeterminate swaps the icon with a fade and scale. Going to Unchecked animates to null.
        AnimatedContent(
            targetState = icon,
            transitionSpec = {
                fadeIn().plus(scaleIn()) togetherWith fadeOut().plus(scaleOut())
            },
        ) { checkboxIcon ->
            checkboxIcon?.let {
                // The status name, for example "Checked", becomes the icon's content description.
                LemonadeUi.Icon(
                    asset = checkboxIcon,
                    contentDescription = status.name,
                    size = LemonadeAssetSize.Medium,
                    tint = animatedIconTint,
                )
            } ?: run {
                // For the null (unchecked) icon, a spacer fills the box so the content area keeps
                // its size during the transition.
                Spacer(modifier = Modifier.fillMaxSize())
            }
        }
    }
}

/**
 * Maps each status to its glyph. The when covers all three statuses without an else, so adding a
 * status makes this fail to compile until it is mapped.
 */
private fun getIcon(status: CheckboxStatus): LemonadeIcons? {
    return when (status) {
        CheckboxStatus.Checked -> {
            LemonadeIcons.CheckSmall
        }

        CheckboxStatus.Unchecked -> {
            null
        }

        CheckboxStatus.Indeterminate -> {
            LemonadeIcons.Minus
        }
    }
}

/**
 * These are the base props. The labeled overload copies them with focusVisible set to true.
 */
@Composable
fun defaultPlatformCheckboxProps(): CheckboxPlatformProps = CheckboxPlatformProps(
    checkboxSize = 22.dp,
    labelStyle = LocalTypographies.current.bodyMediumMedium,
    supportTextStyle = LocalTypographies.current.bodySmallRegular,
    focusVisible = false,
)

@LemonadePreview
@Composable
fun LemonadeCheckboxPreview() {
    Column(
        modifier = Modifier.background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(
            space = 24.dp,
            alignment = Alignment.CenterVertically,
        ),
    ) {
        // Each of the three statuses is drawn enabled and disabled, six boxes in all, spaced 24 dp
        // apart.
        CheckboxStatus.entries.forEach {
            LemonadeUi.Checkbox(
                status = it,
                onCheckboxClicked = { },
            )

            LemonadeUi.Checkbox(
                status = it,
                onCheckboxClicked = { },
                enabled = false,
            )
        }
    }
}

@LemonadePreview
@Composable
fun LemonadeLabeledCheckboxPreview() {
    Column(
        modifier = Modifier.background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(
            space = 24.dp,
            alignment = Alignment.CenterVertically,
        ),
    ) {
        // The same enabled and disabled pairs are drawn with label and support text, which shows
        // the text column dimmed when disabled.
        CheckboxStatus.entries.forEach {
            LemonadeUi.Checkbox(
                status = it,
                onCheckboxClicked = { },
                label = "Label",
                supportText = "Support text",
            )

            LemonadeUi.Checkbox(
                status = it,
                onCheckboxClicked = { },
                label = "Label",
                supportText = "Support text",
                enabled = false,
            )
        }
    }
}
