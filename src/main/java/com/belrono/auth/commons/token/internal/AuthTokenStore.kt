package com.belrono.auth.commons.token.internal

import com.belrono.auth.commons.token.AuthToken

/**
 * Use this interface to implement custom [AuthToken] storage.
 */
interface AuthTokenStore {
  suspend fun saveToken(authToken: AuthToken)
  suspend fun deleteToken()
  /**
   * Null means no token is available.
   */
  suspend fun loadToken(): AuthToken?
}
