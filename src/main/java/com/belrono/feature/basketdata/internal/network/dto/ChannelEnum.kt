/*
 * Enum listing two channel values for network data: in store and online.
 */
package com.belrono.feature.basketdata.internal.network.dto

internal enum class ChannelEnum {
    IN_STORE,
    ONLINE,
}
