/*
 * Backend printer status of a receipt, matching PrintStatus without UNKNOWN.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

enum class PrintStatusDto { NOT_PRINTED, ENQUEUED, PRINTING, PRINTED, FAILED }
