/*
 * Four boolean flags that together pick one preview variant.
 */
package com.belrono.lemonade

internal data class ActionListItemPreviewData(
    val voice: Boolean,
    val enabled: Boolean,
    val supportText: Boolean,
    val trailingSlot: Boolean,
)
