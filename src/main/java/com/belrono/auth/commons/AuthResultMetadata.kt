/*
 * Holds data attached to an authentication result, which is only a user code.
 */
package com.belrono.auth.commons

data class AuthResultMetadata(
    val userCode: String
)
