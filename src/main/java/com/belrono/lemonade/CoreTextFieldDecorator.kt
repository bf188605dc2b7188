package com.belrono.lemonade

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Keeps the inner text field so the caller's box content decides where it is placed.
 */
internal class CoreTextFieldDecorator(
    private val textBoxContent: @Composable BoxScope.(@Composable () -> Unit) -> Unit,
    private val innerTextField: @Composable () -> Unit,
) {
    // Renders the text box content inside the decorator's box, handing it the inner text field.
    @Composable
    operator fun invoke(coreTextFieldDecorator: BoxScope) {
        coreTextFieldDecorator.textBoxContent(innerTextField)
    }
}
