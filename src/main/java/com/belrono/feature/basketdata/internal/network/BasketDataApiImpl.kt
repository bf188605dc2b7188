/*
 * Sends basket purchases, payment transactions and refunds to a basket-data HTTP service. Domain
 * inputs become request DTOs, and the ids in the responses are wrapped in domain types. A single
 * HTTP client is built at construction. Each call builds its DTO, posts it as JSON with the
 * request builder passed through the provider's httpRequestBuilder, and deserializes the reply.
 * The PurchaseId from createPurchase is what purchaseTransaction expects, and purchaseRefund takes
 * the id from its own path segment.
 */
package com.belrono.feature.basketdata.internal.network

import com.belrono.feature.basketdata.AllocatedLineItem
import com.belrono.feature.basketdata.BasketDataApi
import com.belrono.feature.basketdata.BasketTransactionId
import com.belrono.feature.basketdata.PurchaseData
import com.belrono.feature.basketdata.PurchaseId
import com.belrono.feature.basketdata.PurchasePaymentMethod
import com.belrono.feature.basketdata.internal.network.dto.AllocatedLineItemDto
import com.belrono.feature.basketdata.internal.network.dto.Amount
import com.belrono.feature.basketdata.internal.network.dto.ChannelEnum
import com.belrono.feature.basketdata.internal.network.dto.CreatePurchaseDto
import com.belrono.feature.basketdata.internal.network.dto.CreatePurchaseResponseDto
import com.belrono.feature.basketdata.internal.network.dto.DiscountItemDto
import com.belrono.feature.basketdata.internal.network.dto.LineItemDto
import com.belrono.feature.basketdata.internal.network.dto.PaymentMethodEnumDto
import com.belrono.feature.basketdata.internal.network.dto.PurchaseDto
import com.belrono.feature.basketdata.internal.network.dto.PurchaseTransactionResponseDto
import com.belrono.feature.basketdata.internal.network.dto.RefundBasketDto
import com.belrono.feature.basketdata.internal.network.dto.SourceSystemEnum
import com.belrono.feature.basketdata.internal.network.dto.SplitTypeEnumDto
import com.belrono.feature.basketdata.internal.network.dto.TransactionTypeEnumDto
import com.belrono.network.httpclient.HttpClientProvider
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class BasketDataApiImpl(
    val httpClientProvider: HttpClientProvider,
    val isProductionEnv: Boolean,
) : BasketDataApi {
    /**
     * The client is created once, when the object is constructed, and reused by every call.
     * isProductionEnv picks the host, and each request path is relative to that host.
     */
    private val httpClient = httpClientProvider.provide(
        host = if (isProductionEnv) "api.basket.example" else "api.basket-staging.example",
    )

    // Instance ids starting with this prefix belong to the embedded EPOS
    private val embeddedEposInstanceIdPrefix = "@@com.belrono.embedded.epos@@"

    override suspend fun createPurchase(
        storeId: String,
        purchaseData: PurchaseData,
        totalAmount: Int,
        externalRefId: String,
        currency: String,
        eposInstanceId: String?,
    ): PurchaseId {
        // sourceSystem is EMBEDDED_EPOS only when eposInstanceId starts with the prefix. For
        // example, "@@com.belrono.embedded.epos@@till-3" gives EMBEDDED_EPOS, while a null id or
        // any other id gives EPOS_SDK.
        val createPurchaseDto = CreatePurchaseDto(
            storeId = storeId,
            sourceSystem = if (eposInstanceId?.startsWith(embeddedEposInstanceIdPrefix) == true) {
                SourceSystemEnum.EMBEDDED_EPOS
            } else {
                SourceSystemEnum.EPOS_SDK
            },
            externalReferenceId = externalRefId,
            channel = ChannelEnum.IN_STORE,
            currency = currency,
            totalAmount = totalAmount,
            // The tax total is only sent when at least one line item carries a tax amount
            totalTaxAmount = purchaseData.lineItems.takeIf {
                // Example: line taxes of 100, null and 50 give 150, with null counted as 0. If
                // every line is null, or the list is empty, the total is null. The discount total
                // sums every line, so an empty list gives 0.
                it.any { item -> item.lineTaxAmount != null }
            }?.sumOf { it.lineTaxAmount ?: 0 },
            totalDiscountAmount = purchaseData.lineItems.sumOf { it.lineDiscountAmount },
            lines = purchaseData.lineItems.map { LineItemDto.fromDomain(it) },
            discounts = purchaseData.discountItems.map { DiscountItemDto.fromDomain(it) },
        )
        // One string is used both as the request URL and as the path passed to httpRequestBuilder,
        // so the two cannot drift apart.
        val urlSuffix = "/basket-data/v1/purchases"
        // The JSON body is read as CreatePurchaseResponseDto. If the body does not fit that type,
        // body throws and no PurchaseId is returned.
        val response = httpClient.post(
            urlString = urlSuffix,
            block = {
                contentType(ContentType.Application.Json)
                httpClientProvider.httpRequestBuilder(this, urlSuffix)
                setBody(createPurchaseDto)
            },
        ).body<CreatePurchaseResponseDto>()
        return PurchaseId(response.purchaseId)
    }

    override suspend fun purchaseTransaction(
        purchaseId: String,
        totalAmount: Int,
        currency: String,
        allocatedLineItems: List<AllocatedLineItem>,
        paymentMethod: PurchasePaymentMethod,
    ): BasketTransactionId {
        // The transaction type is always PAYMENT and the split is always NONE. totalAmount and
        // currency travel together in one Amount object.
        val purchaseBasketDto = PurchaseDto(
            transactionType = TransactionTypeEnumDto.PAYMENT,
            lines = allocatedLineItems.map { AllocatedLineItemDto.fromDomain(it) },
            totalAmount = Amount(totalAmount, currency),
            paymentMethod = paymentMethod.toDto(),
            splitType = SplitTypeEnumDto.NONE,
        )
        val response = httpClient.post(
            urlString = "/basket-data/v1/purchases/$purchaseId/transactions",
            block = {
                contentType(ContentType.Application.Json)
                httpClientProvider.httpRequestBuilder(this, "/basket-data/v1/purchases/:purchase_id/transactions")
                setBody(purchaseBasketDto)
            },
        ).body<PurchaseTransactionResponseDto>()
        return BasketTransactionId(response.purchaseTransactionId)
    }

    override suspend fun purchaseRefund(
        transactionId: String,
        amount: Int,
        currency: String,
        allocatedLineItems: List<AllocatedLineItem>?,
    ): BasketTransactionId {
        // When allocatedLineItems is null, lines stays null rather than becoming an empty list.
        // The refund then carries only its total.
        val refundBasketDto = RefundBasketDto(
            lines = allocatedLineItems?.map { AllocatedLineItemDto.fromDomain(it) },
            totalAmount = Amount(amount, currency),
        )
        // The refund reply is parsed with the same response DTO as a payment, and its
        // purchaseTransactionId becomes the returned BasketTransactionId.
        val response = httpClient.post(
            urlString = "/basket-data/v1/purchases/$transactionId/refunds",
            block = {
                contentType(ContentType.Application.Json)
                httpClientProvider.httpRequestBuilder(this, "/basket-data/v1/purchases/:transaction_id/refunds")
                setBody(refundBasketDto)
            },
        ).body<PurchaseTransactionResponseDto>()
        return BasketTransactionId(response.purchaseTransactionId)
    }

    /**
     * Because when is used as an expression here, it must be exhaustive. A new
     * PurchasePaymentMethod value needs its own branch before this code compiles.
     */
    private fun PurchasePaymentMethod.toDto() = when (this) {
        PurchasePaymentMethod.CASH -> PaymentMethodEnumDto.CASH
        PurchasePaymentMethod.CARD -> PaymentMethodEnumDto.CARD
        PurchasePaymentMethod.VOUCHER -> PaymentMethodEnumDto.VOUCHER
        PurchasePaymentMethod.OTHER -> PaymentMethodEnumDto.OTHER
    }
}
