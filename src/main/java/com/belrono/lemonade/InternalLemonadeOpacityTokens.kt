/*
 * Supplies fixed alpha values through the LemonadeOpacity contract, as Float fractions from 0 to
 * 1, split into a base scale and values for interaction states.
 */
package com.belrono.lemonade

internal class InternalLemonadeOpacityTokens : LemonadeOpacity {
    /**
     * Each token name gives a percent, so opacity5 is 0.05 and opacity100 is 1.
     */
    override val base: LemonadeOpacity.Base = object : LemonadeOpacity.Base {
        override val opacity0: Float = 0.0f
        override val opacity5: Float = 0.05f
        override val opacity10: Float = 0.1f
        override val opacity20: Float = 0.2f
        override val opacity30: Float = 0.3f
        override val opacity40: Float = 0.4f
        override val opacity50: Float = 0.5f
        override val opacity60: Float = 0.6f
        override val opacity70: Float = 0.7f
        override val opacity80: Float = 0.8f
        override val opacity90: Float = 0.9f
        override val opacity100: Float = 1f
    }

    /**
     * Pressed and disabled reuse the base values of opacity20 and opacity40.
     */
    override val state: LemonadeOpacity.State = object : LemonadeOpacity.State {
        override val opacityPressed: Float = 0.2f
        override val opacityDisabled: Float = 0.4f
    }
}
