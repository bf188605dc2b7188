package com.belrono.unifiedepossdk.poslink.models

/**
 * The card terminal a device is linked to.
 */
interface Terminal {
    val id: String
    val name: String
    val serialNumber: String
}
