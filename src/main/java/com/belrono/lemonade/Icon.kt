/*
 * Draws Lemonade assets in Compose. Icons go through the Material 3 Icon with a tint, brand logos
 * and country flags go through an untinted Image, and the spinner is sized like a Medium asset.
 * Each asset is loaded with painterResource from its drawableResource and sized as a square using
 * the LemonadeAssetSize.dp mapping at the end of the file.
 */
package com.belrono.lemonade

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belrono.lemonade.core.LemonadeAssetSize
import com.belrono.lemonade.core.LemonadeBrandLogos
import com.belrono.lemonade.core.LemonadeCountryFlags
import com.belrono.lemonade.core.LemonadeIcons
import org.jetbrains.compose.resources.painterResource

/**
 * A Lemonade icon at the given size. An unspecified tint draws the icon in its own colours.
 */
@Composable
fun LemonadeUi.Icon(
    asset: LemonadeIcons,
    contentDescription: String?,
    size: LemonadeAssetSize = LemonadeAssetSize.Medium,
    tint: Color = LocalColors.current.content.contentPrimary,
    modifier: Modifier = Modifier,
) {
    // The default size is Medium, which maps to 20 dp, so an icon drawn without a size is a 20 by
    // 20 dp square.
    Icon(
        painter = painterResource(asset.drawableResource),
        contentDescription = contentDescription,
        modifier = modifier.size(size.dp),
        tint = tint,
    )
}

@Composable
fun LemonadeUi.BrandLogo(
    asset: LemonadeBrandLogos,
    contentDescription: String?,
    size: LemonadeAssetSize,
    modifier: Modifier = Modifier,
) {
    // Uses Image rather than Icon, so the logo is never tinted; unlike Icon, the caller must pass
    // a size.
    Image(painterResource(asset.drawableResource), contentDescription, modifier.size(size.dp))
}

@Composable
fun LemonadeUi.CountryFlag(
    asset: LemonadeCountryFlags,
    contentDescription: String?,
    size: LemonadeAssetSize,
    modifier: Modifier = Modifier,
) {
    Image(painterResource(asset.drawableResource), contentDescription, modifier.size(size.dp))
}

/**
 * An endless loading indicator the size of a Medium asset.
 */
@Composable
fun LemonadeUi.Spinner(
    modifier: Modifier = Modifier,
    color: Color = LocalColors.current.content.contentPrimary,
) {
    // The stroke width is the border50 token from LocalBorderWidths, so it follows the theme's
    // border scale.
    CircularProgressIndicator(
        modifier = modifier.size(LemonadeAssetSize.Medium.dp),
        color = color,
        strokeWidth = LocalBorderWidths.current.base.border50,
    )
}

/**
 * Edge length of an asset: 12, 16, 20, 24, 32, 40 and 48 dp from XSmall up.
 */
val LemonadeAssetSize.dp: Dp
    get() = when (this) {
        // There are seven steps: each grows by 4 dp up to Large and by 8 dp after it.
        LemonadeAssetSize.XSmall -> 12.dp
        LemonadeAssetSize.Small -> 16.dp
        LemonadeAssetSize.Medium -> 20.dp
        LemonadeAssetSize.Large -> 24.dp
        LemonadeAssetSize.XLarge -> 32.dp
        LemonadeAssetSize.XXLarge -> 40.dp
        LemonadeAssetSize.XXXLarge -> 48.dp
    }
