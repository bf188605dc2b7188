/*
 * Holds a single AuthToken in memory and never refreshes it. manageToken replaces it, cleanUp
 * clears it, and every query reports the token's data only while its expiry is still in the
 * future. Otherwise queries return null or AuthRequired.
 */
package com.belrono.auth.commons.token.internal

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.belrono.auth.commons.token.AuthToken
import com.belrono.auth.commons.token.AuthTokenManager
import com.belrono.auth.commons.token.TokenData
import com.belrono.auth.commons.token.TokenRefreshFailure

class InMemoryNotManagedTokenManager : AuthTokenManager {

  private var expiringToken: AuthToken? = null

  override fun getCurrentTokenDataIfValid(): TokenData? {
    val token = expiringToken?.expiringToken
    // A missing token makes the comparison null, not true, so absent and expired tokens both yield
    // null.
    return if (token?.isValid() == true) {
      TokenData(token.accessToken, token.idToken)
    } else {
      null
    }
  }

  override suspend fun isManagingToken(): Boolean = getCurrentTokenDataIfValid() != null

  override suspend fun getValidToken(forceRefresh: Boolean): Result<TokenData, TokenRefreshFailure> {
    // forceRefresh is ignored here.
    return getCurrentTokenDataIfValid()?.let { Ok(it) } ?: Err(TokenRefreshFailure.AuthRequired)
  }

  override fun manageToken(token: AuthToken?) {
    expiringToken = token
  }

  override fun cleanUp() {
    expiringToken = null
  }
}
