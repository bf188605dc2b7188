/*
 * Serializable set of entry-mode constants, each read and written as its exact constant name.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal enum class EntryModeDto {
  ECOM,
  EMV_PIN,
  CONTACT_ICC,
  EMV_CONTACTLESS,
  KEYED,
  MAGSTRIPE_SWIPED,
  ON_FILE,
  MAGSTRIPE_FALLBACK,
}
