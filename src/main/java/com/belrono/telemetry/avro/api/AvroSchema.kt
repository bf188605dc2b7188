/*
 * Models Avro schemas as a sealed tree: composite kinds nest child schemas, and Primitive lists
 * the leaf types.
 */
package com.belrono.telemetry.avro.api

/**
 * Avro schema types according to the Avro specification.
 */
public sealed interface AvroSchema {
    public data class Array(val items: AvroSchema) : AvroSchema
    /**
     * Fields hold only their schemas, kept in list order, with no field names; the vararg
     * constructor collects them into that list.
     */
    public data class Record(val name: String, val fields: List<AvroSchema>) : AvroSchema {
        public constructor(name: String, vararg types: AvroSchema) : this(name, types.toList())
    }
    public data class Enum(val name: String, val symbols: List<String>) : AvroSchema{
        public constructor(name: String, vararg symbols: String) : this(name, symbols.toList())
    }
    public data class Fixed(val name: String, val size: Int) : AvroSchema
    public data class Map(val values: AvroSchema) : AvroSchema
    public data class Union(val types: List<AvroSchema>) : AvroSchema {
        public constructor(vararg types: AvroSchema) : this(types.toList())
    }
    /**
     * Includes BYTES and NULL, which toAvroPrimitiveType never returns.
     */
    public enum class Primitive : AvroSchema {
        BOOLEAN,
        INT,
        LONG,
        FLOAT,
        DOUBLE,
        BYTES,
        STRING,
        NULL,
    }
}
