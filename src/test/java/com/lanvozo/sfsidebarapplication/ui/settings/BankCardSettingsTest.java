package com.lanvozo.sfsidebarapplication.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.SerialLineShadow;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.otp.OTP;
import com.lanvozo.sfsidebarapplication.connections.usb.UsbHostConnection;
import com.lanvozo.sfsidebarapplication.misc.ServerGuard;
import com.lanvozo.sfsidebarapplication.wizard.WizardActivity;
import com.lanvozo.stubs.stockserver.RefusingStockServer;
import com.lanvozo.stubs.terminals.OtpCableTerminal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The bank-card settings screen of the running app: choosing the cable vendor, then its TID test. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = SerialLineShadow.class)
public class BankCardSettingsTest {

    private RefusingStockServer stockServer;

    @Before
    public void resetSingletons() throws Exception {
        for (Class<?> singleton : new Class<?>[]{TerminalVendorManager.class, OTP.class,
                UsbHostConnection.class, ServerGuard.class}) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
        ReflectionHelpers.setStaticField(WizardActivity.class, "showing", false);
        stockServer = new RefusingStockServer(0);
    }

    @After
    public void stopServer() throws Exception {
        stockServer.close();
    }

    /** Waits for a shown dialog holding the text. */
    private static boolean popupWith(String text) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            List<String> texts = new ArrayList<>();
            if (dialog != null && dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), texts);
                if (texts.contains(text)) {
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void choosingTheOtpCableVendorThenTestingItsTid() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SerialLineShadow.attach(context, new OtpCableTerminal("10002233", "M0001", 50_000), 0x0483, 0x5740);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit()
                .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort())
                .putBoolean("cardpayment_enabled", true)
                .putString("cardpayment_vendor", "none")
                .putString("cardpayment_TID", "55556666")
                .putString("cardpayment_address", "10.0.0.9")
                .commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_bankcardSettings);
        ShadowLooper.idleMainLooper();
        BankCardSettingsFragment settings = (BankCardSettingsFragment) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main)).getChildFragmentManager().getPrimaryNavigationFragment();

        // Choosing a vendor drops the old terminal's settings and sets the new vendor up, which
        // opens the wizard since it has no TID yet.
        ListPreference vendor = settings.findPreference("cardpayment_vendor");
        if (vendor.callChangeListener("otp-cable")) {
            vendor.setValue("otp-cable");
        }
        ShadowLooper.idleMainLooper();
        assertEquals("otp-cable", preferences.getString("cardpayment_vendor", ""));
        assertFalse(preferences.contains("cardpayment_TID"));
        assertEquals("", preferences.getString("cardpayment_address", ""));
        assertEquals("otp-cable", TerminalVendorManager.getInstance(activity).getFocusedVendor().getVendorName());
        assertEquals(WizardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The TID test compares the saved TID with the one that the terminal reports.
        preferences.edit().putString("cardpayment_TID", "10002233").commit();
        settings.findPreference("cardpayment_test_label").performClick();
        assertTrue(popupWith("Sikeres teszt!"));
        preferences.edit().putString("cardpayment_TID", "99999999").commit();
        settings.findPreference("cardpayment_test_label").performClick();
        assertTrue(popupWith("Sikertelen teszt!"));
    }
}
