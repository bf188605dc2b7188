/*
 * Each event exposes a Key carrying its Avro schema and topic name.
 */
package com.belrono.telemetry.core.api.exporters

import com.belrono.telemetry.avro.api.AvroSchema

public interface EventSchema {
    public val key: Key

    public interface Key {
        public val avroSchema: AvroSchema
        public val topicName: String
    }
}
