/*
 * Holds the single asset size used by one spinner preview.
 */
package com.belrono.lemonade

import com.belrono.lemonade.core.LemonadeAssetSize

internal data class SpinnerPreviewData(
    val size: LemonadeAssetSize
)
