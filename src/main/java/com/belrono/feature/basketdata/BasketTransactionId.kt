package com.belrono.feature.basketdata

/**
 * Transaction ID within the Basket Data backend.
 */
@JvmInline
value class BasketTransactionId(val value: String)
