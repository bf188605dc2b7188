/*
 * Fixed set of five source-system constants, with no extra data or behavior.
 */
package com.belrono.feature.basketdata.internal.network.dto

internal enum class SourceSystemEnum {
    EMBEDDED_EPOS, EPOS_SDK, E_COMMERCE, MANUAL, OTHER
}
