/*
 * Pins down the Avro binary form that Avro.Default produces for a small record, and the form the
 * event exporter posts for analytics events. The first test encodes Rec against a hand-built
 * AvroSchema, compares the result with expected bytes and decodes it back to an equal value. The
 * second wires the exporter to a Ktor MockEngine that keeps the last request's path and body. It
 * exports the same AnalyticsSchema twice and expects both records back to back in one body.
 */
package com.belrono.telemetry

import com.belrono.telemetry.analytics.api.Analytics
import com.belrono.telemetry.analytics.internal.AnalyticsSchema
import com.belrono.telemetry.analytics.internal.PropertyValue
import com.belrono.telemetry.avro.api.Avro
import com.belrono.telemetry.avro.api.AvroSchema
import com.belrono.telemetry.core.internal.exporters.hyrule.HyruleApi
import com.belrono.telemetry.core.internal.exporters.hyrule.HyruleEventExporter
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respondOk
import io.ktor.client.engine.mock.toByteArray
import kotlin.time.Instant
import kotlin.uuid.Uuid
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class AvroAndHyruleExportTest {

    @Serializable
    enum class Kind { A, B }

    @Serializable
    @SerialName("test.Rec")
    data class Rec(val id: Int, val name: String, val note: String?, val values: List<Long>, val kind: Kind)

    /**
     * Schema fields are positional, one per Rec property in declaration order; the nullable note
     * is a union with string first, so null is its branch 1.
     */
    private val recSchema = AvroSchema.Record(
        "test.Rec",
        AvroSchema.Primitive.INT,
        AvroSchema.Primitive.STRING,
        AvroSchema.Union(AvroSchema.Primitive.STRING, AvroSchema.Primitive.NULL),
        AvroSchema.Array(AvroSchema.Primitive.LONG),
        AvroSchema.Enum("test.Kind", "A", "B"),
    )

    /**
     * Takes ints so that literals above 0x7F can be written; toByte keeps the low eight bits of
     * each.
     */
    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    @Test
    fun encodesKnownRecordAndDecodesItBack() {
        // 150 needs two varint bytes and "hé" three UTF-8 bytes; values mixes a positive and a
        // negative long so that both signs go through the zigzag encoding.
        val rec = Rec(id = 150, name = "hé", note = null, values = listOf(1, -1), kind = Kind.B)
        val expected = bytes(
            0xAC, 0x02, // zigzag varint 150
            0x06, 0x68, 0xC3, 0xA9, // 3 UTF-8 bytes "hé"
            0x02, // union branch 1 = null
            0x04, 0x02, 0x01, 0x00, // array block of 2: 1, -1, end
            0x02, // enum symbol B
        )
        val encoded = Avro.Default.encodeToByteArray(recSchema, Rec.serializer(), rec)
        assertArrayEquals(expected, encoded)
        assertEquals(rec, Avro.Default.decodeFromByteArray(recSchema, Rec.serializer(), encoded))

        // A present note takes the union's string branch, and an empty list leaves only the
        // array's end marker; the exact bytes and the round trip are checked again.
        val withNote = rec.copy(note = "x", values = emptyList())
        val encodedWithNote = Avro.Default.encodeToByteArray(recSchema, Rec.serializer(), withNote)
        assertArrayEquals(bytes(0xAC, 0x02, 0x06, 0x68, 0xC3, 0xA9, 0x00, 0x02, 0x78, 0x00, 0x02), encodedWithNote)
        assertEquals(withNote, Avro.Default.decodeFromByteArray(recSchema, Rec.serializer(), encodedWithNote))
    }

    @Test
    fun hyruleExporterPostsEachTopicsRecordsAsAvro() = runBlocking {
        var path: String? = null
        var body: ByteArray? = null
        val engine = MockEngine { request ->
            path = request.url.encodedPath
            body = request.body.toByteArray()
            respondOk()
        }
        // The exporter gets the serializers it needs for AnalyticsSchema from
        // Analytics.serializersModule.
        val exporter = HyruleEventExporter(HyruleApi(HttpClient(engine)), Analytics.serializersModule)
        val event = AnalyticsSchema(
            eventId = Uuid.parse("00000000-0000-0000-0000-000000000001"),
            eventTimestamp = Instant.fromEpochSeconds(1),
            eventName = "x",
            eventProperties = mapOf("k" to PropertyValue.Long(5)),
            applicationId = "a",
            domainId = null,
        )
        // Both events go into a single call, so one request carries both records.
        exporter.export(listOf(event, event))

        // Events are posted to an Avro ingest path whose last segment names the analytics topic.
        assertEquals("/byod/v2/ingest/avro/saltdata-platform-hyrule-byod-telemetry-analytics-v2", path)
        // The event id and the timestamp are written as text, each after its length prefix; the
        // remaining fields follow in the order of the AnalyticsSchema constructor arguments.
        val record = bytes(0x48) + "00000000-0000-0000-0000-000000000001".encodeToByteArray() +
            bytes(0x28) + "1970-01-01T00:00:01Z".encodeToByteArray() +
            bytes(0x02, 0x78) + // event name
            bytes(0x02, 0x02, 0x6B, 0x04, 0x0A, 0x00) + // map {"k": long branch (2) 5}
            bytes(0x02, 0x61) + // application id
            bytes(0x02) // domain id null
        // Nothing separates the two records; the body is the two encodings concatenated.
        assertArrayEquals(record + record, body)
    }
}
