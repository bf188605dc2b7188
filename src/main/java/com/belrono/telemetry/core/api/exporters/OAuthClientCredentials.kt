/*
 * Immutable bundle of the values needed for an OAuth client credentials flow.
 */
package com.belrono.telemetry.core.api.exporters

public data class OAuthClientCredentials(
    public val accessTokenUrl: String,
    public val clientId: String,
    public val clientSecret: String,
    public val scopes: List<String>,
)
