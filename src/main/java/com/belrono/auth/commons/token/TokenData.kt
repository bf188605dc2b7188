/*
 * Holds an access token and an optional ID token, and reads single claims from the ID token's JSON
 * payload.
 */
package com.belrono.auth.commons.token

import kotlin.io.encoding.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

public data class TokenData(
    val accessToken: String,
    val idToken: String?,
) {
    public fun getTokenClaim(claimName: TokenClaimName): String? =
        idToken?.let {
            // Uses the second dot-separated segment; a token without a dot gives null.
            it.split(".")
                .getOrNull(index = 1)
                ?.let { encodedPayloadElement ->
                    try {
                        // Padding may be present or absent.
                        val payloadDecoded = Json.parseToJsonElement(
                            Base64.UrlSafe.withPadding(Base64.PaddingOption.PRESENT_OPTIONAL).decode(encodedPayloadElement).decodeToString(),
                        ).jsonObject

                        // Removes every double quote, so a claim stored as "abc" returns abc.
                        payloadDecoded[claimName.value]
                            ?.toString()
                            ?.replace("\"", "")
                    } catch (e: Exception) {
                        // Bad Base64, bad JSON or a non-object payload gives null instead of
                        // throwing.
                        null
                    }
                }
        }
}
