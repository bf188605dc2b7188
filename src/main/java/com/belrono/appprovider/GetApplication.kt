/*
 * Exposes the lateinit application as a function; calling it before AppProvider has set the
 * property throws.
 */
package com.belrono.appprovider

import android.app.Application

fun getApplication(): Application = application
