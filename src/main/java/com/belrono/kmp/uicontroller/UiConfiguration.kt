package com.belrono.kmp.uicontroller

/**
 * How [UiControllerActivity] lays out the shown UI; passed to it by name in the intent extra.
 */
enum class UiConfiguration {
    /** Full screen in portrait; in landscape a panel on the right side. */
    PortraitUiUsingRightSideMenuIfNeeded,

    /** A centred square modal on large screens; full screen on smaller ones. */
    CenteredUiSquareModalUsingFullScreenIfNeeded,
}
