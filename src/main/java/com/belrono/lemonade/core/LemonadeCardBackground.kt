package com.belrono.lemonade.core

/**
 * Enumeration of available card background variants in the Lemonade design system.
 *
 * Each variant represents a distinct background style that can be applied to card components
 * to convey different semantic meanings or visual hierarchy levels.
 */
enum class LemonadeCardBackground {
    /**
     * Default background variant with surface color.
     * This is the standard card background used for most use cases.
     */
    Default,

    /**
     * Subtle background variant with subtle surface color.
     * This variant provides a more muted background appearance, suitable for contexts
     * where less visual emphasis is desired.
     */
    Subtle,
}
