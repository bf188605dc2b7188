package com.belrono.lemonade.core

/**
 * Defines the asset size system used across the Lemonade design system.
 *
 * Each size corresponds to specific visual dimensions and is used as a parameter
 * in asset-related components such as icons, illustrations, and brand logos.
 * The size system ensures consistent visual hierarchy and scaling throughout the design system.
 */
enum class LemonadeAssetSize {
    /** Extra small size for minimal visual presence, typically used in compact layouts. */
    XSmall,

    /** Small size for subtle visual elements that should not compete with surrounding content. */
    Small,

    /** Medium size for standard visual elements with balanced presence. */
    Medium,

    /** Large size for prominent visual elements that draw attention. */
    Large,

    /** Extra large size for significant visual impact, suitable for hero sections. */
    XLarge,

    /** 2X large size for maximum visual impact in critical areas. */
    XXLarge,

    /** 3X large size for exceptional visual impact, typically used in full-screen or hero contexts. */
    XXXLarge,
}
