/*
 * Compose Material buttons in three emphasis levels (filled, outlined and text), each offered as a
 * labelled variant and as an icon-only variant. Each composable remembers its own
 * MutableInteractionSource, reads the pressed state from it, chooses TeyaTheme colors from the
 * pressed, selected and enabled flags, and passes the same source to the Material button so its
 * touch handling drives those colors. ButtonSize supplies the height, horizontal padding and text
 * style. Labelled variants lay out text and optional icons through ButtonContent, while icon
 * variants pass their RowScope content straight to the button.
 */
package com.belrono.designsystem.components.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belrono.designsystem.TeyaTheme

/**
 * Primary filled button.
 * Charcoal background, switching to lime while pressed or selected.
 */
@Composable
fun TeyaPrimaryTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    text: String,
    iconBefore: (@Composable () -> Unit)? = null,
    iconAfter: (@Composable () -> Unit)? = null,
    buttonSize: ButtonSize = ButtonSize.Large,
    isSelected: Boolean = false,
    maxLines: Int = 1,
) {
    // Remembering the source keeps it across recompositions, and handing it to Button below is
    // what makes isPressed follow real presses; a new source on every recomposition would lose the
    // pressed state.
    val interactionSource = remember { MutableInteractionSource() }
    // Because isPressed is a State delegate, each press and release triggers recomposition, so the
    // colors below are recomputed.
    val isPressed by interactionSource.collectIsPressedAsState()

    val shape = RoundedCornerShape(roundedButtonCorner)
    val contentPadding = PaddingValues(horizontal = buttonSize.contentPaddingHorizontal)

    // Pressed and selected look the same: with isSelected true and no touch, the background stays
    // lime500 and the content charcoal, just as during a press.
    val bgColor = if (isPressed || isSelected) {
        TeyaTheme.colors.primaryLime500
    } else {
        TeyaTheme.colors.primaryCharcoal500
    }

    val contentColor = if (isPressed || isSelected) {
        TeyaTheme.colors.primaryCharcoal500
    } else {
        TeyaTheme.colors.primaryPureWhite
    }
    // When enabled is false, Button uses the disabled pair instead, whatever the pressed or
    // selected state.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = bgColor,
        contentColor = contentColor,
        disabledBackgroundColor = TeyaTheme.colors.primaryCharcoal10,
        disabledContentColor = TeyaTheme.colors.primaryCharcoal60,
    )
    Button(
        onClick = onClick,
        modifier = modifier.height(buttonSize.buttonHeight),
        enabled = enabled,
        interactionSource = interactionSource,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        // Only this variant forwards maxLines; the other labelled buttons keep ButtonContent's
        // default of one line.
        ButtonContent(
            text = text,
            textStyle = buttonSize.textStyle,
            iconBefore = iconBefore,
            iconAfter = iconAfter,
            maxLines = maxLines
        )
    }
}

/**
 * Secondary outlined button.
 * Transparent background with a border, tinted while pressed or selected.
 */
@Composable

fun TeyaSecondaryTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    text: String,
    iconBefore: (@Composable () -> Unit)? = null,
    iconAfter: (@Composable () -> Unit)? = null,
    buttonSize: ButtonSize = ButtonSize.Large,
    buttonOutlineColor: ButtonOutlineColor = ButtonOutlineColor.Normal,
    isSelected: Boolean = false,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Colors start in the idle state and the first matching branch overrides them. Disabled wins
    // over pressed, and pressed wins over selected, so an enabled button that is both pressed and
    // selected shows primaryLime50, not primaryLime500.
    var bgColor = Color.Transparent
    var borderColor = buttonOutlineColor.toTeya()
    var contentColor = TeyaTheme.colors.primaryCharcoal500
    if (!enabled) {
        bgColor = TeyaTheme.colors.primaryCharcoal10
        // OutlinedButton takes a fixed border rather than a per-state one, so hiding the outline
        // when disabled has to be done here.
        borderColor = Color.Transparent
        contentColor = TeyaTheme.colors.primaryCharcoal60
    } else if (isPressed) {
        bgColor = TeyaTheme.colors.primaryLime50
    } else if (isSelected) {
        bgColor = TeyaTheme.colors.primaryLime500
    }

    val shape = RoundedCornerShape(roundedButtonCorner)
    val borderStroke = BorderStroke(buttonBorderWidth, borderColor)
    // No disabled background is given, so the disabled fill is the bgColor already set to
    // primaryCharcoal10 in the branch above.
    val colors = ButtonDefaults.outlinedButtonColors(
        backgroundColor = bgColor,
        contentColor = contentColor,
        disabledContentColor = TeyaTheme.colors.primaryCharcoal60
    )
    val paddings = PaddingValues(horizontal = buttonSize.contentPaddingHorizontal)

    OutlinedButton(
        onClick = onClick,
        modifier = modifier.height(buttonSize.buttonHeight),
        enabled = enabled,
        interactionSource = interactionSource,
        shape = shape,
        border = borderStroke,
        colors = colors,
        contentPadding = paddings,
    ) {
        // maxLines is not forwarded, so the label is limited to one line.
        ButtonContent(
            text = text,
            textStyle = buttonSize.textStyle,
            iconBefore = iconBefore,
            iconAfter = iconAfter,
        )
    }
}

@Composable
fun TeyaTertiaryTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    text: String,
    iconBefore: (@Composable () -> Unit)? = null,
    iconAfter: (@Composable () -> Unit)? = null,
    buttonSize: ButtonSize = ButtonSize.Large,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The background is transparent in every state, and the enabled content color never changes,
    // so the only pressed cue added here is the underline below.
    val colors = ButtonDefaults.textButtonColors(
        backgroundColor = Color.Transparent,
        contentColor = TeyaTheme.colors.primaryCharcoal500,
        disabledContentColor = TeyaTheme.colors.primaryCharcoal60,
    )
    val paddings = PaddingValues(horizontal = buttonSize.contentPaddingHorizontal)

    TextButton(
        onClick = onClick,
        modifier = modifier.height(buttonSize.buttonHeight),
        enabled = enabled,
        interactionSource = interactionSource,
        colors = colors,
        contentPadding = paddings,
    ) {
        // The label is underlined while the button is pressed
        ButtonContent(
            text = text,
            textStyle = buttonSize.textStyle,
            iconBefore = iconBefore,
            iconAfter = iconAfter,
            underlineText = isPressed,
        )
    }
}

@Composable
fun TeyaPrimaryIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    icon: @Composable RowScope.() -> Unit,
    enabled: Boolean = true,
    buttonSize: ButtonSize = ButtonSize.Large,
    horizontalPadding: Dp? = null,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val shape = RoundedCornerShape(roundedButtonCorner)
    // When horizontalPadding is not null it replaces the size's padding; for example 0.dp lets the
    // icon use the full square.
    val contentPadding = PaddingValues(horizontal = horizontalPadding ?: buttonSize.contentPaddingHorizontal)

    // Pressed switches to primaryLime900, not the lime500 of the labelled primary button, and
    // there is no selected state.
    val bgColor = if (isPressed) {
        TeyaTheme.colors.primaryLime900
    } else {
        TeyaTheme.colors.primaryCharcoal500
    }

    val contentColor = if (isPressed) {
        TeyaTheme.colors.primaryCharcoal500
    } else {
        TeyaTheme.colors.primaryPureWhite
    }
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = bgColor,
        contentColor = contentColor,
        disabledBackgroundColor = TeyaTheme.colors.primaryCharcoal10,
        disabledContentColor = TeyaTheme.colors.primaryCharcoal60,
    )
    Button(
        onClick = onClick,
        modifier = modifier.size(buttonSize.buttonHeight),
        enabled = enabled,
        interactionSource = interactionSource,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
        content = icon,
    )
}

@Composable
fun TeyaSecondaryIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    icon: @Composable RowScope.() -> Unit,
    enabled: Boolean = true,
    buttonSize: ButtonSize = ButtonSize.Large,
    horizontalPadding: Dp? = null,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    var bgColor: Color = Color.Transparent
    // The outline is always primaryCharcoal500 here; this variant has no ButtonOutlineColor option
    // and no selected state.
    var borderColor: Color = TeyaTheme.colors.primaryCharcoal500
    var contentColor: Color = TeyaTheme.colors.primaryCharcoal500
    if (!enabled) {
        bgColor = TeyaTheme.colors.primaryCharcoal10
        borderColor = Color.Transparent
        contentColor = TeyaTheme.colors.primaryCharcoal60
    } else {
        // Pressed tints only the background; the border and content keep their idle colors.
        if (isPressed) {
            bgColor = TeyaTheme.colors.primaryLime50
        }
    }

    val shape = RoundedCornerShape(roundedButtonCorner)
    val borderStroke = BorderStroke(buttonBorderWidth, borderColor)
    val paddings = PaddingValues(horizontal = horizontalPadding ?: buttonSize.contentPaddingHorizontal)
    val colors = ButtonDefaults.outlinedButtonColors(
        backgroundColor = bgColor,
        contentColor = contentColor,
        disabledContentColor = TeyaTheme.colors.primaryCharcoal60
    )
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.size(buttonSize.buttonHeight),
        enabled = enabled,
        interactionSource = interactionSource,
        shape = shape,
        border = borderStroke,
        colors = colors,
        contentPadding = paddings,
        content = icon,
    )
}

@Composable
fun TeyaTertiaryIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    icon: @Composable RowScope.() -> Unit,
    enabled: Boolean = true,
    buttonSize: ButtonSize = ButtonSize.Large,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The pressed fill is chosen first, then the disabled branch overrides both colors, so a
    // disabled button never shows the pressed tint.
    var bgColor = if (isPressed) TeyaTheme.colors.primaryLime50 else Color.Transparent
    var contentColor = TeyaTheme.colors.primaryCharcoal500
    if (!enabled) {
        bgColor = TeyaTheme.colors.primaryCharcoal10
        contentColor = TeyaTheme.colors.primaryCharcoal60
    }

    val paddings = PaddingValues(horizontal = buttonSize.contentPaddingHorizontal)
    // The disabled background passed here equals the bgColor set in the disabled branch, so both
    // paths give the same fill.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = bgColor,
        contentColor = contentColor,
        disabledBackgroundColor = TeyaTheme.colors.primaryCharcoal10,
        disabledContentColor = TeyaTheme.colors.primaryCharcoal60,
    )
    TextButton(
        onClick = onClick,
        modifier = modifier.size(buttonSize.buttonHeight),
        enabled = enabled,
        interactionSource = interactionSource,
        shape = RoundedCornerShape(roundedButtonCorner),
        colors = colors,
        contentPadding = paddings,
        content = icon,
    )
}

/**
 * Places an optional leading icon, the label and an optional trailing icon in one vertically
 * centred row, with 12.dp between neighbours.
 */
@Composable
fun ButtonContent(
    text: String,
    textStyle: TextStyle,
    iconBefore: (@Composable () -> Unit)? = null,
    iconAfter: (@Composable () -> Unit)? = null,
    underlineText: Boolean = false,
    maxLines: Int = 1,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null icon emits nothing, and spacedBy only puts space between children that are
        // placed, so a button with no icons has no extra gap around the text.
        iconBefore?.invoke()
        Text(
            text = text,
            style = textStyle,
            textDecoration = if (underlineText) TextDecoration.Underline else TextDecoration.None,
            textAlign = TextAlign.Center,
            maxLines = maxLines,
        )
        iconAfter?.invoke()
    }
}

@Composable
private fun ButtonOutlineColor.toTeya() = when (this) {
    ButtonOutlineColor.Lite -> TeyaTheme.colors.primaryCharcoal30
    ButtonOutlineColor.Normal -> TeyaTheme.colors.primaryCharcoal500
}
