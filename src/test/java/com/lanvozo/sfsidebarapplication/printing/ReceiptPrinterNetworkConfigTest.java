package com.lanvozo.sfsidebarapplication.printing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.stubs.printers.UsbBulkPrinter;
import com.lanvozo.stubs.stockserver.RefusingStockServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The receipt printer's network setup, sent from the printer settings over USB to a printer stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = UsbBulkPrinterShadow.class)
public class ReceiptPrinterNetworkConfigTest {
    private RefusingStockServer stockServer;

    @After
    public void stop() throws Exception {
        stockServer.close();
    }

    /** Runs the main looper until a new popup shows, and gives its message. */
    private static String awaitMessage(android.app.Dialog before) throws InterruptedException {
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == before; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void lanAddressIsSentToTheUsbPrinter() throws Exception {
        stockServer = new RefusingStockServer(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort())
                .putString("printer_driver", "simpledriver").putString("printer_connection_type", "usb").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        UsbBulkPrinter printer = new UsbBulkPrinter();
        UsbBulkPrinterShadow.attach(activity, printer, 0x0483, 0x5840, "/dev/bus/usb/001/004");

        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_printerSettings);
        ShadowLooper.idleMainLooper();
        ((PreferenceFragmentCompat) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main)).getChildFragmentManager().getPrimaryNavigationFragment())
                .findPreference("settings_printer_network_config").performClick();
        ShadowLooper.idleMainLooper();

        ((EditText) activity.findViewById(R.id.etLanIp)).setText("192.168.1.50");
        ((EditText) activity.findViewById(R.id.etLanMask)).setText("255.255.255.0");
        ((EditText) activity.findViewById(R.id.etLanGateway)).setText("192.168.1.1 ");
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.btnSaveLan).performClick();
        assertEquals("Konfiguráció elküldve.", awaitMessage(before));
        assertArrayEquals(new byte[] {
                0x1F, 0x1B, 0x1F, 0x22, (byte) 192, (byte) 168, 1, 50,
                0x1F, 0x1B, 0x1F, (byte) 0xB0, (byte) 255, (byte) 255, (byte) 255, 0,
                0x1F, 0x1B, 0x1F, (byte) 0xB1, (byte) 192, (byte) 168, 1, 1}, printer.received());

        ((EditText) activity.findViewById(R.id.etLanIp)).setText("192.168.1");
        activity.findViewById(R.id.btnSaveLan).performClick();
        assertEquals("Hibás IPv4: 192.168.1", awaitMessage(ShadowDialog.getLatestDialog()));
        assertEquals(24, printer.received().length);

        // The Bluetooth PIN is four digits, sent after its length.
        ((EditText) activity.findViewById(R.id.etBluetoothPassword)).setText("12a4");
        activity.findViewById(R.id.btnSaveBluetoothPassword).performClick();
        assertEquals("A Bluetooth jelszó pontosan 4 számjegyű PIN-kód lehet.", awaitMessage(ShadowDialog.getLatestDialog()));
        ((EditText) activity.findViewById(R.id.etBluetoothPassword)).setText("1234");
        activity.findViewById(R.id.btnSaveBluetoothPassword).performClick();
        assertEquals("Konfiguráció elküldve.", awaitMessage(ShadowDialog.getLatestDialog()));
        assertEquals("\u00041234", new String(printer.received(), 24, 5, java.nio.charset.StandardCharsets.US_ASCII));
    }
}
