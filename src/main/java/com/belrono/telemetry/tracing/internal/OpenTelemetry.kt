/*
 * Builds the OpenTelemetry SDK used for tracing: the tracer provider labels spans with the given
 * service name, samples spans and passes every ended span to OpenTelemetryProcessor, which
 * forwards it to the EventProcessor. Spans can also be sent over OTLP gRPC when asked for.
 */
package com.belrono.telemetry.tracing.internal

import com.belrono.telemetry.core.api.processors.EventProcessor

import io.opentelemetry.api.OpenTelemetry
import io.opentelemetry.api.baggage.propagation.W3CBaggagePropagator
import io.opentelemetry.api.trace.propagation.W3CTraceContextPropagator
import io.opentelemetry.context.propagation.ContextPropagators
import io.opentelemetry.context.propagation.TextMapPropagator
import io.opentelemetry.exporter.otlp.trace.OtlpGrpcSpanExporter
import io.opentelemetry.sdk.OpenTelemetrySdk
import io.opentelemetry.sdk.resources.Resource
import io.opentelemetry.sdk.trace.SdkTracerProvider
import io.opentelemetry.sdk.trace.export.SimpleSpanProcessor
import io.opentelemetry.sdk.trace.samplers.Sampler

/**
 * Trace context and baggage are both injected into and extracted from carriers by one composite
 * W3C propagator.
 */
internal fun initOpenTelemetrySdk(
    serviceName: String,
    otlpExporterEnabled: Boolean,
    otlpExporterEndpoint: String?,
    processor: EventProcessor,
): OpenTelemetry =
    OpenTelemetrySdk.builder()
        .setTracerProvider(initSdkTracerProvider(serviceName, otlpExporterEnabled, otlpExporterEndpoint, processor))
        .setPropagators(
            ContextPropagators.create(TextMapPropagator.composite(W3CTraceContextPropagator.getInstance(), W3CBaggagePropagator.getInstance())),
        )
        .build()

/**
 * A ratio of 1.0 samples every root span, while child spans follow their parent's sampled flag; an
 * unsampled remote parent therefore yields spans that OpenTelemetryProcessor drops in onEnd.
 */
private fun initSdkTracerProvider(
    serviceName: String,
    otlpExporterEnabled: Boolean,
    otlpExporterEndpoint: String?,
    processor: EventProcessor,
): SdkTracerProvider =
    SdkTracerProvider.builder()
        .setResource(
            Resource.getDefault().toBuilder()
                .put("service.name", serviceName)
                .build(),
        )
        .setSampler(Sampler.parentBased(Sampler.traceIdRatioBased(1.0)))
        .addSpanProcessor(OpenTelemetryProcessor(processor))
        .apply {
            // Both conditions are needed, so enabling export with a null endpoint adds no exporter
            // and raises no error.
            if (otlpExporterEnabled && otlpExporterEndpoint != null) {
                // SimpleSpanProcessor exports each span as soon as it ends, one export per span,
                // with no batching.
                addSpanProcessor(
                    SimpleSpanProcessor.create(
                        OtlpGrpcSpanExporter.builder().setEndpoint(otlpExporterEndpoint).build(),
                    ),
                )
            }
        }
        .build()
