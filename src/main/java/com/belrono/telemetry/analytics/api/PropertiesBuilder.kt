/*
 * Collects event properties into one map. Names are lowercased and cut to 128 characters, string
 * values are cut to 256, and names with the double-underscore prefix are dropped.
 */
package com.belrono.telemetry.analytics.api

/**
 * Internal so code in this module, such as amplitude(), can write reserved keys directly.
 */
class PropertiesBuilder(
    internal val properties: MutableMap<String, Any> = mutableMapOf()
) {
    fun property(name: String, value: Boolean) {
        if (name.startsWith(INTERNAL_PROPERTY_NAME_PREFIX)) return
        properties[sanitizeName(name)] = value
    }

    fun property(name: String, value: String) {
        if (name.startsWith(INTERNAL_PROPERTY_NAME_PREFIX)) return
        properties[sanitizeName(name)] = sanitizeValue(value)
    }

    fun property(name: String, value: Long) {
        if (name.startsWith(INTERNAL_PROPERTY_NAME_PREFIX)) return
        properties[sanitizeName(name)] = value
    }

    fun property(name: String, value: Double) {
        if (name.startsWith(INTERNAL_PROPERTY_NAME_PREFIX)) return
        properties[sanitizeName(name)] = value
    }

    /**
     * Lowercasing runs before the cut, so "User_ID" and "user_id" land on the same key and the
     * later value wins.
     */
    private fun sanitizeName(name: String): String =
        name
            .lowercase()
            .take(MAX_PROPERTY_NAME_LENGTH)

    private fun sanitizeValue(value: String): String =
        value.take(MAX_STRING_PROPERTY_VALUE_LENGTH)
}

private const val INTERNAL_PROPERTY_NAME_PREFIX = "__"
private const val MAX_PROPERTY_NAME_LENGTH = 128
private const val MAX_STRING_PROPERTY_VALUE_LENGTH = 256
