/*
 * Implements the PosLink HTTP API with Ktor: plain REST calls for stores, terminals, payments,
 * refunds, receipts and image printing, plus two server-sent-event streams for payment and print
 * status. Every method sends its request through handlingToken, which gets a bearer token from one
 * of two injected suppliers, runs the request, and on an HTTP 401 retries once with a forced token
 * refresh. Both Ktor clients come from the same provider and point at the same host; the one built
 * with forSSE is used only by the two stream methods. The stream methods return cold flows, so the
 * token fetch and the connection happen again each time a flow is collected.
 */
package com.belrono.unifiedepossdk.poslink.internal.network

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.getOrElse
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

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.sse.SSEClientException
import io.ktor.client.plugins.sse.sse
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import java.util.concurrent.CancellationException

import kotlin.time.Duration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

/**
 * Both token suppliers take a forceRefreshToken flag and return a Result. The user-token supplier
 * is used only by the store and terminal listings; every other call uses the best-available
 * supplier through handlingToken's default.
 */
internal class PosLinkApiImpl(
    private val getUserToken: suspend (forceRefreshToken: Boolean) -> Result<String, TokenRefreshFailure>,
    private val getBestTokenAvailable: suspend (forceRefreshToken: Boolean) -> Result<String, TokenRefreshFailure>,
    teyaApiHostUrl: String,
    internal val httpClientProvider: HttpClientProvider,
) : PosLinkApi {
    /**
     * Built once at construction, so the host is fixed for the life of this instance.
     */
    internal val httpClient: HttpClient = httpClientProvider.provide(host = teyaApiHostUrl)
    internal val sseHttpClient: HttpClient = httpClientProvider.provide(host = teyaApiHostUrl, forSSE = true)

    override suspend fun storesList(): StoresResponseDto {
        // requireUserToken = true makes this call fail with TokenRefreshException when no user
        // token can be obtained, even if another token is available.
        return handlingToken(requireUserToken = true) { token ->
            httpClient.get("/poslink/v1/stores") {
                contentType(ContentType.Application.Json)
                headers {
                    append(HttpHeaders.Authorization, "Bearer $token")
                }
            }.body()
        }
    }

    override suspend fun terminalsList(storeId: String): TerminalsResponseDto {
        return handlingToken(requireUserToken = true) { token ->
            httpClient.get("/poslink/v1/stores/$storeId/terminals") {
                contentType(ContentType.Application.Json)
                headers {
                    append(HttpHeaders.Authorization, "Bearer $token")
                }
            }.body()
        }
    }

    override suspend fun makePayment(
        createPaymentRequestDto: CreatePaymentRequestDto,
        idempotencyKey: PosLinkIdempotencyKey,
    ): CreatePaymentResponseDto {
        // No requireUserToken argument, so the best-available token is used.
        return handlingToken { token ->
            httpClient.post("/poslink/v2/payment-requests") {
                contentType(ContentType.Application.Json)
                headers {
                    append(HttpHeaders.Authorization, "Bearer $token")
                    // The caller's key value is sent verbatim; this method never generates one.
                    append("Idempotency-Key", idempotencyKey.value)
                }
                setBody(createPaymentRequestDto)
            }.body()
        }
    }

    override suspend fun refundPayment(
        refundPaymentRequestDto: RefundPaymentRequestDto,
    ): RefundPaymentResponseDto {
        return handlingToken { token ->
            httpClient.post("/poslink/v1/refunds") {
                contentType(ContentType.Application.Json)
                headers {
                    append(HttpHeaders.Authorization, "Bearer $token")
                }
                setBody(refundPaymentRequestDto)
            }.body()
        }
    }

    override suspend fun retrievePayment(
        paymentRequestId: String,
    ): RetrievePaymentRequestResponseDto {
        return handlingToken { token ->
            httpClient.get("/poslink/v1/payment-requests/$paymentRequestId") {
                contentType(ContentType.Application.Json)
                headers {
                    append(HttpHeaders.Authorization, "Bearer $token")
                }
            }.body()
        }
    }

    override fun paymentRequestStateStream(
        paymentRequestId: String,
    ): Flow<PaymentRequestUpdateEvent> {
        // Nothing runs until collection; inside this builder, this is the FlowCollector that
        // events are emitted into.
        return flow {
            handlingToken(
                requireUserToken = false,
                forceRefresh = false,
                makeCall = { token ->
                    // Full and diff events are decoded by PaymentRequestEventCollector; other event
                    // types are dropped.
                    val collector = this
                    sseHttpClient.sse(
                        urlString = "/poslink/v3/payment-requests/$paymentRequestId:stream",
                        reconnectionTime = Duration.INFINITE,
                        request = {
                            headers {
                                append(HttpHeaders.Authorization, "Bearer $token")
                            }
                        }
                    ) { collectPaymentRequestSse(collector = collector, impl = this@PosLinkApiImpl) }
                },
            )
        }.onEach { event -> logPaymentRequestUpdate(event) }
    }

    override suspend fun cancelPayment(
        paymentRequestId: String
    ) {
        // makeCall returns Unit, so handlingToken's result is discarded.
        handlingToken { token ->
            val response = httpClient.patch("/poslink/v2/payment-requests/$paymentRequestId") {
                contentType(ContentType.Application.Json)
                headers {
                    append(HttpHeaders.Authorization, "Bearer $token")
                }
                // Sent as a raw JSON string rather than a DTO, so the status field must be kept in
                // sync with the server's naming by hand.
                setBody(
                    """
                    {
                      "status": "CANCELLING"
                    }
                    """.trimIndent()
                )
            }

            val response2 = response.bodyAsText()

            // A plain substring check on the raw response text, not parsed JSON. A body containing
            // both "updated_at" and "CANCELLING" passes; a body missing either one throws
            // PaymentAlreadyFinished.
            if (!response2.contains("updated_at") || !response2.contains("CANCELLING")) {
                throw PosLinkApi.PaymentAlreadyFinished()
            }
        }
    }

    override suspend fun printCustomReceipt(
        printRequest: PrintRequestDto
    ): PrintResponseDto {
        return handlingToken { token ->
            httpClient.post("/poslink/v1/receipt-requests") {
                contentType(ContentType.Application.Json)
                headers {
                    append(HttpHeaders.Authorization, "Bearer $token")
                }
                setBody(printRequest)
            }.body()
        }
    }

    override suspend fun printImage(
        storeId: String,
        terminalId: String,
        imageByteArray: ByteArray,
    ): PrintResponseDto {
        // Named arguments here equal the defaults, so this uses the best-available token with no
        // forced refresh.
        return handlingToken(requireUserToken = false, forceRefresh = false) { token ->
            httpClient.submitFormWithBinaryData(
                url = "/poslink/v1/print-requests",
                formData = formData {
                    // The first multipart part is JSON metadata built by string interpolation;
                    // storeId and terminalId go in unchanged, and the print area width is fixed at
                    // 48.
                    append(
                        "print_request_metadata",
                        """
                        {
                            "store_id": "$storeId",
                            "poslink_id": "$terminalId",
                            "source": "PosLink Android SDK",
                            "media_id": "image",
                            "print_area_width": 48
                        }
                        """.trimIndent(),
                        Headers.build { append(HttpHeaders.ContentType, "application/json") }
                    )
                    // The second part carries the raw image bytes, labelled as PNG whatever the
                    // array actually holds.
                    append(
                        "image",
                        imageByteArray,
                        Headers.build {
                            append(HttpHeaders.ContentType, "image/png")
                            append(HttpHeaders.ContentDisposition, "filename=\"image.png\"")
                        }
                    )
                }
            ) {
                // Only Authorization is added; the multipart content type comes from
                // submitFormWithBinaryData.
                headers {
                    append(HttpHeaders.Authorization, "Bearer $token")
                }
            }.body()
        }
    }

    override fun printStatusStream(
        printRequestId: String
    ): Flow<PrintStatusEventDto> {
        return flow {
            handlingToken(
                requireUserToken = false,
                forceRefresh = false,
                makeCall = { token ->
                    val handler = PrintStatusSseHandler(collector = this, impl = this@PosLinkApiImpl)
                    sseHttpClient.sse(
                        urlString = "/poslink/v1/print-requests/$printRequestId:stream",
                        reconnectionTime = Duration.INFINITE,
                        request = {
                            headers {
                                append(HttpHeaders.Authorization, "Bearer $token")
                            }
                        }
                    ) { handler(this) }
                },
            )
        }.onEach { PrintStatusLogger()(it) }
    }


    /**
     * Runs makeCall at most twice. First attempt: forceRefresh = false; a 401 from a
     * ClientRequestException or SSEClientException leads to a recursive call with forceRefresh =
     * true, which fetches a refreshed token. A second 401 throws
     * TokenRefreshException(AuthRequired). Any other throwable is rethrown unchanged.
     */
    @Suppress("SameParameterValue", "UNCHECKED_CAST")
    private suspend fun <T : Any> handlingToken(
        requireUserToken : Boolean = false,
        forceRefresh: Boolean = false,
        makeCall: suspend (String) -> T,
    ): T {
        // The token is fetched outside the try, so a token-supplier failure surfaces as
        // TokenRefreshException immediately and never triggers the 401 retry.
        val token = when (requireUserToken) {
            true -> getValidUserTokenOrThrow(forceRefreshToken = forceRefresh)
            false -> getValidBestAvailableTokenOrThrow(forceRefresh)
        }

        return try {
            makeCall(token)
        } catch (throwable: Throwable) {
            // Rethrown first so that coroutine cancellation is never treated as an HTTP failure or
            // retried; kotlinx.coroutines' CancellationException is this same JVM type.
            if (throwable is CancellationException) {
                throw throwable
            }

            // SSEClientException may carry no response; a null response counts as not 401.
            val is401 = when (throwable) {
                is ClientRequestException -> throwable.response.status == HttpStatusCode.Unauthorized
                is SSEClientException -> throwable.response?.status == HttpStatusCode.Unauthorized
                else -> false
            }

            // A 401 is retried once with a refreshed token
            if (is401 && forceRefresh) {
                // The call was already retried with a refreshed token, so a further 401 means
                // re-authentication is needed.
                throw PosLinkApi.TokenRefreshException(failure = TokenRefreshFailure.AuthRequired)
            } else if (is401) {
                // Keeps the same token kind and makeCall, so the retry returns the same T as the
                // first attempt would have.
                handlingToken(
                    requireUserToken = requireUserToken,
                    forceRefresh = true,
                    makeCall = makeCall,
                )
            } else throw throwable
        }
    }

    /**
     * getOrElse unwraps the token or converts the Err failure into a TokenRefreshException
     * carrying it.
     */
    private suspend fun getValidBestAvailableTokenOrThrow(forceRefreshToken: Boolean = false): String {
        return getBestTokenAvailable(forceRefreshToken)
            .getOrElse { failure ->
            throw PosLinkApi.TokenRefreshException(failure = failure)
        }
    }

    /**
     * Same conversion as the best-available path, but using the user-token supplier, so its
     * failures propagate identically.
     */
    private suspend fun getValidUserTokenOrThrow(forceRefreshToken: Boolean = false): String {
        return getUserToken(forceRefreshToken).getOrElse { failure ->
            throw PosLinkApi.TokenRefreshException(failure = failure)
        }
    }
}
