/*
 * Supplies Compose previews with button configurations. For each variant and each size it yields
 * three cases, so the total is three times the number of variants times the number of sizes.
 */
package com.belrono.lemonade

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.belrono.lemonade.core.LemonadeButtonSize
import com.belrono.lemonade.core.LemonadeButtonVariant

internal data class ButtonPreviewData(
    val leadingIcon: Boolean,
    val trailingIcon: Boolean,
    val variant: LemonadeButtonVariant,
    val size: LemonadeButtonSize,
    val enabled: Boolean,
    val loading: Boolean,
)

/**
 * Every variant at every size, enabled with icons, then disabled and loading without.
 */
internal class ButtonPreviewProvider : PreviewParameterProvider<ButtonPreviewData> {
    /**
     * The list is built once, eagerly, and then wrapped as a sequence; entries are ordered by
     * variant, then size, then the three states.
     */
    override val values: Sequence<ButtonPreviewData> = buildList {
        for (variant in LemonadeButtonVariant.entries) {
            for (size in LemonadeButtonSize.entries) {
                // Only this enabled, non-loading case shows both icons; the disabled and loading
                // cases below show none.
                add(ButtonPreviewData(true, true, variant, size, enabled = true, loading = false))
                add(ButtonPreviewData(false, false, variant, size, enabled = false, loading = false))
                add(ButtonPreviewData(false, false, variant, size, enabled = true, loading = true))
            }
        }
    }.asSequence()
}
