/*
 * Draws a full-width selectable row with a radio indicator, an optional label and description, and
 * optional trailing content. TeyaRadioButton forwards every argument to TeyaRadioButtonEndAction
 * with no trailing content, so both share one layout. The component keeps no selection state: it
 * shows `checked` and reports taps through `onSelected`, so the caller must update `checked` for
 * the indicator to change.
 */
package com.belrono.designsystem.components.buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.belrono.designsystem.TeyaTheme

@Composable
fun TeyaRadioButton(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onSelected: () -> Unit,
    enabled: Boolean = true,
    text: String? = null,
    textStyle: TextStyle = TeyaTheme.typography.bodyRegular,
    description: (@Composable () -> Unit)? = null
) {
    // Passing null for endComposable skips the trailing spacer branch, so the label column ends
    // the row.
    TeyaRadioButtonEndAction(
        modifier = modifier,
        checked = checked,
        onSelected = onSelected,
        enabled = enabled,
        text = text,
        endComposable = null,
        textStyle = textStyle,
        description = description
    )
}

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun TeyaRadioButtonEndAction(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onSelected: () -> Unit,
    enabled: Boolean = true,
    text: String? = null,
    endComposable: (@Composable () -> Unit)? = null,
    textStyle: TextStyle = TeyaTheme.typography.bodyRegular,
    description: (@Composable () -> Unit)? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = enabled) {
                // The whole row is the tap target, and `enabled` gates it. The callback also fires
                // when the row is already checked, so repeated taps call it again.
                onSelected()
            }
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Turning enforcement off stops the indicator from growing to the minimum touch size, so
        // the row's 12dp vertical padding sets its height.
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            // Its onClick calls the same callback, so tapping the indicator and tapping the row
            // act alike. A disabled unselected indicator keeps the enabled charcoal colour, so
            // only the selected state looks different when disabled.
            RadioButtonWitDifferentDotColor(
                modifier = Modifier,
                selected = checked,
                enabled = enabled,
                onClick = {
                    onSelected()
                },
                colors = RadioButtonDefaults.colors(
                    unselectedColor = TeyaTheme.colors.primaryCharcoal500,
                    selectedColor = TeyaTheme.colors.primaryLime700,
                    disabledUnselectedColor = TeyaTheme.colors.primaryCharcoal500,
                    disabledSelectedColor = TeyaTheme.colors.primaryCharcoal30
                )
            )
        }

        // The 4dp gap only appears when both text and description are present.
        Column(
            modifier = Modifier.padding(start = 12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            if (text != null) {
                Text(
                    text = text,
                    color = TeyaTheme.colors.primaryCharcoal500,
                    style = textStyle
                )
            }
            description?.invoke()
        }

        endComposable?.let {
            // The spacer is the only weighted child, so it takes all the leftover width and pushes
            // the trailing content to the row's end.
            Spacer(
                modifier = Modifier
                    .weight(0.5f),
            )
            it()
        }
    }
}
