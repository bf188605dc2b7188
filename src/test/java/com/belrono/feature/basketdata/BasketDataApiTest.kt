/*
 * Checks the JSON that the basket-data API from initBasketData sends, by running it on a Ktor
 * MockEngine. The engine records each request's path and parsed body in sent, in call order. It
 * answers with a purchase id, or with a transaction id when the path ends in /transactions. The
 * first test creates a purchase and then a payment transaction against the returned id, so sent[0]
 * is the purchase and sent[1] the transaction.
 */
package com.belrono.feature.basketdata

import com.belrono.network.httpclient.KtorConfig
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.toByteArray
import io.ktor.http.HttpHeaders
import io.ktor.http.headersOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

class BasketDataApiTest {

    /**
     * Filled by the mock engine, one entry per request in the order sent; each body must parse as
     * a JSON object, or jsonObject throws inside the handler.
     */
    private val sent = mutableListOf<Pair<String, JsonObject>>()

    private val api = initBasketData(
        KtorConfig(MockEngine { request ->
            sent += request.url.encodedPath to
                Json.parseToJsonElement(request.body.toByteArray().decodeToString()).jsonObject
            val json = headersOf(HttpHeaders.ContentType, "application/json")
            if (request.url.encodedPath.endsWith("/transactions")) {
                respond("""{"purchase_transaction_id":"t-1"}""", headers = json)
            } else {
                respond("""{"purchase_id":"p-1"}""", headers = json)
            }
        }),
        userAgent = null,
        isProductionEnv = false,
    )

    /**
     * Builds a line of two units at a gross price of 500, with a line discount of 100 and a total
     * of 900 (2 × 500 − 100); the tax amount is chosen per call and may be null.
     */
    private fun line(id: String, type: PurchaseLineType, tax: Int?) = LineItem(
        Product("n-$id", null, id, "cat", null, unitGrossPrice = 500, unitNetPrice = null, taxRate = null),
        type, quantity = 2.0, lineDiscountAmount = 100, lineTaxAmount = tax, lineTotalAmount = 900,
    )

    @Test
    fun purchaseThenPaymentTransactionAreSentForTheBasket() = runBlocking {
        val basket = PurchaseData(
            listOf(line("a", PurchaseLineType.Product, 20), line("b", PurchaseLineType.Tip, null)),
            listOf(DiscountItem("SUMMER", null, 50)),
        )
        // 1800 is the basket total, two lines of 900 each.
        val purchaseId = api.createPurchase("store-1", basket, 1800, "tx-1", "EUR", eposInstanceId = "till-3")
        assertEquals(PurchaseId("p-1"), purchaseId)

        val (path, purchase) = sent[0]
        assertEquals("/basket-data/v1/purchases", path)
        assertEquals("EPOS_SDK", purchase["source_system"]!!.jsonPrimitive.content)
        assertEquals("tx-1", purchase["external_reference_id"]!!.jsonPrimitive.content)
        // Lines without tax count as zero; the discount total sums the line discounts.
        assertEquals(20, purchase["total_tax_amount"]!!.jsonPrimitive.content.toInt())
        // Each line carries a 100 discount, so two lines give 200; the SUMMER code's 50 does not
        // enter this total.
        assertEquals(200, purchase["total_discount_amount"]!!.jsonPrimitive.content.toInt())
        val lines = purchase["lines"]!!.jsonArray
        // Line types are sent as upper-case names, in the order the lines were given.
        assertEquals(listOf("PRODUCT", "TIP"), lines.map { it.jsonObject["purchase_line_type"]!!.jsonPrimitive.content })
        assertEquals("SUMMER", purchase["discounts"]!!.jsonArray[0].jsonObject["code"]!!.jsonPrimitive.content)

        // The purchase id from the first response is passed on, and it reappears in the
        // transaction path checked below.
        val transactionId = api.purchaseTransaction(
            purchaseId.value, 1800, "EUR", listOf(AllocatedLineItem("a", 2.0, 900, 20)), PurchasePaymentMethod.CARD,
        )
        assertEquals(BasketTransactionId("t-1"), transactionId)
        val (transactionPath, transaction) = sent[1]
        assertEquals("/basket-data/v1/purchases/p-1/transactions", transactionPath)
        assertEquals("PAYMENT", transaction["transaction_type"]!!.jsonPrimitive.content)
        assertEquals("CARD", transaction["payment_method"]!!.jsonPrimitive.content)
        assertEquals("EUR", transaction["total_amount"]!!.jsonObject["currency"]!!.jsonPrimitive.content)
    }

    @Test
    fun embeddedEposIsTheSourceAndNoTaxTotalIsSentWithoutTaxes() = runBlocking {
        val basket = PurchaseData(listOf(line("b", PurchaseLineType.Service, null)), emptyList())
        // Unlike "till-3" in the other test, this instance id makes EMBEDDED_EPOS the source
        // system.
        api.createPurchase("store-1", basket, 900, "tx-2", "EUR", eposInstanceId = "@@com.belrono.embedded.epos@@x")

        val purchase = sent.single().second
        assertEquals("EMBEDDED_EPOS", purchase["source_system"]!!.jsonPrimitive.content)
        // With no line carrying tax, the total is sent as JSON null rather than 0; when only some
        // lines lack tax, those count as zero instead.
        assertEquals(JsonNull, purchase["total_tax_amount"])
    }
}
