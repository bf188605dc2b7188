/*
 * Builds a key-value Settings store backed by private SharedPreferences named after the owner,
 * opened from the app-wide application context.
 */
package com.belrono.auth.commons

import android.content.Context
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import com.belrono.appprovider.application

public fun platformSettings(
    localSettingsOwner: String
): Settings {
    val delegate = application.getSharedPreferences(localSettingsOwner, Context.MODE_PRIVATE)!!
    return SharedPreferencesSettings(delegate)
}
