/*
 * Holds one switch preview, with checked and enabled flags plus optional label and support text.
 */
package com.belrono.lemonade

internal data class SwitchPreviewData(
    val checked: Boolean,
    val label: String?,
    val supportText: String?,
    val enabled: Boolean,
)
