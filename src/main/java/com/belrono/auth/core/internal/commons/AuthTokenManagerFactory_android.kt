/*
 * Names the local settings owner under which the token manager keeps its settings.
 */
package com.belrono.auth.core.internal.commons

internal fun platformLocalSettingsOwner(): String = "com.belrono.auth.core.settings"
