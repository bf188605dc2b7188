/*
 * Starts from a device that is already linked and runs payments, cancellation, receipts, refunds,
 * telemetry, the settings screen and the page's bank-card bridge against TeyaPosLinkCloud.
 * linkedDevice saves a valid user token and the linking details to disk, resets the singletons,
 * selects teya-poslink in the preferences and waits for TeyaPosLink's setup to report success. The
 * payment, setup and refund listeners all add to one outcomes queue. next drains that queue while
 * idling the main looper, so each assertion takes the next outcome in arrival order. startCloud
 * changes JVM-wide HTTPS settings, which stopCloud restores after each test.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.teya.poslink

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.belrono.appprovider.AppProvider
import com.belrono.auth.commons.crypto.AndroidCryptoApi
import com.belrono.auth.commons.time.EpochSeconds
import com.belrono.auth.commons.token.AuthToken
import com.belrono.auth.commons.token.ExpiringToken
import com.belrono.auth.commons.token.internal.AuthTokenDiskStore
import com.belrono.auth.epos.internal.AuthCredentialsDiskStore
import com.belrono.unifiedepossdk.models.GatewayPaymentId
import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableStore
import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableStoreAddress
import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableTerminal
import com.belrono.unifiedepossdk.poslink.internal.disk.PosLinkLinkingDetailsDiskStore
import com.lanvozo.sfsidebarapplication.MainActivity
import com.lanvozo.sfsidebarapplication.MainApplication
import com.lanvozo.sfsidebarapplication.R
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.PaymentStatusListener
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.RefundStatusListener
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorSetupListener
import com.lanvozo.sfsidebarapplication.misc.ServerGuard
import com.lanvozo.sfsidebarapplication.ui.settings.BankCardSettingsFragment
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceBankcard
import com.lanvozo.stubs.stockserver.RefusingStockServer
import com.lanvozo.stubs.terminals.TeyaPosLinkCloud
import java.io.File
import java.security.KeyStore
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/**
 * Teya PosLink jobs from where the app starts them (the page's bank-card bridge, the bank-card
 * settings, TerminalVendorManager and TeyaPosLink as the bridge and the spinner call them), against
 * the TeyaPosLinkCloud stand-in. The SDK's hosts and HTTPS are fixed, so the JVM's HTTPS proxy
 * setting leads every call into the stand-in, whose test certificate the test trust store holds.
 * The device starts linked (store, terminal and a user token saved as an earlier setup leaves them).
 */
@RunWith(RobolectricTestRunner::class)
class TeyaPosLinkTest {

    private lateinit var cloud: TeyaPosLinkCloud
    private lateinit var context: Context
    /**
     * One queue serves every listener, so a late or extra outcome from one step would be read by
     * the next call to next.
     */
    private val outcomes = LinkedBlockingQueue<String>()
    private val savedProperties = HashMap<String, String?>()
    /**
     * Captured before startCloud swaps the default factory, so stopCloud can restore it.
     */
    private val savedSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()

    @Before
    fun linkedDevice() {
        // The provider has to be installed before AndroidCryptoApi encrypts the stored token.
        TestAndroidKeyStore.install()
        cloud = startCloud(savedProperties)

        Robolectric.setupContentProvider(AppProvider::class.java, "com.lanvozo.sfsidebarapplication.belrono.appprovider")
        context = ApplicationProvider.getApplicationContext()
        // Writes what a finished setup leaves behind: a token issued by the cloud, valid for one
        // hour both as duration and as expiry time, and the chosen store and terminal. Unconfined
        // dispatchers start the saves on this thread inside runBlocking.
        runBlocking {
            AuthTokenDiskStore("com.belrono.auth.core.settings", AndroidCryptoApi(), Dispatchers.Unconfined).saveToken(
                AuthToken(
                    ExpiringToken(cloud.issueAccessToken(), null, 1.hours, EpochSeconds(System.currentTimeMillis() / 1000 + 3600)),
                    "refresh",
                ),
            )
            PosLinkLinkingDetailsDiskStore(Dispatchers.Unconfined).apply {
                saveStore(SerializableStore("store-1", "Teszt bolt", SerializableStoreAddress("Budapest", "HU", "Fő utca 1", null, "1011")))
                saveTerminal(SerializableTerminal("terminal-1", "Pult", "SN0001"))
            }
        }
        // The singletons are reset after the disk state is written, so the new instances read it.
        for (singleton in listOf(TerminalVendorManager::class.java, TeyaPosLink::class.java, ServerGuard::class.java)) {
            ReflectionHelpers.setStaticField(singleton, "instance", null)
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("cardpayment_enabled", true)
            .putString("cardpayment_vendor", "teya-poslink")
            .putString("cardpayment_after_success", "nothing")
            .commit()
        // The bank-card bridge refuses payments while the licence check reports EXPIRED.
        ServerGuard.getInstance(context).setServerStatus(ServerGuard.ServerGuardStatus.ACTIVE)
        TerminalVendorManager.getInstance(context).setPaymentListener(object : PaymentStatusListener {
            override fun onPaymentSuccess(message: String?) { outcomes.add("success") }
            override fun onPaymentCanceled(message: String?) { outcomes.add("canceled") }
            override fun onPaymentProcessingFailed() { outcomes.add("processing failed") }
            override fun onPaymentCommunicationFailed() { outcomes.add("communication failed") }
        })
        // Setup must report linked before any test starts, and its callback goes into the same
        // queue as the payment outcomes.
        TeyaPosLink.getInstance(context).setup(object : TerminalVendorSetupListener {
            override fun onSuccess() { outcomes.add("linked") }
            override fun onFailure() { outcomes.add("setup failed") }
        })
        assertEquals("linked", next())
    }

    @After
    fun stopCloud() {
        savedProperties.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
        HttpsURLConnection.setDefaultSSLSocketFactory(savedSocketFactory)
        cloud.close()
    }

    private fun next(): String {
        val deadline = System.currentTimeMillis() + 20_000
        // Main-looper work runs only when idled, so each round idles and then waits up to 50 ms
        // for an outcome; after 20 s it returns no answer for the assertion to show.
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            outcomes.poll(50, TimeUnit.MILLISECONDS)?.let { return it }
        }
        return "no answer"
    }

    private fun startPayment(amount: Double) {
        val manager = TerminalVendorManager.getInstance(context)
        manager.obtainVendorFromSettings()
        // Confirms that the stored vendor was mapped to teya-poslink before a payment is started
        // on it.
        assertEquals("teya-poslink", manager.focusedVendor.vendorName)
        manager.startPayment(amount)
    }

    @Test
    fun cancelStopsAPaymentWaitingForTheCard() {
        // Keeps the payment waiting for a card, so it is still running when it is cancelled.
        cloud.holdCards()
        startPayment(900.0)
        val deadline = System.currentTimeMillis() + 20_000
        // Waits until a request containing :stream reaches the cloud, so the cancel targets a
        // payment the cloud already holds; after 20 s the loop gives up and the asserts decide.
        while (cloud.received.none { it.contains(":stream") } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        TerminalVendorManager.getInstance(context).focusedVendor.cancelPaymentIfRunning()

        assertEquals("canceled", next())
        assertTrue(cloud.received.any { it.startsWith("PATCH /poslink/v2/payment-requests/") && it.contains("CANCELLING") })
    }

    @Test
    fun paidSaleGetsTheMerchantReceiptPrinted() {
        // Turns receipt printing on with only the merchant copy selected.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("cardpayment_print_receipt", true)
            .putStringSet("print_options", setOf("merchant"))
            .commit()
        startPayment(2000.0)

        assertEquals("success", next())
        val deadline = System.currentTimeMillis() + 20_000
        // The main looper is not idled here; the print request is awaited only by polling what the
        // cloud received.
        while (cloud.received.none { it.startsWith("GET /poslink/v1/print-requests/") } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        val receipts = cloud.received.filter { it.startsWith("POST /poslink/v1/receipt-requests ") }
        assertEquals(1, receipts.size)
        // The store name and street come from the linking details saved in linkedDevice, and the
        // amount is matched as the JSON string "2000 Ft"; the card, AID and MID lines are matched
        // as plain text.
        for (line in listOf("Teszt bolt", "Fő utca 1", "Kereskedő példánya", "\"2000 Ft\"", "Visa Debit ****4242", "AID: A0000000031010", "MID: M-store-1")) {
            assertTrue("$line in ${receipts[0]}", receipts[0].contains(line))
        }
        assertTrue(receipts[0].contains("\"terminal_id\":\"terminal-1\""))
        assertTrue(cloud.received.any { it.startsWith("GET /poslink/v1/print-requests/") && it.contains(":stream") })
    }

    @Test
    fun refundsArePaidUpToTheSaleAmount() {
        startPayment(1500.0)
        assertEquals("success", next())
        val vendor = TeyaPosLink.getInstance(context)
        vendor.setRefundStatusListener(object : RefundStatusListener {
            override fun onRefundSuccess() { outcomes.add("refunded") }
            override fun onRefundFailed() { outcomes.add("refund failed") }
            override fun onDeclined() { outcomes.add("declined") }
            override fun onCancelled() { outcomes.add("cancelled") }
            override fun onAmountExceed() { outcomes.add("amount exceeds") }
            override fun onInvalidPaymentId() { outcomes.add("invalid payment id") }
            override fun onNetworkError() { outcomes.add("network error") }
        })
        // single fails unless the cloud recorded exactly one payment, the sale made above.
        val payment = GatewayPaymentId(cloud.gatewayPaymentIds.single())

        vendor.refundPayment(payment, 1000, null)
        assertEquals("refunded", next())
        vendor.refundPayment(payment, 1000, "HUF")
        // The first refund took 1000 of the 1500 sale, so another 1000 would make 2000 in total
        // and must be reported as exceeding the amount.
        assertEquals("amount exceeds", next())
        // An id the cloud never issued must end in the invalid-payment-id callback.
        vendor.refundPayment(GatewayPaymentId("unknown"), 100, "HUF")
        assertEquals("invalid payment id", next())
        // The accepted refund must have reached the cloud with the sale's gateway id and the
        // amount 1000 as passed.
        assertTrue(cloud.received.any { it.startsWith("POST /poslink/v1/refunds ") && it.contains("\"gateway_payment_id\":\"${payment.id}\"") && it.contains("\"amount\":1000") })
    }

    @Test
    fun telemetryOfARunIsUploadedAsAvroAtTheNextStart() {
        startPayment(1200.0)
        assertEquals("success", next())
        // The events wait in the SDK's cache files until their batch closes, or until the next start
        // of the app (a new SDK) finds them; the upload needs the machine credentials of the linked EPOS.
        waitUntil { cloud.received.any { it.startsWith("POST /poslink/v1/epos/register ") } }
        // A fresh instance followed by a new setup plays the part of the next start of the app.
        ReflectionHelpers.setStaticField(TeyaPosLink::class.java, "instance", null)
        TeyaPosLink.getInstance(context).setup(object : TerminalVendorSetupListener {
            override fun onSuccess() { outcomes.add("linked") }
            override fun onFailure() { outcomes.add("setup failed") }
        })
        assertEquals("linked", next())

        // Waits for an ingest upload; each entry maps a topic to the raw Avro bytes.
        waitUntil { cloud.ingested.isNotEmpty() }
        val (topic, avro) = cloud.ingested.entries.first()
        assertTrue(topic, topic.startsWith("saltdata-platform-hyrule-byod-telemetry-analytics-v2 "))
        // Binary Avro records: each starts with its event id as a 36-character string (length 0x48
        // zig-zag), and the event name follows as length-prefixed UTF-8.
        assertEquals(0x48, avro[0].toInt())
        // Avro writes a string's length zig-zag encoded, so the 15 characters of payment_started
        // give the prefix byte 30; every offset is searched rather than a fixed one.
        val name = byteArrayOf(30) + "payment_started".toByteArray()
        assertTrue((0..avro.size - name.size).any { i -> name.indices.all { avro[i + it] == name[it] } })
        // The upload uses a client-credentials token whose scope has its slash URL-encoded as %2F.
        assertTrue(cloud.received.any { it.startsWith("POST /oauth/v2/oauth-token ") && it.contains("grant_type=client_credentials&scope=hyrule%2Fingest") })
    }

    @Test
    @Config(application = MainApplication::class)
    fun settingsShowTheLinkedDeviceThenUnlinkAndClearTheLogin() {
        RefusingStockServer(0).use { stock ->
            val activity = startApp(stock)
            Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_bankcardSettings)
            shadowOf(Looper.getMainLooper()).idle()
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
            val settings = host.childFragmentManager.primaryNavigationFragment as BankCardSettingsFragment
            fun summary(key: String) = settings.findPreference<Preference>(key)!!.summary.toString()
            assertEquals("Teszt bolt", summary("cardpayment_teya_store_name"))
            // The saved address with city Budapest, country HU, street Fő utca 1, a null part and
            // postcode 1011 shows as HU 1011 Budapest Fő utca 1, with the null part left out.
            assertEquals("HU 1011 Budapest Fő utca 1", summary("cardpayment_teya_store_address"))
            assertEquals("Pult", summary("cardpayment_teya_terminal_type"))
            assertEquals("SN0001", summary("cardpayment_teya_terminal_sn"))

            // The store summary changes at once on click, while the linking details are cleared in
            // the background; hence the wait for hasWorkingSetup to turn false.
            settings.findPreference<Preference>("cardpayment_teya_disconnect_device")!!.performClick()
            assertEquals("Nincs csatlakoztatott eszköz", summary("cardpayment_teya_store_name"))
            waitUntil { !TeyaPosLink.getInstance(context).hasWorkingSetup() }
            assertNull(runBlocking { PosLinkLinkingDetailsDiskStore(Dispatchers.Unconfined).getTerminal() })

            val tokens = AuthTokenDiskStore("com.belrono.auth.core.settings", AndroidCryptoApi(), Dispatchers.Unconfined)
            val machine = AuthCredentialsDiskStore(AndroidCryptoApi())
            // Unlinking leaves the user token in place.
            assertNotNull(runBlocking { tokens.loadToken() })
            // The linked device registered itself as an EPOS of its store in the background.
            waitUntil { runBlocking { machine.loadCredentials() }?.storeId == "store-1" }
            assertTrue(cloud.received.any { it.startsWith("POST /poslink/v1/epos/register ") && it.contains("\"store_id\":\"store-1\"") })
            // Clearing authentication must remove both the user token and the machine credentials.
            settings.findPreference<Preference>("cardpayment_teya_clear_authentication")!!.performClick()
            waitUntil { runBlocking { tokens.loadToken() == null && machine.loadCredentials() == null } }
        }
    }

    @Test
    @Config(application = MainApplication::class)
    fun pagePaysByCardThroughTheBridge() {
        RefusingStockServer(0).use { stock ->
            val activity = startApp(stock)
            // Setup success sends the linked terminal to the stock check, which the refusing stand-in disables.
            waitUntil { ServerGuard.getInstance(context).serverStatus == ServerGuard.ServerGuardStatus.EXPIRED }
            // Set back only after the stock check has turned it EXPIRED, so that check no longer
            // stands in the way of the payment.
            ServerGuard.getInstance(context).setServerStatus(ServerGuard.ServerGuardStatus.ACTIVE)
            // The bridge is the object registered on the WebView as the bankcardInterface
            // JavaScript interface, so the call goes through the same object the page uses.
            val bridge = shadowOf(activity.findViewById<WebView>(R.id.webview)).getJavascriptInterface("bankcardInterface") as WebInterfaceBankcard

            bridge.startBankPayment(1500.0)

            val success = activity.getString(R.string.payment_success)
            // Success is detected by the latest dialog showing the app's payment_success text
            // anywhere in its view tree.
            waitUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && success in texts(it.window!!.decorView) } == true }
            // single also asserts that exactly one payment request was sent.
            val request = cloud.received.single { it.startsWith("POST /poslink/v2/payment-requests ") }
            assertTrue(request, request.contains("\"amount\":1500") && request.contains("\"currency\":\"HUF\""))
            assertTrue(request, request.contains("\"store_id\":\"store-1\"") && request.contains("\"terminal_id\":\"terminal-1\""))
            assertTrue(cloud.received.any { it.startsWith("GET /poslink/v3/payment-requests/") && it.contains(":stream") })
        }
    }

    /**
     * Collects the text of every TextView under the view, depth first; other views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The server address must point at the local stock server before MainActivity is created; the
     * activity is then taken through its full start.
     */
    private fun startApp(stock: RefusingStockServer): MainActivity {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("baseURLstr", "http://127.0.0.1:${stock.port}").commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        // Idles and sleeps 20 ms between checks; the final assert fails the test if the condition
        // still does not hold after 20 s.
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    internal companion object {
        /**
         * Opens the PKCS12 test store and also unlocks its key.
         */
        private val PASSWORD = "changeit".toCharArray()

        /** Starts the cloud stand-in and points the JVM's HTTPS at it as a proxy that the test certificate trusts. */
        fun startCloud(savedProperties: MutableMap<String, String?>): TeyaPosLinkCloud {
            // The store is a test resource beside this class, and one store supplies both the
            // server key and the trusted certificate.
            val keyStoreFile = File(TeyaPosLinkTest::class.java.getResource("poslink-test.p12")!!.toURI())
            val keyStore = KeyStore.getInstance("PKCS12").apply { keyStoreFile.inputStream().use { load(it, PASSWORD) } }
            // The same SSLContext serves the cloud's TLS and backs the default HttpsURLConnection
            // factory, so both ends use the test certificate.
            val ssl = SSLContext.getInstance("TLS").apply {
                init(
                    KeyManagerFactory.getInstance("SunX509").apply { init(keyStore, PASSWORD) }.keyManagers,
                    TrustManagerFactory.getInstance("PKIX").apply { init(keyStore) }.trustManagers,
                    null,
                )
            }
            val cloud = TeyaPosLinkCloud(ssl)
            // System.setProperty returns the previous value, or null if there was none, so
            // savedProperties ends up holding what stopCloud must restore. The proxy settings send
            // the SDK's HTTPS traffic to the cloud's port, and the trust store settings cover
            // clients that use the JVM's default trust store.
            mapOf(
                "https.proxyHost" to "127.0.0.1",
                "https.proxyPort" to cloud.port.toString(),
                "javax.net.ssl.trustStore" to keyStoreFile.path,
                "javax.net.ssl.trustStorePassword" to String(PASSWORD),
                "javax.net.ssl.trustStoreType" to "PKCS12",
            ).forEach { (key, value) -> savedProperties[key] = System.setProperty(key, value) }
            // Replaces the factory for HttpsURLConnection, which may already have read the default
            // one before these properties were set.
            HttpsURLConnection.setDefaultSSLSocketFactory(ssl.socketFactory)
            return cloud
        }
    }
}
