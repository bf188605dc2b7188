package com.belrono.unifiedepossdk.poslink.internal.network.dto

/**
 * Printer status of a receipt, with [UNKNOWN] for unmapped values.
 */
internal enum class PrintStatus { NOT_PRINTED, ENQUEUED, PRINTING, PRINTED, FAILED, UNKNOWN }
