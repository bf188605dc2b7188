/*
 * Describes one text field preview case and is private, so it is visible only within this file.
 */
package com.belrono.lemonade

private data class TextFieldPreviewData(
    val enabled: Boolean,
    val error: Boolean,
    val withLeadingIcon: Boolean,
    val withTrailingIcon: Boolean,
    val withOuterContent: Boolean,
    val size: TextFieldSize?,
)
