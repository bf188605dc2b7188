/*
 * Holds one selection list item preview, made of an item type plus four display flags.
 */
package com.belrono.lemonade

import com.belrono.lemonade.core.SelectListItemType

internal data class SelectionListItemPreviewData(
    val type: SelectListItemType,
    val supportText: Boolean,
    val enabled: Boolean,
    val leading: Boolean,
    val trailing: Boolean
)
