package com.belrono.feature.basketdata

/**
 * Amounts are whole cents held as Int, and failures are thrown as BasketDataApiExceptions instead
 * of returned. Calls chain by ID: purchaseTransaction takes the ID returned by createPurchase, and
 * purchaseRefund takes the ID of the transaction being refunded. Every call suspends, so it must
 * run in a coroutine.
 */
interface BasketDataApi {
    /**
     * Create new purchase in the Basket Data backend.
     *
     * @param storeId Store ID
     * @param purchaseData Purchase data
     * @param totalAmount Total purchase amount in cents.
     * @param currency Three letter currency code, e.g. GBP, EUR, USD. See ISO 4217 for details.
     * @param eposInstanceId Optional EPOS instance ID.
     * @return [PurchaseId] if successful.
     * @throws BasketDataApiExceptions
     */
    suspend fun createPurchase(
        storeId: String,
        purchaseData: PurchaseData,
        totalAmount: Int,
        externalRefId: String,
        currency: String,
        eposInstanceId: String? = null,
    ): PurchaseId

    /**
     * Create new transaction for the existing purchase.
     *
     * @param purchaseId ID of a purchase previously created with [createPurchase].
     * @param totalAmount Total transaction amount in cents.
     * @param currency Three letter currency code, e.g. GBP, EUR, USD. See ISO 4217 for details.
     * @param allocatedLineItems Contains line item ID and allocated amount of the line discount and line tax.
     * @param paymentMethod Payment method. Shows customer payment type for the transaction (e.g. cash).
     * @return [BasketTransactionId] if successful.
     * @throws BasketDataApiExceptions
     */
    suspend fun purchaseTransaction(
        purchaseId: String,
        totalAmount: Int,
        currency: String,
        allocatedLineItems: List<AllocatedLineItem>,
        paymentMethod: PurchasePaymentMethod,
    ): BasketTransactionId

    /**
     * Create new refund transaction for the existing purchase.
     *
     * @param transactionId ID of a transaction which should be refunded.
     * @param amount Total transaction amount in cents.
     * @param currency Three letter currency code, e.g. GBP, EUR, USD. See ISO 4217 for details.
     * @param allocatedLineItems Line items to refund.
     * @return [BasketTransactionId] if successful.
     * @throws BasketDataApiExceptions
     */
    suspend fun purchaseRefund(
        transactionId: String,
        amount: Int,
        currency: String,
        allocatedLineItems: List<AllocatedLineItem>?,
    ): BasketTransactionId
}
