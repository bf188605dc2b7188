package com.belrono.unifiedepossdk.poslink.internal.network

import com.belrono.auth.commons.token.TokenRefreshFailure
import com.belrono.unifiedepossdk.poslink.internal.network.dto.CreatePaymentRequestDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.CreatePaymentResponseDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.PrintRequestDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.PrintResponseDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.PrintStatusEventDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.RefundPaymentRequestDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.RefundPaymentResponseDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.RetrievePaymentRequestResponseDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.StoresResponseDto
import com.belrono.unifiedepossdk.poslink.internal.network.dto.TerminalsResponseDto
import kotlinx.coroutines.flow.Flow

/**
 * Implementations throw raw exceptions, and callers convert them with toRequestFailure. Only
 * TokenRefreshException and PaymentAlreadyFinished need specific handling.
 */
internal interface PosLinkApi {
    /**
     * Lists the stores accessible with the current token.
     */
    @Throws(
        PosLinkApi.TokenRefreshException::class,
        // any exception could be thrown to the caller, but those are generic (network/server error)
    )
    suspend fun storesList(): StoresResponseDto

    /**
     * Lists the terminals of a store.
     */
    @Throws(
        PosLinkApi.TokenRefreshException::class,
        // any exception could be thrown to the caller, but those are generic (network/server error)
    )
    suspend fun terminalsList(storeId: String): TerminalsResponseDto

    /**
     * Initiates a payment request. The [idempotencyKey] identifies the request so that it is
     * processed only once.
     */
    @Throws(
        PosLinkApi.TokenRefreshException::class,
        // any exception could be thrown to the caller, but those are generic (network/server error)
    )
    /**
     * Reuse the same idempotencyKey when retrying one payment so it is processed only once. A new
     * payment needs a new key.
     */
    suspend fun makePayment(
        createPaymentRequestDto: CreatePaymentRequestDto,
        idempotencyKey: PosLinkIdempotencyKey,
    ): CreatePaymentResponseDto

    /**
     * Creates a refund for the provided paid payment request dto.
     */
    @Throws(
        PosLinkApi.TokenRefreshException::class,
        // any exception could be thrown to the caller, but those are generic (network/server error)
    )
    suspend fun refundPayment(refundPaymentRequestDto: RefundPaymentRequestDto): RefundPaymentResponseDto

    /**
     * Streams updates of the payment request state.
     */
    @Throws(
        PosLinkApi.TokenRefreshException::class,
        // any exception could be thrown to the caller, but those are generic (network/server error)
    )
    /**
     * Not suspending, so the call only builds the stream. Events may be full snapshots or diffs,
     * and a diff refers to earlier state.
     */
    fun paymentRequestStateStream(paymentRequestId: String): Flow<PaymentRequestUpdateEvent>

    /**
     * Gets the details of the current state of the paymentRequestId
     */
    @Throws(
        PosLinkApi.TokenRefreshException::class,
        // any exception could be thrown to the caller, but those are generic (network/server error)
    )
    suspend fun retrievePayment(paymentRequestId: String): RetrievePaymentRequestResponseDto

    /**
     * Ask to cancel payment
     */
    @Throws(
        PosLinkApi.TokenRefreshException::class,
        PosLinkApi.PaymentAlreadyFinished::class,
        // any exception could be thrown to the caller, but those are generic (network/server error)
    )
    /**
     * toRequestFailure has no branch for PaymentAlreadyFinished. Unless the caller catches it
     * first, it becomes an UnexpectedServerError with a logged warning.
     */
    suspend fun cancelPayment(paymentRequestId: String)

    /**
     * Function for printing the user created receipt
     */
    @Throws(
        PosLinkApi.TokenRefreshException::class,
        // any exception could be thrown to the caller, but those are generic (network/server error)
    )
    suspend fun printCustomReceipt(printRequest: PrintRequestDto): PrintResponseDto

    /**
     * Function for printing the image receipt
     */
    @Throws(
        PosLinkApi.TokenRefreshException::class,
        // any exception could be thrown to the caller, but those are generic (network/server error)
    )
    suspend fun printImage(
        storeId: String,
        terminalId: String,
        imageByteArray: ByteArray,
    ): PrintResponseDto

    /**
     * Function to get print state returned as flow
     */
    @Throws(
        PosLinkApi.TokenRefreshException::class,
        // any exception could be thrown to the caller, but those are generic (network/server error)
    )
    fun printStatusStream(printRequestId: String): Flow<PrintStatusEventDto>

    /**
     * Keeps the original failure so toRequestFailure can map it to AuthRequired, NetworkError or
     * UnexpectedServerError.
     */
    class TokenRefreshException(val failure: TokenRefreshFailure) : Exception("Token refresh failed")

    class PaymentAlreadyFinished : Exception("Payment already finished")
}
