/*
 * Batches telemetry events through cache files and exports each file. `process` stamps each event
 * and puts it in an unbounded channel. One coroutine writes the channel's events to the current
 * batch file and rolls to a new file when a scheduler loop signals. A second coroutine reads each
 * cached file, exports its events and deletes the file. Both coroutines start in `init` and run in
 * the supplied scope.
 */
package com.belrono.telemetry.core.internal.processors

import com.belrono.telemetry.cache.api.Cache
import com.belrono.telemetry.core.api.Logger
import com.belrono.telemetry.core.api.exporters.EventExporter
import com.belrono.telemetry.core.api.exporters.EventSchema
import com.belrono.telemetry.core.api.processors.EventBuilder
import com.belrono.telemetry.core.api.processors.EventProcessor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Clock
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.PolymorphicSerializer
import okio.Path
import okio.Path.Companion.toPath

public class BatchEventProcessor(
    private val logger: Logger,
    private val applicationId: String,
    private val scope: CoroutineScope,
    private val cache: Cache,
    private val exporter: EventExporter,
    private val clock: Clock = Clock.System,
    private val timeSource: TimeSource = TimeSource.Monotonic,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : EventProcessor, CoroutineScope {

    override var enabled: Boolean
        get() = isEnabled.value
        set(value) {
            isEnabled.value = value
        }

    private val isEnabled = MutableStateFlow(value = true)
    private val sink = Channel<EventSchema>(capacity = Channel.UNLIMITED)

    init {
        processEvents()
        exportEvents()
    }

    override fun process(builder: EventBuilder) {
        // The event is built before the enabled check, so the builder runs even while disabled.
        val event = builder(Uuid.random(), clock.now(), applicationId, null)
        if (!isEnabled.value) return
        // With unlimited capacity this send never has to wait for room.
        sink.trySendBlocking(event)
        logger.logd { "Processing event: $event" }
    }

    /**
     * A fresh random UUID per batch keeps file names distinct.
     */
    internal fun generateFileName(): Path = "${Uuid.random()}".toPath(normalize = true)

    private fun processEvents(): Job = launch {
        val scheduler = Channel<Unit>()
        val eventsStream = sink.receiveAsFlow()

        var timeMark = timeSource.markNow()
        // `size` and `timeMark` are read by the scheduler loop and reset when a batch closes.
        var size = 0L

        // Starts a new batch right away, then whenever the current one is full or old enough
        launch {
            // The scheduler channel has no buffer, so each send waits until the collector takes
            // the signal. This first one opens the initial batch.
            scheduler.send(Unit)
            while (isActive) {
                // For example, 50 written events trigger a rollover at the next 30-second tick. So
                // do 3 events once a minute has passed since the last batch closed. An empty batch
                // never rolls over.
                if (size >= MAX_BATCH_SIZE || (size > 0 && timeMark.elapsedNow() >= MAX_BATCH_DELAY)) {
                    scheduler.send(Unit)
                    logger.logd { "Scheduling batch to be exported" }
                }
                delay(SCHEDULER_DELAY)
            }
        }

        // Each scheduling signal cancels the running batch, which closes its file, and opens a new one
        scheduler
            .consumeAsFlow()
            .collectLatest {
                // `collectLatest` cancels the previous block on each signal, and that runs its
                // `onCompletion`.
                val writer = cache.writer(path = generateFileName())
                // `receiveAsFlow` lets each new batch collect the same channel again. Events wait
                // in the channel between batches.
                eventsStream
                    .onEach { event ->
                        runCatching { writer.write(EVENT_SCHEMA_SERIALIZER, event) }
                            .onSuccess { size++ }
                            .onFailure { logger.loge(it) { "An error occurred while caching events" } }
                    }
                    .onCompletion {
                        writer.close()
                        timeMark = timeSource.markNow()
                        // The reset makes the scheduler measure age and size from the new batch.
                        size = 0L
                        logger.logi { "Batch closed and scheduled to be exported" }
                    }
                    .collect()
            }
    }

    private fun exportEvents(): Job = launch {
        cache.cachedFiles
            .onEach { path ->
                runCatching {
                    // The whole file is read back as one list of events.
                    cache.reader(path).use { reader -> reader.read(EVENT_SCHEMA_SERIALIZER) }
                        .also { events ->
                            exporter.export(events)
                            // The file is deleted only after the export returns, so a failed
                            // export leaves it cached.
                            cache.delete(path)
                        }
                }.onSuccess {
                    logger.logi { "Events exported successfully" }
                }.onFailure {
                    // Cancellation is rethrown so that cancelling the scope stops the collector
                    // instead of being logged.
                    if (it is CancellationException) throw it
                    logger.loge(it) { "An error occurred while exporting events" }
                }
            }
            .flowOn(dispatcher)
            .collect()
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private companion object {
        /**
         * The batch size counts only successful writes.
         */
        private const val MAX_BATCH_SIZE = 50
        private val SCHEDULER_DELAY = 30.seconds
        private val MAX_BATCH_DELAY = 1.minutes
        private val EVENT_SCHEMA_SERIALIZER =
            PolymorphicSerializer<EventSchema>(EventSchema::class)
    }
}
