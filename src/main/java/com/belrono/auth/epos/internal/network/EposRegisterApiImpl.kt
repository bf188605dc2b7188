package com.belrono.auth.epos.internal.network

import com.github.michaelbull.result.getOrElse
import com.github.michaelbull.result.coroutines.runSuspendCatching
import com.belrono.auth.epos.UserAccessTokenProvider
import com.belrono.network.httpclient.HttpClientProvider
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Implements EposRegisterApi with a single authenticated JSON POST, wrapping it in a retry for
 * expired access tokens.
 */
internal class EposRegisterApiImpl(
    teyaApiHostUrl: String,
    httpClientProvider: HttpClientProvider,
    private val userAccessTokenProvider: UserAccessTokenProvider,
) : EposRegisterApi {

    /**
     * The client is built once at construction and reused for every register call.
     */
    private val httpClient = httpClientProvider.provide(teyaApiHostUrl)

    override suspend fun register(
        eposInstanceId: String,
        storeId: String,
    ): EposRegisterApi.EposCredentialsDto {
        // The whole request, including decoding the response body, runs inside handlingToken, so a
        // 401 raised by the post is caught there and the block runs again with the new token.
        return handlingToken { userAccessToken ->
            httpClient.post(urlString = "/poslink/v1/epos/register") {
                headers {
                    contentType(ContentType.Application.Json)
                    append(HttpHeaders.Authorization, "Bearer $userAccessToken")
                }

                // The body is a JSON object with two string fields, and eposInstanceId is sent
                // under the epos_external_id key.
                setBody(
                    JsonObject(
                        content = mapOf(
                            "epos_external_id" to JsonPrimitive(eposInstanceId),
                            "store_id" to JsonPrimitive(storeId),
                        )
                    )
                )
            }.body<EposRegisterApi.EposCredentialsDto>()
        }
    }

    // On a 401 response the call is retried once with a force-refreshed token.
    private suspend fun <T> handlingToken(
        forceRefresh: Boolean = false,
        makeCall: suspend (String) -> T,
    ): T {
        val token = userAccessTokenProvider.getToken(forceRefresh)
        // runSuspendCatching turns failures from makeCall into a result value, so the error can be
        // inspected below.
        val result = runSuspendCatching { makeCall(token) }

        return result.getOrElse { error ->
            val is401 = error is ClientRequestException &&
                error.response.status == HttpStatusCode.Unauthorized
            // Any non-401 error propagates unchanged. A 401 on the already-refreshed attempt is
            // also rethrown, so a call runs at most twice: first attempt 401, refreshed attempt
            // 401, then thrown.
            if (!is401 || forceRefresh) {
                throw error
            }
            handlingToken(forceRefresh = true, makeCall)
        }
    }
}
