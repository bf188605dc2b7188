/*
 * Collects metric tags into a map, normalizing keys and capping lengths.
 */
package com.belrono.telemetry.metrics.api

public class TagsBuilder(
    @PublishedApi
    internal val tags: MutableMap<String, String> = mutableMapOf()
) {
    public fun tag(key: String, value: String): Unit {
        // Keys that match after sanitizing, like "Env" and "env", overwrite earlier values.
        tags[key.sanitizeKey()] = value.sanitizeValue()
    }

    private fun String.sanitizeKey(): String =
        lowercase().take(n = 32)

    private fun String.sanitizeValue(): String =
        take(n = 64)
}
