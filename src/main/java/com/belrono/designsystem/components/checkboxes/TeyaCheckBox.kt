package com.belrono.designsystem.components.checkboxes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.belrono.designsystem.TeyaTheme

/**
 * Composable function for a checkbox.
 *
 * @param modifier Modifier for styling the checkbox. Empty by default
 * @param checked Boolean indicating if the checkbox is checked or not
 * @param onCheckedChange Callback for when the checked state is changed
 * @param enabled Boolean indicating if the checkbox is enabled
 * @param colors Colors to be used in the checkbox
 */
@Composable
public fun TeyaCheckBox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    enabled: Boolean = true,
    colors: CheckboxColors = CheckboxColors(
        checkedCheckmarkColor = TeyaTheme.colors.new.contentOnColorPrimary,
        uncheckedCheckmarkColor = TeyaTheme.colors.new.contentOnSurface,
        checkedBoxColor = TeyaTheme.colors.new.primary,
        checkedBorderColor = TeyaTheme.colors.new.primary,
        uncheckedBoxColor = TeyaTheme.colors.primaryPureWhite,
        uncheckedBorderColor = TeyaTheme.colors.new.outline,

        disabledCheckedBoxColor = TeyaTheme.colors.new.backgroundOnContainer,
        disabledUncheckedBoxColor = TeyaTheme.colors.new.backgroundOnContainerLow,
        disabledIndeterminateBoxColor = TeyaTheme.colors.new.backgroundOnContainer,
        disabledBorderColor = TeyaTheme.colors.new.backgroundOnContainer,
        disabledUncheckedBorderColor = TeyaTheme.colors.new.outlineLow,
        disabledIndeterminateBorderColor = TeyaTheme.colors.new.backgroundOnContainer,
    ),
) {
    // Material3 normally pads interactive controls out to a minimum touch size; providing 0.dp
    // lets the box take only its drawn size, so layout spacing matches the design but the tap
    // target shrinks.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentSize provides 0.dp,
    ) {
        // The lambda passed here is never null, so the box stays clickable even when
        // onCheckedChange is null; the tap then does nothing.
        Checkbox(
            checked = checked,
            // The new state is always derived from the current one, not from the callback argument
            onCheckedChange = { onCheckedChange?.invoke(!checked) },
            modifier = modifier,
            enabled = enabled,
            colors = colors,
        )
    }
}

/**
 * Composable function for a checkbox with a string beside it.
 *
 * @param modifier Modifier for styling the checkbox and text. Empty by default
 * @param checked Boolean indicating if the checkbox is checked or not
 * @param onCheckedChange Callback for when the checked state is changed
 * @param enabled Boolean indicating if the checkbox is enabled
 * @param startText String (or null) for the text to be shown before the checkbox
 * @param endText String (or null) for the text to be shown after the checkbox
 * @param textStyle Text style to be used in the texts
 * @param textColor Text color to be used in the texts
 */
@Composable
public fun TeyaCheckBoxWithText(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    enabled: Boolean = true,
    startText: String?,
    endText: String?,
    textStyle: TextStyle = TeyaTheme.typography.bodyRegular,
    textColor: Color = TeyaTheme.colors.primaryCharcoal500,
) {
    // The whole row toggles the state, so tapping the text also flips it. A tap on the box itself
    // is handled by the inner Checkbox, so each tap toggles once.
    Row(
        modifier = modifier.clickable(enabled) { onCheckedChange?.invoke(!checked) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null text adds nothing, and the 12.dp gap sits on the text, so no empty spacing is
        // left beside the box.
        if (startText != null) {
            Text(
                modifier = Modifier.padding(end = 12.dp),
                text = startText,
                color = textColor,
                style = textStyle,
            )
        }
        // The box always uses TeyaCheckBox's default colors; textStyle and textColor apply only to
        // the texts.
        TeyaCheckBox(
            modifier = Modifier,
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
        )
        if (endText != null) {
            Text(
                modifier = Modifier.padding(start = 12.dp),
                text = endText,
                color = textColor,
                style = textStyle,
            )
        }
    }
}
