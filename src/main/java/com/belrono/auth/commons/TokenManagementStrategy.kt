package com.belrono.auth.commons

/**
 * How the auth SDK keeps the token it obtains.
 */
enum class TokenManagementStrategy {
    /** Token state is stored on the device and refreshed before it expires. */
    PersistedRefreshing,

    /** The token is held in memory only and never refreshed. */
    InMemoryNotManaged,
}
