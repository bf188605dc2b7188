package com.belrono.auth.core

/**
 * Listener of one authentication: the UI states on the way, then its result.
 */
interface AuthStateChangeListener : AuthUiStateChangeListener, AuthResultCallback
