/*
 * Inline wrapper for a transaction id string, kept a distinct type from PurchaseId although both
 * hold a String.
 */
package com.belrono.feature.basketdata

@JvmInline
value class PurchaseTransactionId(val value: String)
