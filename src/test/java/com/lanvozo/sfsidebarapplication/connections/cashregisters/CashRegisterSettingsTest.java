/*
 * Drives the developer and cash register settings screens under Robolectric and checks what their
 * entries produce: commands written to a serial port that is really a temporary file, or a popup
 * listing USB devices. Each test first sets up what the entry talks to, either a connection
 * through the inherited connection helper or an attached serial line shadow. Then tap opens a
 * screen through the navigation controller and clicks a preference by its key. For the serial
 * entries, sentOverSerial also fills and confirms the dialog and reads back the whole file as the
 * text the app sent.
 */
package com.lanvozo.sfsidebarapplication.connections.cashregisters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.SerialLineShadow;
import com.lanvozo.stubs.terminals.SerialTerminal;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Settings actions that talk to the register, or list what it could be plugged into. */
public class CashRegisterSettingsTest extends CashRegisterAppTest {

    /**
     * A fresh folder for each test, so each test's port file starts empty and holds exactly what
     * that test sent.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Opens a settings screen and taps one of its entries. */
    private void tap(int screen, String key) {
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(screen);
        // The navigation is carried out on the main looper; idling here lets the fragment lookup
        // below find the new screen.
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        // The shown screen must be a PreferenceFragmentCompat or this cast fails; an unknown key
        // makes findPreference return null.
        PreferenceFragmentCompat shown = (PreferenceFragmentCompat) host.getChildFragmentManager().getPrimaryNavigationFragment();
        shown.findPreference(key).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The port file is named ttyS7 and given to the serial_imin connection as its path, so
     * whatever the app writes to the register lands in this file.
     */
    private String sentOverSerial(String key, String footer, String advertisement) throws Exception {
        File port = folder.newFile("ttyS7");
        connection("serial_imin", port.getPath());
        tap(R.id.nav_developerSettings, key);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A null footer marks entries whose dialog has no text fields; in that case the
        // advertisement argument is ignored too.
        if (footer != null) {
            ((EditText) dialog.findViewById(R.id.footer_input)).setText(footer);
            ((EditText) dialog.findViewById(R.id.adv_input)).setText(advertisement);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click only posts the work; idling lets the write reach the file before it is read.
        ShadowLooper.idleMainLooper();
        return Files.readString(port.toPath(), StandardCharsets.UTF_8);
    }

    @Test
    public void collectorsAreSetOnTheJalveliaRegister() throws Exception {
        String sent = sentOverSerial("jalvelia_collector_setter", null, null);
        // Only the start is compared, because the collector command goes on past this part.
        assertTrue(sent, sent.startsWith("http://www.jalvelia.com/AEE|STD|1|Termek 5%|0|899999|A00|0|"));
    }

    @Test
    public void advertisementAndFooterAreSetOnTheJalveliaRegister() throws Exception {
        String sent = sentOverSerial("jalvelia_advertisement_setter", "Viszontlatasra", "Friss kave");
        assertEquals("http://www.jalvelia.com/AEE|SSP|1|Friss kave|3|3|2|18AViszontlatasra\r\n", sent);
    }

    @Test
    public void usbDevicesAreListed() throws Exception {
        SerialLineShadow.attach(RuntimeEnvironment.getApplication(), new SerialTerminal("idle") {
            @Override
            protected void serve() {
            }
        }, 0x067b, 0x2303);
        tap(R.id.cashRegisterSettingsFragment, "info_usb_devices");
        assertPopup("USB eszközök:");
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("/dev/bus/usb/001/002"));
    }
}
