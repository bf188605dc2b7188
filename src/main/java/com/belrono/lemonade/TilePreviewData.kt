package com.belrono.lemonade

import com.belrono.lemonade.core.LemonadeTileVariant

/**
 * ## Lemonade Previews
 *
 * Shared types and previews to visually verify the Tile token recipes across:
 * - Enabled vs disabled state
 * - With vs without addon
 * - Every tile variant
 */
internal data class TilePreviewData(
    val enabled: Boolean,
    val withAddon: Boolean,
    val variant: LemonadeTileVariant,
)
