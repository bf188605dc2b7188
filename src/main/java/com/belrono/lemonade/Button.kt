/*
 * Renders a pressable button from the Lemonade design tokens. The public Button builds the row
 * content (a spinner while loading, otherwise an optional leading icon, the padded label and an
 * optional trailing icon) and hands it, with its settings, to CoreButton, which draws the
 * container. Two composable extension properties turn each size into paddings, minimum dimensions,
 * shape and text style, and each variant into content and background colours read from composition
 * locals. One interaction source is shared between the clickable and the pressed-colour animation,
 * which is what makes the background react to touches.
 */
package com.belrono.lemonade

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.semantics.Role
import com.belrono.lemonade.core.LemonadeButtonSize
import com.belrono.lemonade.core.LemonadeButtonVariant
import com.belrono.lemonade.core.LemonadeIcons
import org.jetbrains.compose.ui.tooling.preview.PreviewParameter

/**
 * The default interaction source is remembered, so the same instance survives recomposition. A
 * caller can pass its own to observe presses. While loading is true, the label and icons are not
 * drawn and clicks are ignored, but the button keeps its fixed height and is not dimmed.
 */
@Composable
public fun LemonadeUi.Button(
    label: String,
    onClick: () -> Unit,
    leadingIcon: LemonadeIcons? = null,
    trailingIcon: LemonadeIcons? = null,
    variant: LemonadeButtonVariant = LemonadeButtonVariant.Primary,
    size: LemonadeButtonSize = LemonadeButtonSize.Large,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    CoreButton(
        contentSlot = {
            if (loading) {
                // The spinner replaces all other content. It uses the variant's content colour so
                // it contrasts with that variant's background.
                Spinner(color = variant.variantData.contentColor)
            } else {
                leadingIcon?.let {
                    // Icons carry a null content description, so the label is the only text
                    // announced for the button.
                    Icon(
                        asset = leadingIcon,
                        contentDescription = null,
                        tint = variant.variantData.contentColor,
                    )
                }
                // This horizontal padding is added on top of the row's own padding, so it also
                // separates the label from either icon.
                Text(
                    text = label,
                    modifier = Modifier.padding(horizontal = LocalSpaces.current.spacing200),
                    style = size.contentData.textStyle,
                    color = variant.variantData.contentColor,
                )
                trailingIcon?.let {
                    Icon(
                        asset = trailingIcon,
                        contentDescription = null,
                        tint = variant.variantData.contentColor,
                    )
                }
            }
        },
        onClick = onClick,
        variant = variant,
        size = size,
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        modifier = modifier,
    )
}

/**
 * Resolves each size's tokens from composition locals on every read, so it can only be read during
 * composition. For example, Small gives spacing200 horizontal and spacing300 vertical padding with
 * minWidth size1000. All three sizes share minHeight size1600, so only width, padding, corner
 * radius and text style differ.
 */
private val LemonadeButtonSize.contentData
    @Composable get() = when (this) {
        LemonadeButtonSize.Small -> LemonadeButtonContentData(
            horizontalPadding = LocalSpaces.current.spacing200,
            verticalPadding = LocalSpaces.current.spacing300,
            minWidth = LocalSizes.current.size1000,
            minHeight = LocalSizes.current.size1600,
            shape = LocalShapes.current.radius300,
            textStyle = LocalTypographies.current.bodySmallSemiBold,
        )

        LemonadeButtonSize.Medium -> LemonadeButtonContentData(
            horizontalPadding = LocalSpaces.current.spacing300,
            verticalPadding = LocalSpaces.current.spacing400,
            minWidth = LocalSizes.current.size1200,
            minHeight = LocalSizes.current.size1600,
            shape = LocalShapes.current.radius300,
            textStyle = LocalTypographies.current.bodyMediumSemiBold,
        )

        LemonadeButtonSize.Large -> LemonadeButtonContentData(
            horizontalPadding = LocalSpaces.current.spacing300,
            verticalPadding = LocalSpaces.current.spacing400,
            minWidth = LocalSizes.current.size1400,
            minHeight = LocalSizes.current.size1600,
            shape = LocalShapes.current.radius400,
            textStyle = LocalTypographies.current.bodyMediumSemiBold,
        )
    }

/**
 * Reads LocalColors once and maps each variant to three colour roles. Primary and Special resolve
 * to identical content, solid and pressed colours; Special differs only by the extra gradient
 * brush.
 */
private val LemonadeButtonVariant.variantData
    @Composable get() = LocalColors.current.let { colors ->
        when (this) {
            LemonadeButtonVariant.Primary -> LemonadeButtonColors(
                contentColor = colors.content.contentOnBrandHigh,
                solidBackgroundColor = colors.background.bgBrand,
                pressedBackgroundColor = colors.interaction.bgBrandInteractive,
            )

            LemonadeButtonVariant.Secondary -> LemonadeButtonColors(
                contentColor = colors.content.contentPrimaryInverse,
                solidBackgroundColor = colors.background.bgSubtleInverse,
                pressedBackgroundColor = colors.interaction.bgNeutralPressed,
            )

            LemonadeButtonVariant.Neutral -> LemonadeButtonColors(
                contentColor = colors.content.contentPrimary,
                solidBackgroundColor = colors.background.bgElevated,
                pressedBackgroundColor = colors.interaction.bgElevatedPressed,
            )

            LemonadeButtonVariant.CriticalSubtle -> LemonadeButtonColors(
                contentColor = colors.content.contentCritical,
                solidBackgroundColor = colors.background.bgCriticalSubtle,
                pressedBackgroundColor = colors.interaction.bgCriticalSubtleInteractive,
            )

            LemonadeButtonVariant.CriticalSolid -> LemonadeButtonColors(
                contentColor = colors.content.contentAlwaysLight,
                solidBackgroundColor = colors.background.bgCritical,
                pressedBackgroundColor = colors.interaction.bgCriticalInteractive,
            )

            // The brush is drawn over the solid background in CoreButton, so the gradient tints
            // the brand colour rather than replacing it.
            LemonadeButtonVariant.Special -> LemonadeButtonColors(
                contentColor = colors.content.contentOnBrandHigh,
                solidBackgroundColor = colors.background.bgBrand,
                pressedBackgroundColor = colors.interaction.bgBrandInteractive,
                // Fades the elevated brand colour out to transparent across the button
                brushBackgroundColor = Brush.horizontalGradient(
                    listOf(
                        colors.background.bgBrandElevated,
                        colors.background.bgBrandElevated.copy(alpha = 0f),
                    )
                ),
            )
        }
    }

/**
 * Draws the shared button container around whatever content slot it receives, using the size and
 * variant tokens for layout and colour.
 */
@Composable
private fun CoreButton(
    contentSlot: @Composable (RowScope.() -> Unit),
    onClick: () -> Unit,
    variant: LemonadeButtonVariant,
    size: LemonadeButtonSize,
    enabled: Boolean,
    loading: Boolean,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
) {
    // This only turns true if the same interaction source is passed to clickable below; with a
    // different instance the pressed colour would never appear.
    val isPressed by interactionSource.collectIsPressedAsState()
    // Animates toward the pressed colour while a press is held and back to the solid colour on
    // release, instead of switching instantly.
    val animatedBackgroundColor by animateColorAsState(
        targetValue = if (isPressed) {
            variant.variantData.pressedBackgroundColor
        } else {
            variant.variantData.solidBackgroundColor
        }
    )

    // Modifier order matters here. Alpha comes before clip and backgrounds, so the whole button
    // dims when disabled. The clip precedes the clickable and backgrounds, so both the touch area
    // and the fills take the rounded shape. Padding comes last, so it insets only the content
    // inside the coloured area. The height is fixed rather than a minimum.
    Row(
        modifier = modifier
            .defaultMinSize(minWidth = size.contentData.minWidth)
            .height(size.contentData.minHeight)
            .then(
                if (!enabled) {
                    // Only the disabled state is dimmed, using the opacity token; a loading button
                    // keeps full opacity even though its clicks are blocked.
                    Modifier.alpha(LocalOpacities.current.state.opacityDisabled)
                } else {
                    Modifier
                }
            )
            .clip(size.contentData.shape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled && !loading,
                role = Role.Button,
                onClick = onClick,
            )
            .background(color = animatedBackgroundColor)
            .then(
                variant.variantData.brushBackgroundColor?.let {
                    // Stacks the gradient above the solid colour. Variants without a brush add
                    // nothing.
                    Modifier.background(brush = it)
                } ?: Modifier
            )
            .padding(
                horizontal = size.contentData.horizontalPadding,
                vertical = size.contentData.verticalPadding,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        content = contentSlot,
    )
}

/**
 * Renders one button for each ButtonPreviewData combination supplied by the provider. The two
 * booleans switch the Heart icon on for either side.
 */
@LemonadePreview
@Composable
private fun LemonadeLabeledRadioButtonPreview(
    @PreviewParameter(ButtonPreviewProvider::class) previewData: ButtonPreviewData,
) {
    // The onClick no-op is remembered, so the lambda stays the same instance across preview
    // recompositions.
    LemonadeUi.Button(
        label = "Label",
        onClick = remember { {} },
        leadingIcon = if (previewData.leadingIcon) LemonadeIcons.Heart else null,
        trailingIcon = if (previewData.trailingIcon) LemonadeIcons.Heart else null,
        variant = previewData.variant,
        size = previewData.size,
        enabled = previewData.enabled,
        loading = previewData.loading,
    )
}
