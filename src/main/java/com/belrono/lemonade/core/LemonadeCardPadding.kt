package com.belrono.lemonade.core

/**
 * Enumeration of available card padding variants in the Lemonade design system.
 *
 * Each variant represents a distinct padding size that can be applied to card components
 * using the Lemonade spacing system.
 */
enum class LemonadeCardPadding {
    /**
     * No padding.
     * Use when the card content should extend to the edges of the card.
     */
    None,

    /**
     * Extra small padding.
     * The smallest padding option for cards with minimal spacing.
     */
    XSmall,

    /**
     * Small padding.
     * Standard small padding suitable for most card layouts.
     */
    Small,

    /**
     * Medium padding.
     * Larger padding option for spacious card layouts.
     */
    Medium,
}
