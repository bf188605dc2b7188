/*
 * Prints through each printer driver end to end. USB and Bluetooth drivers reach a
 * NetworkReceiptPrinter on port 9100; for the built-in printers, SDK classes hand back through
 * awaitPrinted the bitmaps they took. startApp saves the printer settings and builds MainActivity.
 * assertPagePrintsWith switches the driver and reinitialises the peripherals before each page
 * print, while assertTestPagePrintsWith clicks the printer settings' test page. Both wait through
 * awaitPrintedJob, which keeps the main looper running while the printing threads work, and judge
 * each job by its black dots and, where a beep is expected, by its first four bytes.
 */
package com.lanvozo.sfsidebarapplication.printing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.ctk.sdk.PosApiHelper;
import com.fentavel.base.SmartPosJni;
import com.imin.printer.PrinterHelper;
import com.imin.printerlib.IminPrintUtils;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.SerialLineShadow;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceDantsuPrint;
import com.lanvozo.stubs.printers.NetworkReceiptPrinter;
import com.lanvozo.stubs.stockserver.RefusingStockServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The page's HTML on the main printer and the settings' test page, for each driver over USB and
 * Bluetooth (the cable shadows join them to the receipt printer stand-in) and for the built-in printers.
 * The app makes its main printer for the page from the dantsu and hoin drivers alone; the others
 * print through the factory from the test page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {RenderingWebViewShadow.class,
        PrinterCableShadows.Usb.class, PrinterCableShadows.Bluetooth.class, PrinterCableShadows.SerialPortProfileOnly.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterDriversTest {
    // The same receipt is used for every driver; its rendering is what the black-dot counts
    // measure.
    private static final String RECEIPT = "<p>Asztal 4</p><p>2 x Espresso</p><p>Összesen: 1200 Ft</p>";
    // Compared with the first four bytes of a job whenever the beeper is expected.
    // PrintingJobsTest's developer beep test expects the same four bytes.
    private static final byte[] BEEP = {0x1B, 0x42, 3, 2};

    private RefusingStockServer stockServer;
    private NetworkReceiptPrinter printer;
    private MainActivity activity;

    private void startApp(String connectionType, String address) throws Exception {
        stockServer = new RefusingStockServer(0);
        // Listens on 9100, the port the cable shadows connect to, so USB and Bluetooth jobs arrive
        // here too.
        printer = new NetworkReceiptPrinter(9100);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort())
                .putString("printer_driver", "dantsu").putBoolean("printer_internal", true)
                .putString("printer_connection_type", connectionType).putString("printer_address", address)
                .putString("printer_size", "80").putBoolean("printer_local", true).putBoolean("print_beeping", true) // beeps on 80 mm paper
                .putInt("print_delay", 0).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() throws Exception {
        // Null checks, because a test can fail before startApp has built these.
        if (printer != null) printer.close();
        if (stockServer != null) stockServer.close();
    }

    private void set(String key, String value) {
        // commit makes the change synchronous, so the next click or reinit already reads it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(key, value).commit();
    }

    /** Runs the main looper until the printer has a job, so the printing threads' renders and posts go on. */
    private byte[] awaitPrintedJob() throws Exception {
        // Up to 300 rounds, each advancing the main looper by 100 ms and waiting 50 ms for a job.
        // On failure the message of any shown dialog is added to the error, since driver errors
        // are shown there.
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            byte[] job = printer.awaitJob(50);
            if (job != null) return job;
        }
        throw new AssertionError("the printer received no job; shown: " + shownMessage());
    }

    private static String shownMessage() {
        ShadowLooper.idleMainLooper();
        // null when no dialog has been shown; otherwise the text of the latest dialog's message
        // view.
        return ShadowDialog.getLatestDialog() == null ? null
                : ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Prints the page's receipt on the main printer that each driver in turn makes, as the settings switch to it. */
    private void assertPagePrintsWith(String... drivers) throws Exception {
        WebView page = activity.findViewById(R.id.webview);
        // Fires the hidden main web view's successful-load callbacks once, before any print goes
        // through the bridge.
        shadowOf((WebView) activity.findViewById(R.id.hiddenwebviewMain)).performSuccessfulPageLoadClientCallbacks();
        WebInterfaceDantsuPrint bridge = (WebInterfaceDantsuPrint) shadowOf(page).getJavascriptInterface("dantsuPrintInterface");
        for (String driver : drivers) {
            set("printer_driver", driver);
            // Called after each driver change so that the next print uses a main printer made from
            // the new setting; the same bridge object is kept throughout.
            MainApplication.MAIN_APPLICATION.reinitPeripherals();
            Thread.sleep(500); // hoin's Bluetooth link connects on its own thread
            bridge.print(RECEIPT);
            byte[] job = awaitPrintedJob();
            assertTrue(driver, NetworkReceiptPrinter.blackDots(job) > 100);
            // Only the dantsu page job is checked for the beep; the hoin job is judged by its dots
            // alone.
            if (driver.equals("dantsu")) assertArrayEquals(BEEP, Arrays.copyOf(job, 4));
        }
    }

    private Preference testPage() {
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_printerSettings);
        ShadowLooper.idleMainLooper();
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main)).getChildFragmentManager().getPrimaryNavigationFragment();
        return settings.findPreference("printer_test_page");
    }

    private static void click(Preference preference) {
        // Preference.performClick does nothing while the preference is disabled, so it is enabled
        // first, whatever state the screen left it in.
        preference.setEnabled(true);
        preference.performClick();
    }

    /** The settings' test page (300 x 720 dots, one bit a dot) through each driver. */
    private void assertTestPagePrintsWith(String... drivers) throws Exception {
        set("printer_driver", drivers[0]); // the screen turns the beeper off if it opens on a driver without one
        Preference testPage = testPage();
        for (String driver : drivers) {
            set("printer_driver", driver);
            // The driver changes after the screen has opened, so each click reads whichever driver
            // is saved at that moment.
            click(testPage);
            byte[] job = awaitPrintedJob();
            // 5000 is a floor well under the 300 × 720 = 216000 dots of a full page.
            assertTrue(driver, NetworkReceiptPrinter.blackDots(job) > 5000);
            assertArrayEquals(driver, BEEP, Arrays.copyOf(job, 4));
        }
    }

    @Test
    public void usbPrintersPrintThePageAndTheTestPage() throws Exception {
        // The receipt-printer device is attached before startup, so it is there when the app
        // starts.
        SerialLineShadow.attach(RuntimeEnvironment.getApplication(), null, 0x0456, 0x0808,
                "Stand-in", "Receipt printer", "printer");
        startApp("usb", "receipt printer");
        assertPagePrintsWith("dantsu", "hoin");
        assertTestPagePrintsWith("simpledriver", "jumper");

        set("printer_address", "Konyha");
        set("printer_driver", "dantsu");
        // The address now names no attached device, so the test page must fail with a dialog
        // naming it, and no job is awaited.
        click(testPage());
        assertEquals("Nem található a nyomtató ezen a néven: Konyha", shownMessage());
    }

    @Test
    public void bluetoothPrintersPrintThePageAndTheTestPage() throws Exception {
        // Permission, pairing, name and enabling are all set before startup, so the paired device
        // is there when the app looks for "BT Printer", the name saved as its address.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        shadowOf(device).setName("BT Printer");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        startApp("bluetooth", "BT Printer");
        assertPagePrintsWith("dantsu", "hoin");
        assertTestPagePrintsWith("simpledriver", "jumper");
    }

    /** Dark dots of a bitmap that a built-in printer took. */
    private static int darkDots(Bitmap bitmap) {
        // Asserting first keeps a missing bitmap from failing in the loops below with a bare
        // NullPointerException.
        assertNotNull("the printer took no image", bitmap);
        int dark = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Pixels whose luminance is below 0.5 on its 0-to-1 scale count as dark.
                if (Color.luminance(bitmap.getPixel(x, y)) < 0.5f) dark++;
            }
        }
        return dark;
    }

    @Test
    public void builtInPrintersPrintTheTestPage() throws Exception {
        // The built-in printers use no cable, so the address is left empty.
        startApp("bluetooth", "");
        Preference testPage = testPage();

        set("printer_driver", "m2imin");
        click(testPage);
        assertTrue(darkDots(IminPrintUtils.getInstance(activity).awaitPrinted(0)) > 5000);

        set("printer_driver", "swift2imin");
        click(testPage);
        assertTrue(darkDots(PrinterHelper.getInstance().awaitPrinted(0)) > 5000);

        set("printer_driver", "smartbox");
        click(testPage);
        Bitmap page = SmartPosJni.awaitPrinted(5000);
        // The bitmap is 384 dots wide, with the 300-dot-wide test page inside it.
        assertEquals(384, page.getWidth()); // the test page centred on the 58 mm paper
        assertTrue(darkDots(page) > 5000);

        set("printer_driver", "ciontek");
        click(testPage);
        // 384 rows at a time
        Bitmap first = PosApiHelper.getInstance().awaitPrinted(5000);
        Bitmap second = PosApiHelper.getInstance().awaitPrinted(5000);
        // The 720 rows arrive as two bitmaps, 384 + 336, so only their sum is checked.
        assertEquals(720, first.getHeight() + second.getHeight());
        assertTrue(darkDots(first) + darkDots(second) > 5000);
    }
}
