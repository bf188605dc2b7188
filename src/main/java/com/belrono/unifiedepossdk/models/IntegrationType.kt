/*
 * Lists the two integration modes, visible only inside this module.
 */
package com.belrono.unifiedepossdk.models

internal enum class IntegrationType {
    PosLink, AllInOne
}
