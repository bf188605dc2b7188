package com.belrono.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Design system theme
 */
object TeyaTheme {

    /**
     * Retrieves the current [TeyaColors] at the call site's position in the hierarchy.
     */
    val colors: TeyaColors
        /**
         * Read-only getter over a composition local. It resolves to the nearest provided value and
         * adds no restart group.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalTeyaColor.current

    /**
     * Retrieves the current [TeyaTypography] at the call site's position in the hierarchy.
     */
    val typography: TeyaTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalTeyaTypography.current
}
