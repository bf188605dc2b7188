package com.belrono.lemonade

import androidx.compose.runtime.Stable

/**
 * Interface for opacity values in the Lemonade theme
 */
@Stable
interface LemonadeOpacity {
    /**
     * Base opacity values from 0 to 100%
     */
    val base: Base

    /**
     * State-specific opacity values
     */
    val state: State

    /**
     * Interface for base opacity levels
     */
    @Stable
    interface Base {
        /**
         * Uneven steps: opacity5 sits between 0 and 10, then tens up to opacity100.
         */
        val opacity0: Float
        val opacity5: Float
        val opacity10: Float
        val opacity20: Float
        val opacity30: Float
        val opacity40: Float
        val opacity50: Float
        val opacity60: Float
        val opacity70: Float
        val opacity80: Float
        val opacity90: Float
        val opacity100: Float
    }

    /**
     * Interface for interactive state opacity values
     */
    @Stable
    interface State {
        /**
         * Separate from the base scale so state opacities can vary independently.
         */
        val opacityPressed: Float
        val opacityDisabled: Float
    }
}
