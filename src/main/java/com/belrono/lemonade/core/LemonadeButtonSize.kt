package com.belrono.lemonade.core

/**
 * Defines the sizes of the button component.
 *
 * @property Small The smallest size available for the button component.
 * @property Medium The medium size available for the button component.
 * @property Large The largest size available for the button component.
 */
enum class LemonadeButtonSize {
    /**
     * Declared smallest to largest, so ordinal order follows size.
     */
    Small,
    Medium,
    Large,
}
