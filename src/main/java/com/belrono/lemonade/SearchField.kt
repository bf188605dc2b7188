/*
 * A search text field: the public SearchField extension forwards to a private core that wraps
 * BasicTextField and draws it through a decoration box. The caller owns the text, so every
 * keystroke and the clear action go out through onInputChanged, and the caller must pass the new
 * value back as input. One MutableInteractionSource is shared by BasicTextField and the decoration
 * box. Through it, focus changes drive the animated background, border and shadow. The decoration
 * shows a search icon, the inner text with an optional placeholder, and a clear button that fades
 * in and out.
 */
package com.belrono.lemonade

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import org.jetbrains.compose.ui.tooling.preview.PreviewParameter
import com.belrono.lemonade.core.LemonadeIcons

/**
 * The default onInputClear calls onInputChanged with an empty string, so clearing takes the same
 * state path as typing unless the caller supplies its own handler.
 */
@Composable
fun LemonadeUi.SearchField(
    input: String,
    onInputChanged: (String) -> Unit,
    placeholder: String? = null,
    onInputClear: () -> Unit = { onInputChanged("") },
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    keyboardActions: KeyboardActions = KeyboardActions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is extended with clearFocusOnKeyboardDismiss here, so that behaviour
    // applies to every public use of the field.
    CoreSearchField(
        input = input,
        onInputChanged = onInputChanged,
        placeholder = placeholder,
        onInputClear = onInputClear,
        interactionSource = interactionSource,
        keyboardActions = keyboardActions,
        keyboardOptions = keyboardOptions,
        enabled = enabled,
        modifier = modifier.clearFocusOnKeyboardDismiss(),
    )
}

@Composable
private fun CoreSearchField(
    input: String,
    onInputChanged: (String) -> Unit,
    placeholder: String? = null,
    onInputClear: () -> Unit = { onInputChanged("") },
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    keyboardActions: KeyboardActions = KeyboardActions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) {

    val textStyle = LocalTypographies.current.bodyMediumRegular.textStyle

    // The disabled alpha goes on the BasicTextField's own modifier, so the whole decoration box is
    // dimmed with the text. Because singleLine is true, the field stays on one line.
    BasicTextField(
        value = input,
        onValueChange = onInputChanged,
        modifier = modifier.run { if (enabled) this else this.alpha(LocalOpacities.current.state.opacityDisabled) },
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = interactionSource,
    ) { innerTextField ->

        CoreSearchFieldDecorationBox(
            input = input,
            placeholder = placeholder,
            enabled = enabled,
            onInputClear = onInputClear,
            interactionSource = interactionSource,
            innerTextField = innerTextField
        )

    }
}

/**
 * Builds the look around innerTextField, which BasicTextField supplies and which must be invoked
 * once for the editable text to appear.
 */
@Composable
private fun CoreSearchFieldDecorationBox(
    input: String,
    placeholder: String?,
    enabled: Boolean,
    onInputClear: () -> Unit,
    interactionSource: MutableInteractionSource,
    innerTextField: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {

    // Only the clear-button fade uses this duration; the color and Dp animations below run with
    // their default specs.
    val animationDurationMilliseconds = 150

    val searchFieldShape: Shape = LocalShapes.current.radiusFull

    // This reflects the field's focus only because the same interaction source was handed to
    // BasicTextField.
    val isFocused by interactionSource.collectIsFocusedAsState()

    val animatedBackgroundColor by animateColorAsState(
        targetValue = if (isFocused) LocalColors.current.background.bgDefault else LocalColors.current.background.bgElevated,
    )

    // When unfocused, the target is the same border color with its alpha set to the opacity0
    // token. The hue stays fixed and only the alpha animates.
    val animatedSelectionColor by animateColorAsState(
        targetValue = if (isFocused) LocalColors.current.border.borderSelected else LocalColors.current.border.borderSelected.copy(alpha = LocalOpacities.current.base.opacity0),
    )

    val animatedFocusedShadowColor by animateColorAsState(
        targetValue = if (isFocused) LocalColors.current.background.bgElevatedHigh else LocalColors.current.background.bgElevatedHigh.copy(alpha = LocalOpacities.current.base.opacity0),
    )
    // The shadow spread animates between the border50 token when focused and Dp.Hairline when not,
    // together with the shadow color above.
    val animatedFocusedShadowSpread by animateDpAsState(
        targetValue = if (isFocused) LocalBorderWidths.current.base.border50 else Dp.Hairline,
    )

    val clearButtonAnimationSpec =
        tween<Float>(durationMillis = animationDurationMilliseconds, easing = EaseInOut)

    // Modifier order matters here. shadowBorder comes before clip, so the clip does not cut it.
    // Background and border follow the clip, so they take the rounded shape. Padding comes last,
    // so it insets only the row's children.
    Row(
        modifier = modifier
            .shadowBorder(
                width = animatedFocusedShadowSpread,
                color = animatedFocusedShadowColor,
                shape = searchFieldShape,
            )
            .clip(searchFieldShape)
            .height(LocalSizes.current.size1100)
            .background(color = animatedBackgroundColor)
            .border(
                LocalBorderWidths.current.state.borderSelected,
                animatedSelectionColor,
                searchFieldShape
            )
            .padding(horizontal = LocalSpaces.current.spacing300),
        horizontalArrangement = Arrangement.spacedBy(LocalSpaces.current.spacing200),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so it has no content description.
        LemonadeUi.Icon(
            asset = LemonadeIcons.Search,
            contentDescription = null,
            tint = LocalColors.current.content.contentPrimary
        )

        // The weight takes all width left between the two icons. TopStart stacks the text and the
        // placeholder in the same corner, so the placeholder sits over the empty text.
        Box(
            modifier = Modifier.weight(1f),
            Alignment.TopStart
        ) {
            innerTextField()

            // The placeholder needs both a non-null placeholder and empty input. For example,
            // input "" shows it and input "a" hides it.
            if (placeholder != null) {
                if (input.isEmpty()) {
                    LemonadeUi.Text(
                        text = placeholder,
                        style = LocalTypographies.current.bodyMediumRegular,
                        color = LocalColors.current.content.contentTertiary
                    )
                }
            }
        }

        // The clear button needs text and an enabled field. A disabled field that holds text shows
        // no clear button.
        AnimatedVisibility(
            visible = input.isNotEmpty() && enabled,
            enter = fadeIn(animationSpec = clearButtonAnimationSpec),
            exit = fadeOut(animationSpec = clearButtonAnimationSpec)
        ) {

            // This local source shadows the field's source, so clicks here do not feed the focus
            // state. A null indication removes the press effect.
            val interactionSource = remember { MutableInteractionSource() }

            LemonadeUi.Icon(
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onInputClear,
                ),
                asset = LemonadeIcons.CircleXSolid,
                contentDescription = null,
                tint = LocalColors.current.content.contentSecondary
            )
        }
    }
}

/**
 * The preview parameters choose between "Sample text" and empty input, which shows the
 * placeholder. The no-op onInputChanged keeps the preview static.
 */
@LemonadePreview
@Composable
private fun LemonadeSearchFieldPreview(
    @PreviewParameter(SearchFieldPreviewProvider::class)
    previewData: SearchFieldPreviewData,
) {
    LemonadeUi.SearchField(
        input = if (previewData.withContent) "Sample text" else "",
        onInputChanged = {},
        placeholder = "This is a placeholder",
        enabled = previewData.enabled,
    )
}
