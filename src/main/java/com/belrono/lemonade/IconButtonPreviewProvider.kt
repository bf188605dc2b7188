/*
 * Supplies Compose previews with every icon button combination: two enabled states times all
 * LemonadeIconButtonSize entries times all LemonadeIconButtonVariant entries.
 */
package com.belrono.lemonade

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.belrono.lemonade.core.LemonadeIconButtonSize
import com.belrono.lemonade.core.LemonadeIconButtonVariant

private class IconButtonPreviewProvider : PreviewParameterProvider<IconButtonPreviewData> {
    override val values: Sequence<IconButtonPreviewData> = buildAllVariants()

    private fun buildAllVariants(): Sequence<IconButtonPreviewData> = buildList {
        // Enabled is the outer loop, so all enabled combinations come before the disabled ones.
        // The full list is built eagerly, once, when values is initialized.
        listOf(true, false).forEach { enabled ->
            LemonadeIconButtonSize.entries.forEach { size ->
                LemonadeIconButtonVariant.entries.forEach { variant ->
                    add(
                        element = IconButtonPreviewData(
                            size = size,
                            variant = variant,
                            enabled = enabled,
                        )
                    )
                }
            }
        }
    }.asSequence()
}
