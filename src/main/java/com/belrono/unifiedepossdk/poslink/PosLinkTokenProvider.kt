package com.belrono.unifiedepossdk.poslink

/**
 * Supplies PosLink access tokens when the integrator manages authentication
 * (`PosLinkSDK.AuthConfig.Delegated`). forceRefresh asks for a new token instead of a cached one.
 */
fun interface PosLinkTokenProvider {
    fun provide(forceRefresh: Boolean, onToken: (String) -> Unit)
}
