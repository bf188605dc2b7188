/*
 * Uploads a PNG receipt image, together with the store and terminal identifiers, as a multipart
 * POST authorized by a bearer token, then decodes the reply into a print response.
 */
package com.belrono.unifiedepossdk.poslink.internal.network

import com.belrono.unifiedepossdk.poslink.internal.network.dto.PrintResponseDto
import com.belrono.unifiedepossdk.poslink.internal.setup.logger

import io.ktor.client.call.body
import io.ktor.client.request.forms.FormPart
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.headers
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.utils.io.core.writeFully

import kotlinx.io.Buffer

internal class PrintImageRequest(
  private val imageByteArray: ByteArray,
  private val impl: PosLinkApiImpl,
  private val storeId: String,
  private val terminalId: String
) {
  suspend operator fun invoke(
    token: String
  ): PrintResponseDto {
    logger.i("Uploading image of size ${imageByteArray.size} bytes")
    // preparePost only builds the request; nothing is sent until execute is called on the last
    // line.
    val statement = impl.httpClient.preparePost("/poslink/v1/receipt-requests") {
      setBody(
        MultiPartFormDataContent(
          formData {
            append("store_id", storeId)
            append("terminal_id", terminalId)

            appendInput(
              "image",
              Headers.build {
                // The image part is labelled as PNG without checking what the bytes contain.
                append(HttpHeaders.ContentDisposition, "filename=image.png")
                append(HttpHeaders.ContentType, ContentType.Image.PNG.toString())
              }
            ) {
              // Whenever the body of this part is produced, a new buffer is filled from the whole
              // array, which leaves imageByteArray unchanged.
              val buffer = Buffer()
              buffer.writeFully(imageByteArray)
              buffer
            }
          }
        )
      )
      headers {
        // The caller passes the token on each call, and it is sent as given after the Bearer
        // prefix.
        append("Authorization", "Bearer $token")
      }
    }
    // execute sends the request, and body converts the reply to PrintResponseDto; it throws if the
    // reply cannot be converted.
    return statement.execute().body<PrintResponseDto>()
  }
}
