/*
 * Supplies the Android Settings used by the disk store: a SharedPreferences file with a fixed
 * name, opened in private mode through the shared application object.
 */
package com.belrono.unifiedepossdk.poslink.internal.disk

import android.content.Context
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import com.belrono.appprovider.application

internal fun platformSettings(): Settings {
    return SharedPreferencesSettings(
        delegate = application.getSharedPreferences(
            "com.belrono.unifiedepossdk.poslink.settings",
            Context.MODE_PRIVATE,
        ),
    )
}
