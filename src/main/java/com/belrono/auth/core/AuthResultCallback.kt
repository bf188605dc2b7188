/*
 * Receives the outcome of authentication: metadata on success, or an AuthError.
 */
package com.belrono.auth.core

import com.belrono.auth.commons.AuthError
import com.belrono.auth.commons.AuthResultMetadata

interface AuthResultCallback {
    fun onSuccess(authResultMetadata: AuthResultMetadata)
    fun onError(authError: AuthError)
}
