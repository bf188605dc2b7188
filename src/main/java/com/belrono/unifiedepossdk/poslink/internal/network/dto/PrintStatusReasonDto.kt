/*
 * Optional reason carried by a print status event, such as OUT_OF_PAPER.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

enum class PrintStatusReasonDto { TIMEOUT, BUSY, OUT_OF_PAPER, OVERHEATED, COVER_OPEN, LOW_BATTERY, OTHER }
