/*
 * Lets callers show composable UI with a chosen layout configuration, and hide it again.
 */
package com.belrono.kmp.uicontroller

import androidx.compose.runtime.Composable

interface UiController {

    fun hideUi()

    fun showUi(uiConfiguration: UiConfiguration = UiConfiguration.PortraitUiUsingRightSideMenuIfNeeded, ui: @Composable () -> Unit)

}
