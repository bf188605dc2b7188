/*
 * Inline wrapper that types a purchase id string, so it isn't mixed up with other string ids.
 */
package com.belrono.feature.basketdata

@JvmInline
value class PurchaseId(val value: String)
