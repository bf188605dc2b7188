package com.belrono.lemonade.core

/**
 * Defines the variants of the icon button component.
 *
 * @property Ghost The ghost variant with transparent background, used for rest state and state on hover
 *                 (with color change), state on dark mode by default.
 * @property Subtle The subtle variant with surface background, used for state on hover (with color change),
 *                  state on dark mode on hover (with color change).
 */
enum class LemonadeIconButtonVariant {
    /**
     * Ghost is declared first, so it has ordinal zero and leads entries.
     */
    Ghost,
    Subtle,
}
