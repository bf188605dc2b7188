/*
 * Draws an asset centred on a fully rounded, filled container. The size enum picks the container
 * and asset dimensions through the private dimensions getter. The voice enum picks a matching
 * background and content colour through containerColor and contentColor. All three getters read
 * composition locals, so they are @Composable and only run during composition. The public
 * composable reads each getter once and hands the results to Box and LemonadeUi.Asset.
 */
package com.belrono.lemonade

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.belrono.lemonade.core.LemonadeAsset
import com.belrono.lemonade.core.LemonadeAssetSize
import com.belrono.lemonade.core.SymbolContainerSize
import com.belrono.lemonade.core.SymbolContainerVoice

/**
 * An asset centred in a round container coloured by [voice].
 */
@Composable
fun LemonadeUi.SymbolContainer(
    asset: LemonadeAsset,
    contentDescription: String?,
    voice: SymbolContainerVoice,
    size: SymbolContainerSize,
    modifier: Modifier = Modifier,
) {
    // Read once, so the container and the asset take their sizes from the same dimensions value.
    val dimensions = size.dimensions
    Box(
        modifier = modifier
            .size(dimensions.containerSize)
            .background(voice.containerColor, LocalShapes.current.radiusFull),
        contentAlignment = Alignment.Center,
    ) {
        // The tint comes from the same voice as the background, so the icon and its container
        // always form one of the colour pairs defined below.
        LemonadeUi.Asset(
            asset = asset,
            size = dimensions.lemonadeIconSize,
            contentDescription = contentDescription,
            tint = voice.contentColor,
        )
    }
}

/**
 * This when over the enum is exhaustive, so a new SymbolContainerSize does not compile until it
 * gets a branch here. Medium, for example, gives 40.dp and 20.dp with the Medium asset size and
 * body medium semibold type.
 */
private val SymbolContainerSize.dimensions: SymbolContainerPlatformDimensions
    @Composable get() = when (this) {
        SymbolContainerSize.XSmall -> SymbolContainerPlatformDimensions(
            24.dp, 12.dp, LemonadeAssetSize.XSmall, LocalTypographies.current.bodyXSmallSemiBold,
        )
        SymbolContainerSize.Small -> SymbolContainerPlatformDimensions(
            32.dp, 16.dp, LemonadeAssetSize.Small, LocalTypographies.current.bodySmallSemiBold,
        )
        SymbolContainerSize.Medium -> SymbolContainerPlatformDimensions(
            40.dp, 20.dp, LemonadeAssetSize.Medium, LocalTypographies.current.bodyMediumSemiBold,
        )
        SymbolContainerSize.Large -> SymbolContainerPlatformDimensions(
            48.dp, 24.dp, LemonadeAssetSize.Large, LocalTypographies.current.bodyLargeSemiBold,
        )
        SymbolContainerSize.XLarge -> SymbolContainerPlatformDimensions(
            56.dp, 32.dp, LemonadeAssetSize.XLarge, LocalTypographies.current.headingXSmall,
        )
    }

/**
 * Status voices get subtle backgrounds, and only Brand takes the full bgBrand; that is why its
 * content colour is the on-brand one.
 */
private val SymbolContainerVoice.containerColor: Color
    @Composable get() = when (this) {
        SymbolContainerVoice.Neutral -> LocalColors.current.background.bgNeutralSubtle
        SymbolContainerVoice.Critical -> LocalColors.current.background.bgCriticalSubtle
        SymbolContainerVoice.Warning -> LocalColors.current.background.bgCautionSubtle
        SymbolContainerVoice.Info -> LocalColors.current.background.bgInfoSubtle
        SymbolContainerVoice.Positive -> LocalColors.current.background.bgPositiveSubtle
        SymbolContainerVoice.Brand -> LocalColors.current.background.bgBrand
        SymbolContainerVoice.BrandSubtle -> LocalColors.current.background.bgBrandSubtle
    }

private val SymbolContainerVoice.contentColor: Color
    @Composable get() = when (this) {
        SymbolContainerVoice.Neutral -> LocalColors.current.content.contentPrimary
        SymbolContainerVoice.Critical -> LocalColors.current.content.contentCritical
        SymbolContainerVoice.Warning -> LocalColors.current.content.contentCaution
        SymbolContainerVoice.Info -> LocalColors.current.content.contentInfo
        SymbolContainerVoice.Positive -> LocalColors.current.content.contentPositive
        SymbolContainerVoice.Brand -> LocalColors.current.content.contentOnBrandHigh
        SymbolContainerVoice.BrandSubtle -> LocalColors.current.content.contentBrand
    }
