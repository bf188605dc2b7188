/*
 * Logs analytics events whose properties are merged with stored user and default properties, then
 * handed to an event processor that wraps them in an AnalyticsSchema. User and default properties
 * live in atomic references, so each setter swaps or merges a whole map and each event reads the
 * current value of both. Property values of types other than Boolean, String, Long and Double are
 * filtered out before sending.
 */
package com.belrono.telemetry.analytics.internal

import com.belrono.telemetry.analytics.api.Analytics
import com.belrono.telemetry.analytics.api.PropertiesBuilder
import com.belrono.telemetry.core.api.processors.EventProcessor
import kotlinx.atomicfu.atomic
import kotlinx.atomicfu.update

internal class AnalyticsSdk(
    private val processor: EventProcessor,
) : Analytics {
    /**
     * Holds business_id and, if given, user_id; setUserData replaces it wholesale.
     */
    private val userProperties = atomic<Map<String, Any>>(emptyMap())
    private val defaultProperties = atomic<Map<String, Any>>(emptyMap())

    override fun setUserData(
        businessId: String,
        userId: String?
    ) {
        val updatedUserProperties = buildMap {
            put(BUSINESS_ID, businessId)
            userId?.let {
                put(USER_ID, it)
            }
        }
        // Ignores the previous map, so calling with a null userId removes any earlier user_id.
        userProperties.update { updatedUserProperties }
    }

    override fun clearUserData() {
        userProperties.update { emptyMap() }
    }

    override fun setDefaultProperties(block: PropertiesBuilder.() -> Unit) {
        val builder = PropertiesBuilder().apply(block)
        val updatedDefaultProperties = builder.properties
        // Adds to existing defaults, with new values winning on a shared key: {"a" to "x"}
        // followed by {"a" to "y", "b" to "z"} yields a=y, b=z.
        defaultProperties.update { it + updatedDefaultProperties }
    }

    override fun clearDefaultProperties() {
        defaultProperties.update { emptyMap() }
    }

    override fun logEvent(name: String, block: PropertiesBuilder.() -> Unit) {
        val builder = PropertiesBuilder().apply(block)
        val properties = builder.properties
        process(name = name, properties = properties)
    }

    private fun process(
        name: String,
        properties: Map<String, Any>,
    ) {
        // Later maps win: user properties override defaults, defaults override event properties.
        val mergedProperties = toPropertyMap(map = properties) +
                toPropertyMap(map = defaultProperties.value) +
                toPropertyMap(map = userProperties.value)
        // mergedProperties is computed before this call, so user or default data changed
        // afterwards does not alter this event.
        processor.process { eventId, eventTimestamp, applicationId, domainId ->
            AnalyticsSchema(
                eventId = eventId,
                eventTimestamp = eventTimestamp,
                eventName = name,
                eventProperties = mergedProperties,
                applicationId = applicationId,
                domainId = domainId,
            )
        }
    }

    // Values of unsupported types are dropped.
    private fun toPropertyMap(map: Map<String, Any>): Map<String, PropertyValue> =
        buildList {
            // Types are matched exactly, so an Int 5 or a Float is dropped while 5L or 5.0 is
            // kept.
            map.forEach { (k, v) ->
                add(
                    when (v) {
                        is Boolean -> k to PropertyValue.Boolean(v)
                        is String -> k to PropertyValue.String(v)
                        is Long -> k to PropertyValue.Long(v)
                        is Double -> k to PropertyValue.Double(v)
                        else -> return@forEach
                    },
                )
            }
        }.toMap()

    private companion object {
        private const val BUSINESS_ID = "business_id"
        private const val USER_ID = "user_id"
    }
}
