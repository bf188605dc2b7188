/*
 * Holds one combination of size, variant and enabled state that is fed to icon button previews.
 */
package com.belrono.lemonade

import com.belrono.lemonade.core.LemonadeIconButtonSize
import com.belrono.lemonade.core.LemonadeIconButtonVariant

internal data class IconButtonPreviewData(
    val size: LemonadeIconButtonSize,
    val variant: LemonadeIconButtonVariant,
    val enabled: Boolean
)
