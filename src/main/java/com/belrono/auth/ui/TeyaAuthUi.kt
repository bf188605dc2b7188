package com.belrono.auth.ui

import com.belrono.auth.core.AuthUiStateChangeListener

/**
 * The authentication UI: follows the states of the authentication flow and is hidden when the
 * flow ends.
 */
interface TeyaAuthUi : AuthUiStateChangeListener {
    fun hide()
}
