/*
 * Holds the three boolean flags that describe one resource list item preview.
 */
package com.belrono.lemonade

internal data class ResourceListItemPreviewData(
    val withAddonSlot: Boolean, val enabled: Boolean, val supportText: Boolean
)
