/*
 * Wraps Material's OutlinedTextField in a fixed-height, single-line field styled from TeyaTheme,
 * picking one of two color sets from the enabled, read-only, error and outline flags. The
 * composable builds a modifier that sees hardware key events before the field does and hands them
 * to a private helper. It then passes text, icons and keyboard settings straight through to the
 * field. The Enter key is turned into the confirm callback only when that callback is supplied;
 * otherwise Enter is left to the field as usual.
 */
package com.belrono.designsystem.components.text

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belrono.designsystem.TeyaTheme

/**
 * The text is hoisted: the field shows textFieldValue and only reports edits through
 * onTextFieldValueChanged, so the caller must store and pass back the new text or typing has no
 * visible effect.
 */
@Composable
fun TeyaOutlinedTextFieldWithIcons(
    textFieldValue: String,
    onTextFieldValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = TeyaTheme.colors.primaryPureWhite,
    placeholder: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    isEnabled: Boolean = true,
    isReadOnly: Boolean = false,
    hideOutline: Boolean = false,
    showOutlineInReadOnlyMode: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    textAlign: TextAlign = TextAlign.Start,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    onConfirmClicked: (() -> Unit)? = null
) {
    val textFieldHeight = 52.dp
    // onPreviewKeyEvent runs before the text field's own key handling, so a true result from the
    // helper stops Enter from ever reaching the field or its keyboardActions.
    val textFieldModifier = modifier.height(textFieldHeight).onPreviewKeyEvent {
        handlePhysicalDoneButtonAction(
            event = it,
            onConfirmClicked = onConfirmClicked
        )
    }
    val textStyle = TeyaTheme.typography.bodyRegular.copy(textAlign = textAlign)
    // The read-only palette is used only when the field is both disabled and read-only. A field
    // that is only one of these falls to the else branch, where hideOutline applies and
    // showOutlineInReadOnlyMode is ignored. There, hideOutline clears only the focused and
    // unfocused borders, so an error field still shows a red outline.
    val textFieldColors = when {
        isEnabled.not() && isReadOnly -> TextFieldDefaults.outlinedTextFieldColors(
            textColor = TeyaTheme.colors.primaryCharcoal500,
            cursorColor = TeyaTheme.colors.primaryCharcoal500,
            backgroundColor = if (isError) TeyaTheme.colors.semanticCritical100 else backgroundColor,
            focusedBorderColor = TeyaTheme.colors.primaryCharcoal500,
            unfocusedBorderColor = if (showOutlineInReadOnlyMode) TeyaTheme.colors.primaryCharcoal500 else TeyaTheme.colors.primaryCharcoal10,
            errorBorderColor = TeyaTheme.colors.semanticCritical500,
            disabledTextColor = LocalContentColor.current.copy(LocalContentAlpha.current),
            disabledBorderColor = if (isError) {
                // A disabled field draws disabledBorderColor rather than errorBorderColor, so the
                // error red is chosen here by hand and wins over showOutlineInReadOnlyMode.
                TeyaTheme.colors.semanticCritical500
            } else if (showOutlineInReadOnlyMode) {
                TeyaTheme.colors.primaryCharcoal500
            } else {
                TeyaTheme.colors.primaryCharcoal10
            },
            disabledLabelColor = MaterialTheme.colors.onSurface.copy(ContentAlpha.medium)
        )
        else -> TextFieldDefaults.outlinedTextFieldColors(
            textColor = TeyaTheme.colors.primaryCharcoal500,
            cursorColor = TeyaTheme.colors.primaryCharcoal500,
            backgroundColor = if (isError) TeyaTheme.colors.semanticCritical100 else backgroundColor,
            focusedBorderColor = if (hideOutline) Color.Transparent else TeyaTheme.colors.primaryCharcoal500,
            unfocusedBorderColor = if (hideOutline) Color.Transparent else TeyaTheme.colors.primaryCharcoal10,
            errorBorderColor = TeyaTheme.colors.semanticCritical500
        )
    }
    // singleLine with maxLines of 1 keeps the text on one row, which fits the fixed 52dp height.
    OutlinedTextField(
        value = textFieldValue,
        onValueChange = { onTextFieldValueChanged(it) },
        modifier = textFieldModifier,
        enabled = isEnabled,
        readOnly = isReadOnly,
        textStyle = textStyle,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        maxLines = 1,
        shape = RoundedCornerShape(4.dp),
        colors = textFieldColors
    )
}

/**
 * Returns whether the key event is consumed. It only acts on Enter, and only when a confirm
 * callback exists.
 */
private fun handlePhysicalDoneButtonAction(
    event: KeyEvent,
    onConfirmClicked: (() -> Unit)?
): Boolean {
    // Consume action when pressing done on physical/external keyboard
    return if (event.key == Key.Enter && onConfirmClicked != null) {
        // The callback runs only on KeyDown, so one press fires it once even though the matching
        // KeyUp is also seen here.
        if (event.type == KeyEventType.KeyDown) onConfirmClicked()
        // Both the down and up events of Enter return true, so the field receives no part of the
        // press while a callback is set.
        true
    } else false
}
