/*
 * Sends label jobs through the page's label bridge and the label settings screen, then checks the
 * raster labels that the UsbBulkPrinter records. Each test starts MainActivity with its base URL
 * pointing at a local RefusingStockServer. It then takes the bridge object that the main web view
 * registers under "labelPrintInterface" and calls it as the page's JavaScript would. Jobs reach
 * the printer only after plugInLabelPrinter has attached it. The labels' HTML is rendered on the
 * main looper, so awaitLabels keeps idling that looper while it waits.
 */
package com.lanvozo.sfsidebarapplication.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceLabelPrint;
import com.lanvozo.stubs.printers.UsbBulkPrinter;
import com.lanvozo.stubs.stockserver.RefusingStockServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Label jobs from the page's bridge and the label settings to a USB label printer stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {RenderingWebViewShadow.class, UsbBulkPrinterShadow.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelPrintingTest {
    // JUnit makes a new instance of the class for each test method, so each test gets its own
    // recording printer, with no device until plugInLabelPrinter runs.
    private final UsbBulkPrinter printer = new UsbBulkPrinter();
    private RefusingStockServer stockServer;
    private MainActivity activity;
    private WebInterfaceLabelPrint bridge;

    @Before
    public void startApp() throws Exception {
        // Built on port 0 and asked for its port afterwards, so the base URL saved next names
        // whichever port it actually got.
        stockServer = new RefusingStockServer(0);
        // commit, unlike apply, writes synchronously, so the activity built next already reads
        // this URL.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort()).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what startup posted to the main looper before the web view is queried.
        ShadowLooper.idleMainLooper();
        WebView page = activity.findViewById(R.id.webview);
        // The cast expects the object registered under this name to be a WebInterfaceLabelPrint.
        bridge = (WebInterfaceLabelPrint) shadowOf(page).getJavascriptInterface("labelPrintInterface");
    }

    @After
    public void stop() throws Exception {
        stockServer.close();
    }

    private void plugInLabelPrinter() {
        // Attaches the printer through UsbBulkPrinterShadow; until this runs, the first test below
        // expects a label print to find no printer.
        UsbBulkPrinterShadow.attach(activity, printer, 0x0471, 0x0055, "/dev/bus/usb/001/003");
    }

    /** Runs the main looper (the labels' HTML is rendered there) until the printer has printed count labels. */
    private List<UsbBulkPrinter.Label> awaitLabels(int count) throws Exception {
        // The first call passes a 0 wait. Then each of up to 100 rounds advances the main looper
        // by 100 ms and waits up to 50 ms for more, so the assertion fails if count labels haven't
        // arrived by then.
        List<UsbBulkPrinter.Label> labels = printer.awaitLabels(count, 0);
        for (int i = 0; i < 100 && labels.size() < count; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            labels = printer.awaitLabels(count, 50);
        }
        assertEquals(count, labels.size());
        return labels;
    }

    @Test
    public void pageTicketsArePrintedAsLabels() throws Exception {
        bridge.printTickets(new String[] {"<p>Asztal 4</p>"});
        // No printer is attached yet, so the expected outcome is the toast. The loop gives it up
        // to 100 rounds of looper time plus short real sleeps to appear.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals("Nem található címkenyomtató!", ShadowToast.getTextOfLatestToast());

        plugInLabelPrinter();
        // Two tickets in one call must come out as two separate labels, each checked below.
        bridge.printTickets(new String[] {"<p>Asztal 4</p><p>Margherita</p>", "<p>Asztal 4</p><p>Sör</p>"});
        for (UsbBulkPrinter.Label label : awaitLabels(2)) {
            assertEquals("55 mm,35 mm", label.size);
            // Row bytes times eight dots: 55 × 8 = 440, which is 8 dots per millimetre across the
            // 55 mm label.
            assertEquals(55, label.rowBytes); // 440 dots wide
            assertEquals(1, label.copies);
            assertTrue(label.blackDots > 100);
        }
    }

    @Test
    public void shelfLabelIsPrinted() throws Exception {
        plugInLabelPrinter();
        bridge.printLabel("[{\"id\":\"7\",\"name\":\"Trappista sajt\",\"price\":\"3490\",\"quantity\":\"1\","
                + "\"unit\":\"KILOGRAMM\",\"barcode\":\"5998200123456\"}]");
        UsbBulkPrinter.Label label = awaitLabels(1).get(0);
        assertEquals("55 mm,35 mm", label.size);
        assertEquals(55, label.rowBytes);
        // 35 mm at the same 8 dots per millimetre gives 35 × 8 = 280 rows.
        assertEquals(280, label.rows);
        // 112 × 112 / 3 is 4181 in integer arithmetic, so at least 4182 black dots are needed.
        assertTrue(label.blackDots > 112 * 112 / 3); // the QR code, the price and the name
    }

    @Test
    public void labelSizeChosenInTheSettingsIsUsedByTheTestLabel() throws Exception {
        plugInLabelPrinter();
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_labelPrinterSettings);
        ShadowLooper.idleMainLooper();
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main)).getChildFragmentManager().getPrimaryNavigationFragment();

        // Item 1 of the size list is expected to be the 58x43 entry, which the summary check below
        // confirms. The positive button then saves the choice.
        settings.findPreference("label_size").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Címke szélessége: 58x43", String.valueOf(settings.findPreference("label_size").getSummary()));

        // The test label must use the size just saved, not the 55 × 35 that the other tests get.
        settings.findPreference("label_test_page").performClick();
        UsbBulkPrinter.Label label = awaitLabels(1).get(0);
        assertEquals("58 mm,43 mm", label.size);
        // 58 × 8 = 464 dots across, again 8 dots per millimetre.
        assertEquals(58, label.rowBytes); // 464 dots wide
        assertTrue(label.blackDots > 100);
    }
}
