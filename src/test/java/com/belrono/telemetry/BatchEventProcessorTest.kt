/*
 * Runs a BatchEventProcessor on runTest's virtual time, with a file Cache in a temporary folder
 * and an exporter that collects what it receives. An event logged through AnalyticsSdk must first
 * be cached, and it is exported only once its batch is old enough; after that its file is removed.
 * runCurrent is called after building the processor and again after logging, so that its
 * coroutines on the StandardTestDispatcher actually run before time is advanced.
 */
package com.belrono.telemetry

import com.belrono.telemetry.analytics.api.Analytics
import com.belrono.telemetry.analytics.internal.AnalyticsSchema
import com.belrono.telemetry.analytics.internal.AnalyticsSdk
import com.belrono.telemetry.cache.api.Cache
import com.belrono.telemetry.core.api.Logger
import com.belrono.telemetry.core.api.exporters.EventSchema
import com.belrono.telemetry.core.internal.processors.BatchEventProcessor
import java.nio.file.Files
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class BatchEventProcessorTest {

    /**
     * Logger that drops every message.
     */
    private val silent = object : Logger {
        override fun logd(block: () -> String) = Unit
        override fun logi(block: () -> String) = Unit
        override fun loge(throwable: Throwable?, block: () -> String) = Unit
    }

    @Test
    fun loggedEventIsCachedThenExportedWhenItsBatchCloses() = runTest {
        val folder = Files.createTempDirectory("telemetry").toOkioPath()
        val cache = Cache.create(FileSystem.SYSTEM, folder, Analytics.serializersModule)
        val exported = mutableListOf<EventSchema>()
        // backgroundScope is cancelled when the test body ends, so the processor's running work
        // doesn't keep runTest from finishing; the timeSource and dispatcher tie its clock to
        // testScheduler.
        val processor = BatchEventProcessor(
            logger = silent,
            applicationId = "app",
            scope = backgroundScope,
            cache = cache,
            exporter = { exported += it },
            timeSource = testScheduler.timeSource,
            dispatcher = StandardTestDispatcher(testScheduler),
        )
        runCurrent()
        AnalyticsSdk(processor).logEvent("opened") { property("screen", "home") }
        runCurrent()

        // A batch younger than a minute stays open.
        advanceTimeBy(31.seconds)
        assertTrue(exported.isEmpty())

        // Virtual time is now 91 seconds after the event was logged, past the one-minute age.
        advanceTimeBy(60.seconds)
        val event = exported.single() as AnalyticsSchema
        assertEquals("opened", event.eventName)
        assertEquals("app", event.applicationId)
        assertEquals(setOf("screen"), event.eventProperties.keys)
        // The exported file is deleted; only the new, empty batch file is left.
        assertEquals(1, FileSystem.SYSTEM.list(folder).size)
    }
}
