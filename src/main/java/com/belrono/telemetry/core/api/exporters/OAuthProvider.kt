package com.belrono.telemetry.core.api.exporters

/**
 * Strategy to retrieve the OAuth2.0 credentials.
 */
public sealed interface OAuthProvider {

    /**
     * Uses a provided OAuth2.0's access token.
     */
    public data class AccessToken(public val block: suspend () -> String) : OAuthProvider

    /**
     * Uses a client credentials flow
     * to retrieve an OAuth2.0's access token.
     */
    public data class ClientCredentials(public val block: suspend () -> OAuthClientCredentials) : OAuthProvider
}
