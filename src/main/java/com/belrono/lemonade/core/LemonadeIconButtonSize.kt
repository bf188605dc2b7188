package com.belrono.lemonade.core

/**
 * Sizes for Lemonade icon buttons.
 *
 * @property Large Large icon button size.
 * @property Medium Medium icon button size.
 * @property Small Small icon button size.
 */
enum class LemonadeIconButtonSize {
    /**
     * Declared largest first, the reverse of LemonadeButtonSize, so ordinals run in opposite
     * directions.
     */
    Large,
    Medium,
    Small,
}
