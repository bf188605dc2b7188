/*
 * Holds an auth token together with its auth result metadata as one value.
 */
package com.belrono.auth.core.internal.commons

import com.belrono.auth.commons.AuthResultMetadata
import com.belrono.auth.commons.token.AuthToken

internal data class AuthResultData(
    val authToken: AuthToken,
    val authResultMetadata: AuthResultMetadata,
)
