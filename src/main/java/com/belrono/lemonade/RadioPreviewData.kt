/*
 * Holds one radio button preview case: checked, enabled and optional texts.
 */
package com.belrono.lemonade

internal data class RadioPreviewData(
    val checked: Boolean,
    val label: String?,
    val supportText: String?,
    val enabled: Boolean
)
