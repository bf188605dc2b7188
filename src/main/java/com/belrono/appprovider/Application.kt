package com.belrono.appprovider

import android.app.Application

/** The running [Application], set by [AppProvider] when the process starts. */
lateinit var application: Application
