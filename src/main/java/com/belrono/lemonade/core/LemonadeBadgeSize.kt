package com.belrono.lemonade.core

/**
 * Defines the visual size variants for badge components.
 *
 * Each size provides different dimensions to accommodate various visual hierarchy needs
 * within the Lemonade design system.
 */
enum class LemonadeBadgeSize {
    /** Extra small badge size - for compact UI elements. */
    XSmall,
    /** Small badge size - for standard status indicators. */
    Small,
}
