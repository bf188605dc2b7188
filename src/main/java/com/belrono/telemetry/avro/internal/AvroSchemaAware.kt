/*
 * Tracks which Avro schema is in effect while nested values are walked, as a stack whose top is
 * the current schema. The factory seeds the stack with the root, and withSchema pushes a schema
 * for one block and pops it afterwards even if the block throws, so nesting unwinds in order.
 */
package com.belrono.telemetry.avro.internal

import com.belrono.telemetry.avro.api.AvroSchema

interface AvroSchemaAware {
    fun pushSchema(context: AvroSchema)
    fun popSchema(): AvroSchema
    val currentSchema: AvroSchema
    fun <T> withSchema(context: AvroSchema, block: () -> T): T
}

fun AvroSchemaAware(root: AvroSchema): AvroSchemaAware = object : AvroSchemaAware {
    private val schemaStack = ArrayDeque<AvroSchema>()

    init {
        pushSchema(root)
    }

    override val currentSchema: AvroSchema
        get() = schemaStack.last()

    override fun <T> withSchema(context: AvroSchema, block: () -> T): T {
        pushSchema(context)
        try {
            return block()
        } finally {
            popSchema()
        }
    }

    override fun pushSchema(context: AvroSchema) {
        schemaStack.addLast(context)
    }

    // Popping the root as well leaves the stack empty, after which currentSchema throws.
    override fun popSchema(): AvroSchema = schemaStack.removeLast()
}
