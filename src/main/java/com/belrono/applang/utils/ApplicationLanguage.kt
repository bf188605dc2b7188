package com.belrono.applang.utils

import androidx.core.os.ConfigurationCompat
import com.belrono.appprovider.application

/** ISO 639 code of the language the app's resources use now, e.g. "cs". */
fun getApplicationLanguage(): String =
    ConfigurationCompat.getLocales(application.resources.configuration)[0]!!.language
