package com.belrono.lemonade.core

/**
 * Defines the variants of the button component.
 *
 * @property Primary The primary variant with solid background and high contrast, used for primary actions.
 * @property Secondary The secondary variant with outline border and transparent background, used for secondary actions.
 * @property Neutral The neutral variant with surface background, used for neutral actions.
 * @property CriticalSubtle The critical subtle variant with subtle error background and emphasized text color, used for critical actions.
 * @property CriticalSolid The critical solid variant with solid error background, used for critical actions.
 * @property Special The special variant with artificial intelligence gradient background, used for special actions.
 */
enum class LemonadeButtonVariant {
    /**
     * Adding or reordering entries shifts ordinals and entries order. Any exhaustive when over
     * this enum must also gain a branch for a new entry.
     */
    Primary,
    Secondary,
    Neutral,
    CriticalSubtle,
    CriticalSolid,
    Special,
}
