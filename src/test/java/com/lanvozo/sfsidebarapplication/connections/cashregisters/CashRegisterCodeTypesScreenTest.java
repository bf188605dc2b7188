/*
 * Exercises the cash register screen's dialogs with a Bluetooth register chosen before the app
 * starts. Each test stores the order page's code type, opens a tile, fills fields and checks the
 * exact message the register gets. The rejection tests instead check that the error dialog shows
 * the exception's message and nothing is sent. The last test changes the code override on the
 * settings screen. It then checks the connection and parity that the override stores and the
 * barcodes a page sale then sends over a serial line.
 */
package com.lanvozo.sfsidebarapplication.connections.cashregisters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.SerialLineShadow;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions.InvalidPluException;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions.InvalidQueriesException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The cash register screen's dialogs where they take another path than for the SAM4SA printer: the
 * Jalvelia registers (V8), the barcode registers' PLU test (JOTA) and the SAM4S2 storno with its items,
 * each to a Bluetooth register.
 */
public class CashRegisterCodeTypesScreenTest extends CashRegisterAppTest {

    /**
     * Common prefix of the messages the V8 dialogs send.
     */
    private static final String AEE = "http://www.jalvelia.com/AEE|";

    @Override
    void beforeStart() {
        // Done in beforeStart so that the Bluetooth connection is already stored when the app
        // starts.
        bluetoothRegister();
    }

    /** Selects the code type, opens the screen, taps the tile and returns its dialog. */
    private View open(String codeType, int tile) {
        // The screen takes its code type from the enum field of this stored JSON, so the type must
        // be saved before the tile is tapped.
        preferences.edit().putString("ORDER_PAGE_SETTINGS", "{\"enum\":\"" + codeType + "\"}").commit();
        return open(tile);
    }

    private String received(int count) throws InterruptedException {
        // Waits up to 5 s for count messages and fails, listing what arrived, unless exactly count
        // came. It returns the last one, so earlier messages of the test stay counted.
        List<String> received = register.await(count, 5000);
        assertEquals(received.toString(), count, received.size());
        return received.get(count - 1);
    }

    /** The error dialog shows the exception's text, and nothing reaches the register. */
    private void assertRejected(Exception expected) throws InterruptedException {
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.alert_text);
        assertEquals(expected.getMessage(), text.getText().toString());
        // The 200 ms pause gives any wrongly sent message time to arrive, so the empty-list check
        // means something.
        Thread.sleep(200);
        assertEquals(List.of(), register.received());
    }

    @Test
    public void v8PayInAndPayOutGoWithoutPaymentMethod() throws Exception {
        View dialog = open("V8", R.id.pay_in_button);
        type(dialog, R.id.forint_edit, "5000");
        tap(dialog, R.id.pay_in_button);
        // The same 5000 typed in the forint field appears as the last field of the message.
        assertEquals(AEE + "RA|1||||LOCA|5000", received(1));
        dialog = open("V8", R.id.pay_out_button);
        type(dialog, R.id.forint_edit, "3000");
        tap(dialog, R.id.pay_out_button);
        // received(2) returns the second message of the test, the pay-out, after the earlier
        // pay-in.
        assertEquals(AEE + "PO|31||||LOCA|3000", received(2));
    }

    @Test
    public void v8StornoNamesDayAndReceipt() throws Exception {
        View dialog = open("V8", R.id.storno_button);
        type(dialog, R.id.daynumber_edit, "4");
        type(dialog, R.id.receiptnumber_edit, "31");
        tap(dialog, R.id.storno_button);
        // The day 4 and receipt 31 typed into the dialog appear unpadded in this message.
        assertEquals(AEE + "STORNO|4|31|1|||||", received(1));
    }

    @Test
    public void v8QueryOfADay() throws Exception {
        View dialog = open("V8", R.id.queries_button);
        type(dialog, R.id.day_number_edit, "7");
        ((Spinner) dialog.findViewById(R.id.query_type_spinner)).setSelection(2);
        tap(dialog, R.id.query_button);
        assertEquals(AEE + "PEJ|3|00010000|00070007", received(1));
    }

    @Test
    public void v8QueryRejectsAMissingDayNumber() throws Exception {
        // The day field is left empty, so the query is rejected before anything is sent.
        tap(open("V8", R.id.queries_button), R.id.query_button);
        assertRejected(new InvalidQueriesException(InvalidQueriesException.InvalidQueriesMessage.NULL_DAY_OPENING_NUMBER));
    }

    @Test
    public void jotaTestSellsThePlu() throws Exception {
        View dialog = open("JOTA", R.id.test_button);
        type(dialog, R.id.plu_edit, "3");
        tap(dialog, R.id.test_button);
        String barcode = received(1);
        // Twelve fixed digits for PLU 3 followed by any single digit.
        assertTrue(barcode, barcode.matches("230003000001\\d"));
    }

    @Test
    public void jotaTestRejectsAnEmptyPlu() throws Exception {
        tap(open("JOTA", R.id.test_button), R.id.test_button);
        assertRejected(new InvalidPluException(InvalidPluException.InvalidPLuMessage.NULL_IMPUT));
    }

    @Test
    public void sam4s2StornoSendsTheItems() throws Exception {
        View dialog = open("SAM4S2", R.id.storno_button);
        type(dialog, R.id.daynumber_edit, "4");
        type(dialog, R.id.receiptnumber_edit, "31");
        type(dialog, R.id.dateEditText, "2026-12-15");
        type(dialog, R.id.timeEditText, "10:20");
        type(dialog, R.id.cashregEditText, "A21800001");
        // Child 1 of the items table is the row filled here. Its first two cells take the item
        // name and the price.
        ViewGroup item = (ViewGroup) ((TableLayout) dialog.findViewById(R.id.items_table)).getChildAt(1);
        ((EditText) item.getChildAt(0)).setText("Kave");
        ((EditText) item.getChildAt(1)).setText("900");
        tap(dialog, R.id.storno_button);
        // Day 4 and receipt 31 come out zero-padded to 0004 and 00031 beside the register number.
        // The item's 900 appears as unit price, line total and payment.
        assertEquals("PTG|1\\7|0| | | | | | | |2026.12.15.10:20|NY/A21800001/0004/00031|S1"
                + "\\1|Kave||900|1|db|900|A00||\\6|1|900", received(1));
    }

    @Test
    public void codeOverrideChosenInTheSettingsSetsTheCableAndTakesThePagesSale() throws Exception {
        // Attaches a serial line that reports the given USB vendor id, product id and device name,
        // and is joined to this test's register.
        SerialLineShadow.attach(RuntimeEnvironment.getApplication(), register.serialLine(), 0x067b, 0x2303, "USB-Serial Controller");
        // The page's own code type stays SAM4S and local generation is turned on before the
        // override is chosen.
        preferences.edit().putString("ORDER_PAGE_SETTINGS", "{\"enum\":\"SAM4S\"}").putBoolean("cashregister_localGen", true).commit();
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.cashRegisterSettingsFragment);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) host.getChildFragmentManager().getPrimaryNavigationFragment();
        ListPreference override = settings.findPreference("cashregister_code_override");
        // callChangeListener runs the preference's listener as a user's choice would, and the
        // value is stored only if the listener accepts it. setValue alone would skip the listener.
        if (override.callChangeListener("JOTAE")) override.setValue("JOTAE");
        ShadowLooper.idleMainLooper();
        // The dialog's message lists the changes the override made. It must name the new type and
        // the switch to serial.
        String changes = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(changes, changes.contains("(JOTAE)") && changes.contains("-> serial"));
        assertEquals("serial_prolific", preferences.getString("cashregister_connection_type", ""));
        // The override also stored the connection type and parity that the new type needs.
        assertEquals("2", preferences.getString("serial_parity", ""));
        // The page still names its own code type; the sale goes out as JOTAE barcodes on the cable.
        bridge.sendToCashRegister(sale("SAM4S"));
        // Three messages are expected. The first must match the barcode pattern, and the third,
        // with control characters removed, must contain the given key frame.
        List<String> received = register.await(3, 5000);
        assertTrue(received.toString(), received.size() == 3 && received.get(0).matches("230001000900\\d")
                && received.get(2).replaceAll("\\p{Cntrl}", "").contains("VKOGD17C1"));
    }
}
