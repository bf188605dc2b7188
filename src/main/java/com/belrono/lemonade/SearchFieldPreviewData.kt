/*
 * Holds the two flags that describe one search field preview variant.
 */
package com.belrono.lemonade

internal data class SearchFieldPreviewData(
    val withContent: Boolean,
    val enabled: Boolean,
)
