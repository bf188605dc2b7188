/*
 * Sets the reserved __amplitude flag directly, bypassing the prefix filter in property.
 */
package com.belrono.telemetry.analytics.api

fun PropertiesBuilder.amplitude() {
    properties["__amplitude"] = true
}
