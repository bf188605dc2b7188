/*
 * Drives device linking from end to end. MainActivity opens the bank-card settings and the vendor
 * list is switched to teya-poslink. The SDK's own activity is then caught among the started
 * intents and built, so its Compose screens can be tapped. The test plays a user through
 * device-code login, an empty store list, an offline refresh, store choice, an empty terminal list
 * and terminal choice, changing the cloud's data between steps. At the end the settings summaries
 * must show the chosen store and terminal, and the cloud must have received the expected login,
 * listing and registration requests.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.teya.poslink

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.belrono.appprovider.AppProvider
import com.belrono.kmp.uicontroller.UiControllerActivity
import com.lanvozo.sfsidebarapplication.MainActivity
import com.lanvozo.sfsidebarapplication.MainApplication
import com.lanvozo.sfsidebarapplication.R
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager
import com.lanvozo.sfsidebarapplication.misc.ServerGuard
import com.lanvozo.sfsidebarapplication.ui.settings.BankCardSettingsFragment
import com.lanvozo.stubs.stockserver.RefusingStockServer
import com.lanvozo.stubs.terminals.TeyaPosLinkCloud
import javax.net.ssl.HttpsURLConnection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * Linking the device from the bank-card settings: choosing the teya-poslink vendor runs the SDK's
 * setup screens (UiControllerActivity, started by the SDK's UI orchestrator) against the
 * TeyaPosLinkCloud stand-in, reached as an HTTPS proxy as in TeyaPosLinkTest. The device starts
 * with no login and no link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class TeyaPosLinkSetupTest {

    /**
     * An empty Compose rule launches nothing; it finds nodes in whatever Compose content the
     * activities built here show.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var cloud: TeyaPosLinkCloud
    private val savedProperties = HashMap<String, String?>()
    /**
     * Read when the test object is created, before startCloud replaces the default factory, so the
     * After method can put the earlier one back.
     */
    private val savedSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()

    @Before
    fun unlinkedDevice() {
        // The key store provider has to exist before the SDK creates its encrypted stores;
        // startCloud records the earlier property values in savedProperties.
        TestAndroidKeyStore.install()
        cloud = TeyaPosLinkTest.startCloud(savedProperties)
        Robolectric.setupContentProvider(AppProvider::class.java, "com.lanvozo.sfsidebarapplication.belrono.appprovider")
        // Singletons are reset after the provider and cloud are in place, so the next getInstance
        // starts from this setup.
        for (singleton in listOf(TerminalVendorManager::class.java, TeyaPosLink::class.java, ServerGuard::class.java)) {
            ReflectionHelpers.setStaticField(singleton, "instance", null)
        }
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
            .putBoolean("cardpayment_enabled", true)
            .putString("cardpayment_vendor", "none")
            .commit()
    }

    @After
    fun stopCloud() {
        // A null saved value means the property was unset before, so it is cleared instead of set.
        savedProperties.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
        HttpsURLConnection.setDefaultSSLSocketFactory(savedSocketFactory)
        cloud.close()
    }

    @Test
    fun choosingTheVendorLinksTheDeviceThroughLoginStoreAndTerminal() {
        RefusingStockServer(0).use { stock ->
            val app = ApplicationProvider.getApplicationContext<Application>()
            // Points the app's server address at the local stock server, whose port the system
            // chose because 0 was passed.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("baseURLstr", "http://127.0.0.1:${stock.port}").commit()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_bankcardSettings)
            shadowOf(Looper.getMainLooper()).idle()
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
            val settings = host.childFragmentManager.primaryNavigationFragment as BankCardSettingsFragment
            val vendor = settings.findPreference<ListPreference>("cardpayment_vendor")!!
            // Mirrors what ListPreference does on a user choice: the value is stored only if the
            // change listener accepts it.
            if (vendor.callChangeListener("teya-poslink")) vendor.value = "teya-poslink"

            // The SDK starts its own activity for the setup screens.
            var started = shadowOf(app).nextStartedActivity
            val deadline = System.currentTimeMillis() + 20_000
            while (started?.component?.className != UiControllerActivity::class.java.name && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
                started = shadowOf(app).nextStartedActivity
            }
            // Built from the captured intent, so the activity receives whatever extras the SDK put
            // in it.
            val screens = Robolectric.buildActivity(UiControllerActivity::class.java, started).setup()

            tap("Log in")
            tap("Other")
            // A code shows as two dash-joined groups of four hex digits, such as 1A2B-3C4D, and
            // the cloud is then approved with 1A2B3C4D.
            val shownCode = Regex("[0-9A-F]{4}-[0-9A-F]{4}")
            val code = SemanticsMatcher("a user code") { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { shownCode.matches(it.text) } == true
            }
            waitFor(code)
            val userCode = compose.onAllNodes(code).onFirst().fetchSemanticsNode().config[SemanticsProperties.Text].single().text
            assertTrue(cloud.approve(userCode.replace("-", "")))

            // The account has no store yet: help, then the owner adds one and the list is refreshed
            // while the network is down once.
            waitFor(shows("No stores", substring = true))
            tap("Need help?")
            waitFor(shows("Use the right account", substring = true))
            tap("back")
            // The store is added only after the empty list was seen. The cloud goes offline for
            // the refresh, so the network error and its retry are exercised before the store can
            // be chosen.
            cloud.addStore("store-7", "Sarki bolt", "Fő utca 7", "Szeged", "6720", "HU")
            cloud.setOffline(true)
            tap("Refresh")
            waitFor(shows("Network error"))
            cloud.setOffline(false)
            tap("Try again")
            tap("Sarki bolt")
            tap("Next")

            // The store has no card machine yet: help, then one is added and the list refreshed.
            tap("Cannot find card machine?")
            waitFor(shows("Search by serial number", substring = true))
            tap("back")
            // Adding the terminal after the help screen leaves the first listing empty, and
            // Refresh list makes a second one; that is why two terminal listings are expected
            // below.
            cloud.addTerminal("store-7", "terminal-9", "Pult 2", "SN0009")
            tap("Refresh list")
            tap("SN0009", substring = true)
            tap("Next")
            tap("Turn on")
            tap("Close")

            val summaryDeadline = System.currentTimeMillis() + 20_000
            fun summary(key: String) = settings.findPreference<Preference>(key)!!.summary.toString()
            // The summaries update asynchronously after the SDK finishes, so the loop idles the
            // main looper until the serial number shows or 20 s pass; the asserts then report any
            // mismatch.
            while (summary("cardpayment_teya_terminal_sn") != "SN0009" && System.currentTimeMillis() < summaryDeadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals("Sarki bolt", summary("cardpayment_teya_store_name"))
            // The summary joins country, postcode, city and street, so the store added with Fő
            // utca 7, Szeged, 6720 and HU reads HU 6720 Szeged Fő utca 7.
            assertEquals("HU 6720 Szeged Fő utca 7", summary("cardpayment_teya_store_address"))
            assertEquals("Pult 2", summary("cardpayment_teya_terminal_type"))
            assertEquals("SN0009", summary("cardpayment_teya_terminal_sn"))
            assertTrue(screens.get().isFinishing)
            // Takes the SDK activity through the rest of its lifecycle before the stock server
            // closes.
            screens.pause().stop().destroy()

            val received = cloud.received
            // Each received entry begins with the method and path of one request the cloud got,
            // and the checks look for text inside it.
            assertTrue(received.any { it.startsWith("POST /oauth/v2/device ") && it.contains("client_id=YOUR_TEYA_CLIENT_ID") })
            assertTrue(received.any { it.startsWith("POST /oauth/v2/oauth-token ") && it.contains("grant_type=urn") })
            assertEquals(2, received.count { it.startsWith("GET /poslink/v1/stores/store-7/terminals ") })
            assertTrue(received.any { it.startsWith("POST /poslink/v1/epos/register ") && it.contains("\"store_id\":\"store-7\"") })
        }
    }

    private fun waitFor(matcher: SemanticsMatcher) {
        // Fails the test if no node matches within 20 s.
        compose.waitUntil(20_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Texts and descriptions as shown; the SDK's strings may carry trailing blanks. */
    private fun shows(text: String, substring: Boolean = false) = SemanticsMatcher("shows '$text'") { node ->
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())
            .any { if (substring) text in it else it.trim() == text }
    }

    /**
     * Waits for the text, then clicks the first match, so when several nodes show it the earliest
     * in the tree is tapped.
     */
    private fun tap(text: String, substring: Boolean = false) {
        val matcher = shows(text, substring)
        waitFor(matcher)
        compose.onAllNodes(matcher).onFirst().performClick()
    }
}
