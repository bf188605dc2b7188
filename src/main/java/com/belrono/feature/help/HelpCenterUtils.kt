/*
 * Builds the help-center address for the current app language by appending a locale folder to a
 * fixed base address.
 */
package com.belrono.feature.help

import com.belrono.applang.utils.getApplicationLanguage

internal fun getHelpCenterUrlForCurrentLanguage(): String {
    val baseUrl = "https://help.paymentsco.example/"
    // Only six languages map to a folder, e.g. "hu" gives "hu_HU/"; any other value, such as "en",
    // leaves the base address unchanged.
    val languageSuffix = when (getApplicationLanguage()) {
        "cs" -> "cs_CZ/"
        "hr" -> "hr_HR/"
        "hu" -> "hu_HU/"
        "is" -> "is_IS/"
        "pt" -> "pt_PT/"
        "sk" -> "sk_SK/"
        else -> ""
    }
    return "$baseUrl$languageSuffix"
}
