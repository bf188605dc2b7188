package com.belrono.telemetry.core.api.processors

/**
 * Event processor interface.
 */
public interface EventProcessor {
    /**
     * Indicates if the event processor is enabled.
     */
    public var enabled: Boolean

    /**
     * Process the event.
     *
     * @param builder The builder that creates the event.
     */
    public fun process(builder: EventBuilder)
}
