package com.belrono.auth.core.internal.commons

/**
 * Fixed Android settings owner name passed when creating the token manager.
 */
internal actual fun platformLocalSettingsOwner(): String = "com.belrono.auth.core.settings"
