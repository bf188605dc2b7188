/*
 * Routes any LemonadeAsset to the composable for its kind. Icons go to Icon, which also takes the
 * tint, while brand logos and flags go to their own renderers, which take no tint. A missing
 * description is filled in for logos and flags only, so icons can still be drawn with a null
 * description.
 */
package com.belrono.lemonade

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.belrono.lemonade.core.LemonadeAsset
import com.belrono.lemonade.core.LemonadeAssetSize
import com.belrono.lemonade.core.LemonadeBrandLogos
import com.belrono.lemonade.core.LemonadeCountryFlags
import com.belrono.lemonade.core.LemonadeIcons

/**
 * Tint defaults to Color.Unspecified and is forwarded only in the icon branch, so it has no effect
 * on logos or flags.
 */
@Composable
public fun LemonadeUi.Asset(
    asset: LemonadeAsset,
    size: LemonadeAssetSize,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
) {
    when (asset) {
        is LemonadeIcons -> {
            LemonadeUi.Icon(
                asset,
                contentDescription,
                size,
                tint,
                modifier,
            )
        }

        // Logos and flags fall back to their enum name when no description is given
        is LemonadeBrandLogos -> {
            // For example, Visa with a null description is rendered with the description "Visa".
            LemonadeUi.BrandLogo(
                asset,
                contentDescription ?: asset.name,
                size,
                modifier,
            )
        }

        is LemonadeCountryFlags -> {
            LemonadeUi.CountryFlag(
                asset,
                contentDescription ?: asset.name,
                size,
                modifier,
            )
        }
    }
}
