package com.belrono.unifiedepossdk.poslink.internal.network

/**
 * Why a PosLink request failed, as [toRequestFailure] classifies it. Only an unexpected server
 * error carries a message.
 */
internal sealed interface RequestFailure {
    data object NetworkError : RequestFailure

    data object AuthRequired : RequestFailure

    data class UnexpectedServerError(val message: String) : RequestFailure
}
