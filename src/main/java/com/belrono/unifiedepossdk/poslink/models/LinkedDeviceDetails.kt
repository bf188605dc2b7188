package com.belrono.unifiedepossdk.poslink.models

/**
 * The store and terminal that setup linked this device to.
 */
data class LinkedDeviceDetails(val store: Store, val terminal: Terminal)
