package com.belrono.auth.ui

/**
 * The help that the user opened from the verification screen.
 */
enum class HelpHowTo {
    /** How to scan the QR code. */
    ByScan,

    /** How to verify in the browser. */
    ByBrowser,

    /** The help centre pages. */
    HelpCenter,
}
