/*
 * Builds the card-payment settings screen. It inflates the preference XML and wires listeners for
 * terminal pairing, token login, vendor switching and per-vendor device actions. It then shows or
 * hides preference groups according to the vendor key stored in the default SharedPreferences.
 * Most state lives in those shared preferences: listeners write keys such as cardpayment_vendor
 * and cardpayment_TID, and refreshSettingsPrefs reads them back to fill summaries, text fields and
 * visibility. Network and device calls run on background threads and return to the UI through
 * runOnUiThread or main-looper Handlers. The TerminalVendorManager singleton holds
 * refreshSettingsPrefs as a callback from onCreatePreferences until onDestroyView clears it.
 */
package com.lanvozo.sfsidebarapplication.ui.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.imin.library.SystemPropManager;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.sfserver.SFStockConnection;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendor;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.fiskalpro.FiskalPro;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.hellopay.Hellopay;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.novopayment.Novopayment;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.otp.OTP;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.paynance.Paynance;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.simplepay.SimplepayWifi;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayConnection;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.teya.poslink.TeyaPosLink;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.teya.token.Teya;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.teya.token.TeyaAuthResponse;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.teya.token.TeyaListener;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.lanvozo.sfsidebarapplication.ui.popup.SFPopUpManager;
import com.lanvozo.sfsidebarapplication.ui.views.CounterPreference;
import com.belrono.unifiedepossdk.poslink.models.LinkedDeviceDetails;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Preference fields below are looked up by key in onCreatePreferences and stay null if the XML has
 * no such key. Several helpers call them without a null check, so those keys must exist in
 * bankcard_preferences.
 */
public class BankCardSettingsFragment extends PreferenceFragmentCompat {

    private EditTextPreference cardpaymentAddress;
    private SwitchPreferenceCompat cardpaymentShowResult;
    private SwitchPreferenceCompat cardpaymentCusDisplayTip;
    private ListPreference cardPaymentVendor;
    private SwitchPreferenceCompat cardpaymentPrintReceipt;
    private Preference cardpaymentTeyaStoreName;
    private Preference cardpaymentTeyaStoreAddress;
    private Preference cardpaymentTeyaTerminalType;
    private Preference cardpaymentTeyaTerminalSn;
    private Preference cardpaymentTeyaDeviceInfo;
    private Preference cardpaymentTeyaDisconnectDevice;
    private Preference cardpaymentTeyaClearAuth;
    private Preference cardpaymentSpStatus;
    private Preference cardpaymentSpClearAuthentication;
    private Preference cardpaymentSpStoreName;
    private Preference cardpaymentSpRerminalSn;
    private Preference cardpaymentFiskalProDeviceInfo;
    private Preference cardpaymentFiskalProDisconnectDevice;
    private Preference cardpaymentFiskalProStoreName;
    private Preference cardpaymentFiskalProStoreAddress;
    private Preference cardpaymentFiskalProTerminalType;
    private Preference cardpaymentFiskalProTerminalSn;
    /**
     * Tip groups: the terminal-side tip group and the customer-display tip group are switched per
     * vendor in showAndHidePrefByVendor.
     */
    private PreferenceCategory terminalTipCategory;
    private PreferenceCategory cusTipCategory;
    private SwitchPreferenceCompat cardpaymentTipHandling;
    /**
     * The three tip counters are visible only when the vendor's case allows customer-display tips
     * and the cardpayment_cus_display_tip switch is on.
     */
    private CounterPreference customTip1Pref;
    private CounterPreference customTip2Pref;
    private CounterPreference customTip3Pref;
    /**
     * Vendor-specific groups; showAndHidePrefByVendor makes at most one of these visible for a
     * given vendor.
     */
    private PreferenceCategory stajerpayCategory;
    private PreferenceCategory teyaTokenCategory;
    private PreferenceCategory teyaPoslinkCategory;
    private PreferenceCategory simplepayWifiCategory;
    private PreferenceCategory fiskalproCategory;
    private SwitchPreferenceCompat cardpaymentCashregNonfiscalPrint;

    /**
     * The hosting activity, taken from getActivity. The runOnUiThread calls cast it to Activity,
     * so it must be an Activity.
     */
    Context context;
    /**
     * Replaced by a new instance on every token-login or token-refresh click. The polling thread
     * reads tokenResponse through this field, so a later click changes which object the loop
     * checks.
     */
    Teya teya;

    private SFPopUpManager sfPopUpManager;
    /**
     * Default shared preferences. They are the single store that every listener writes and every
     * refresh method reads.
     */
    SharedPreferences preferences;
    SFMessagePopup messagePopup;

    /**
     * Singleton reference, set near the end of onCreatePreferences and again on each vendor
     * change. onResume, onDestroyView and the FiskalPro info click rely on it being set.
     */
    private TerminalVendorManager terminalVendorManager;
    private UsbManager usbManager;
    private BroadcastReceiver usbReceiver;

    private static final String ACTION_USB_PERMISSION = "com.example.USB_PERMISSION";
    /**
     * Main-looper handler used to bring FiskalPro terminal data and errors back from the worker
     * thread to the preference views.
     */
    private Handler mainHandler;

    private PendingIntent permissionIntent;
    IntentFilter filter;

    /**
     * Runs once per fragment creation. It builds helpers, registers every listener, looks up the
     * preference fields, registers with the vendor manager and finally fills the screen for the
     * stored vendor.
     */
    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        setPreferencesFromResource(R.xml.bankcard_preferences, rootKey);

        // biztosítjuk, hogy az alapértékek betöltődjenek
        PreferenceManager.setDefaultValues(requireContext(), R.xml.bankcard_preferences, true);
        // The helpers created below depend on this context, so they must be constructed after this
        // assignment.
        context = getActivity();
        sfPopUpManager = new SFPopUpManager(context);
        messagePopup = new SFMessagePopup();

        mainHandler = new Handler(Looper.getMainLooper());

        // === USB RECEIVER DEFINIÁLÁSA ===
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        usbReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (ACTION_USB_PERMISSION.equals(action)) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    boolean granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                }
            }
        };

        filter = new IntentFilter(ACTION_USB_PERMISSION);
        Intent permissionIntentBase = new Intent(ACTION_USB_PERMISSION);
        permissionIntent = PendingIntent.getBroadcast(
                context, 0, permissionIntentBase, PendingIntent.FLAG_IMMUTABLE
        );

        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // When a token is stored, the summary shows only its first six characters plus an
        // ellipsis. The token time is stored as a plain string under TeyaAccessTokenTime.
        String currentAccessToken = preferences.getString("TeyaAccessToken", "");
        if(!currentAccessToken.isEmpty()){
            Preference cardpaymentTeyaTokenAccessToken = findPreference("cardpayment_teya_access_token");
            cardpaymentTeyaTokenAccessToken.setSummary(currentAccessToken.substring(0, 6) + "...");

            Preference cardpaymentTeyaTokenAccessTokenTime = findPreference("cardpayment_teya_access_token_time");
            cardpaymentTeyaTokenAccessTokenTime.setSummary(preferences.getString("TeyaAccessTokenTime", ""));
        }

        Preference cardpaymentTeyaGetAccessToken = findPreference("cardpayment_teya_get_access_token");
        // Device login flow: request a device code, show its QR image and user code, then poll on
        // a background thread until a token arrives or the allowed time runs out.
        cardpaymentTeyaGetAccessToken.setOnPreferenceClickListener(preference -> {

            teya = new Teya(context, preferences, null, messagePopup);
            teya.requestToken(new TeyaListener<TeyaAuthResponse>() {
                // The response supplies qr_code (a data-URI PNG), user_code, expires_in and
                // interval. The polling below uses the last two.
                @Override
                public void onResponse(TeyaAuthResponse response) {
                    Bitmap miframeQr =  generateAuthQrCode(response.qr_code);
                    AlertDialog alertDialog = messagePopup.showQrCode(miframeQr,"Teya Bejelentkez\u00e9s", "K\u00e9rlek olvasd be a telefonoddal a QR k\u00f3dot, majd jelentkezz be a Teya fel\u00fclet\u00e9n!\nK\u00f3d:" + response.user_code);
                    // The poll runs on its own thread because it sleeps between checks and must
                    // not block the UI thread.
                    Thread t = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            int waitingTimeMS = 0;
                            // The loop stops on whichever comes first: checkLogin leaving a
                            // non-null tokenResponse, or the counter reaching expires_in. For
                            // example, interval 5 and expires_in 300 give at most 60 passes.
                            while(waitingTimeMS < response.expires_in && teya.tokenResponse == null){
                                teya.checkLogin(response);
                                try {
                                    // interval is given in seconds and converted to milliseconds
                                    // here; interval 5 sleeps 5000 ms. An interrupt ends the
                                    // thread through the RuntimeException.
                                    TimeUnit.MILLISECONDS.sleep(response.interval * 1000L);
                                } catch (InterruptedException e) {
                                    throw new RuntimeException(e);
                                }
                                waitingTimeMS += response.interval;
                            }
                            // Only a successful login goes on to close the QR dialog, load the
                            // store and update the summaries.
                            if(teya.tokenResponse != null){
                                alertDialog.dismiss();
                                // getStore runs on this worker thread before the summary update.
                                // The summaries themselves are changed on the UI thread through
                                // runOnUiThread.
                                teya.getStore();
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    // Reads the token and time back from preferences rather than
                                    // from the response, so the summaries show what was saved.
                                    @Override
                                    public void run() {
                                        Preference cardpaymentTeyaTokenAccessToken = findPreference("cardpayment_teya_access_token");
                                        cardpaymentTeyaTokenAccessToken.setSummary(preferences.getString("TeyaAccessToken", "").substring(0, 6) + "...");

                                        Preference cardpaymentTeyaTokenAccessTokenTime = findPreference("cardpayment_teya_access_token_time");
                                        cardpaymentTeyaTokenAccessTokenTime.setSummary(preferences.getString("TeyaAccessTokenTime", ""));
                                    }
                                });
                            }
                        }
                    });
                    t.start();
                }
            });

            return true;
        });

        // Builds a fresh instance and calls refreshToken. The summary then shows whatever token
        // time is stored when this line is reached.
        Preference cardpaymentTeyaRefreshToken = findPreference("cardpayment_teya_refresh_token");
        cardpaymentTeyaRefreshToken.setOnPreferenceClickListener(preference -> {
            teya = new Teya(context, preferences, null, messagePopup);
            teya.refreshToken();

            Preference cardpaymentTeyaTokenAccessTokenTime = findPreference("cardpayment_teya_access_token_time");
            cardpaymentTeyaTokenAccessTokenTime.setSummary(preferences.getString("TeyaAccessTokenTime", ""));

            return true;
        });


        // === TID KEZELÉS ===
        Preference tidLabel = findPreference("cardpayment_tid_label");
        // Terminal pairing: the user enters a TID and the server is asked for that terminal's
        // details. If the server has none or fails, a PIN derived from the TID confirms the
        // pairing instead.
        tidLabel.setOnPreferenceClickListener(preference -> {

            // The same EditText is passed to the dialog and read when the positive button is
            // pressed.
            final EditText tid = new EditText(context);
            // Each press starts a new thread, because fetchTerminalDetails is a network call.
            // Exceptions thrown while starting the request are swallowed.
            DialogInterface.OnClickListener dialogClickListener =
                    (dialog, which) -> new Thread(() -> {
                        try {
                            String tidStr = tid.getText().toString();
                            SFStockConnection conn = new SFStockConnection(context);
                            conn.fetchTerminalDetails(tidStr, new SFStockConnection.TerminalDetailsCallback() {
                                // A result that is not a success, and server errors in onError,
                                // both fall back to the PIN dialog. Either way the user can still
                                // pair.
                                @Override
                                public void onSuccess(JSONObject data) {
                                    ((Activity) context).runOnUiThread(() -> {
                                        // Expected JSON shape: status "success" plus a terminal
                                        // object with tid, merchantId, password, sourceCode,
                                        // customerTrns and demo. A missing key throws, and the
                                        // empty catch leaves earlier writes in place and skips the
                                        // rest.
                                        try {
                                            if (data != null && "success".equals(data.getString("status"))) {
                                                JSONObject terminal = data.getJSONObject("terminal");
                                                // saveTID posts to the main looper.
                                                // setEditPreference writes the preference and, while
                                                // attached, the visible field. customerTrns is
                                                // stored under cardpayment_sourceName.
                                                saveTID(terminal.getString("tid"));
                                                setEditPreference("cardpayment_merchantId", terminal.getString("merchantId"));
                                                setEditPreference("cardpayment_password", terminal.getString("password"));
                                                setEditPreference("cardpayment_sourceCode",terminal.getString("sourceCode"));
                                                setEditPreference("cardpayment_sourceName",terminal.getString("customerTrns"));
                                                preferences.edit().putBoolean("cardpayment_demo_mode",terminal.getBoolean("demo")).apply();
                                            } else {
                                               showTerminalPinDialog(tidStr);
                                            }
                                        } catch (Exception e) {
                                        }
                                    });
                                }

                                @Override
                                public void onError(SFStockConnection.TidCheckResult result) {
                                    ((Activity) context).runOnUiThread(() -> {
                                        // Server or network failure: fall back to the PIN dialog.
                                        showTerminalPinDialog(tidStr);
                                    });
                                }
                            });
                        } catch (Exception e) {
                        }
                    }).start();

            // Optional serial shown in the dialog. It stays null unless the device reports a
            // serial starting with NMS2; for example, serial NMS2X becomes Swift2Pro-NMS2X. Any
            // exception from SystemPropManager also leaves it null.
            String terminalSerial = null;
            try{
                String serial = SystemPropManager.getSn();
                if (serial != null){
                    if (serial.startsWith("NMS2")){
                        terminalSerial = "Swift2Pro-" + serial;
                    }
                }
            }catch (Exception e){}

            // The dialog gets a title, the input field, its hint, the possibly null serial, and
            // the listener that starts the lookup.
            messagePopup.createTerminalConnectDialog("Termin\u00e1l csatlakoztat\u00e1sa", tid,"Termin\u00e1l ID (TID)", terminalSerial, dialogClickListener);
            return true;
        });

        // === TERMINÁL TESZT ===
        Preference testLabel = findPreference("cardpayment_test_label");
        // Terminal test: it requires a stored TID and then picks a test routine by the stored
        // vendor key.
        testLabel.setOnPreferenceClickListener(preference -> {

            String tidFromSettings = preferences.getString("cardpayment_TID", "");
            // An empty TID means nothing is paired, so no vendor test is attempted.
            if (tidFromSettings.isEmpty()) {
                sfPopUpManager.showError("Termin\u00e1l teszt", "Nincs csatlakoztatott eszk\u00f6z!");
                return true;
            }

            // The waiting popup is shown here for most vendors. stajerpay-terminal shows it only
            // after its settings check passes, and stajerpay-local never shows it because it only
            // validates settings.
            String currentTerminalVendor = preferences.getString("cardpayment_vendor", "none");
            switch (currentTerminalVendor) {
                // otp-cable and simplepay-cable share the OTP routine; only the provider label in
                // the result popup differs.
                case "otp-cable":
                    messagePopup.showTerminalTestDialogPopUp("Termin\u00e1l teszt","Tesztel\u00e9se folyamatban, k\u00e9rlek v\u00e1rj!");
                    startOTPTest(tidFromSettings, "OTP");
                    break;
                case "simplepay-cable":
                    messagePopup.showTerminalTestDialogPopUp("Termin\u00e1l teszt","Tesztel\u00e9se folyamatban, k\u00e9rlek v\u00e1rj!");
                    startOTPTest(tidFromSettings, "SimplePay");
                    break;
                case "hellopay-cable":
                    messagePopup.showTerminalTestDialogPopUp("Termin\u00e1l teszt","Tesztel\u00e9se folyamatban, k\u00e9rlek v\u00e1rj!");
                    startHellopayTest(tidFromSettings);
                    break;
                case "stajerpay-local":
                    startStajerPayIntentTest();
                    break;
                case "stajerpay-terminal":
                    startStajerPayTerminalTest();
                    break;
                case "novopayment-wifi":
                    messagePopup.showTerminalTestDialogPopUp("Termin\u00e1l teszt","Tesztel\u00e9se folyamatban, k\u00e9rlek v\u00e1rj!");
                    startNovopaymentWIFITest();
                    break;
                case "paynance-http":
                    messagePopup.showTerminalTestDialogPopUp("Termin\u00e1l teszt","Tesztel\u00e9se folyamatban, k\u00e9rlek v\u00e1rj!");
                    startPaynanceTest();
                    break;
                // Vendors without a test routine, including none and the Teya and FiskalPro ones,
                // only get an error popup.
                default:
                    sfPopUpManager.showError("Termin\u00e1l teszt", "Ez a m\u0171velet ezzel a szolg\u00e1ltat\u00f3val nem t\u00e1mogatott!");
                    break;
            }

            return true;
        });


        // === PREFERENCIÁK LEKÉRÉSE ===

        terminalTipCategory = findPreference("terminal_tip_category");
        // Category and widget lookups. These fields feed refreshPrefWidgetValues and
        // showAndHidePrefByVendor.
        cusTipCategory = findPreference("current_device_cus_tip_category");
        stajerpayCategory = findPreference("stajerpay_category");
        teyaTokenCategory = findPreference("teya_token_category");
        teyaPoslinkCategory = findPreference("teya_poslink_category");
        simplepayWifiCategory = findPreference("simplepay_wifi_category");
        fiskalproCategory = findPreference("fiskalpro_category");
        cardpaymentTipHandling = findPreference("cardpayment_tip_handling");
        customTip1Pref = findPreference("custom_tip_1_pref");
        customTip2Pref = findPreference("custom_tip_2_pref");
        customTip3Pref = findPreference("custom_tip_3_pref");

        cardPaymentVendor = findPreference("cardpayment_vendor");
        cardpaymentPrintReceipt = findPreference("cardpayment_print_receipt");
        cardpaymentShowResult = findPreference("cardpayment_show_result");

        cardpaymentAddress = findPreference("cardpayment_address");

        cardpaymentCusDisplayTip = findPreference(("cardpayment_cus_display_tip"));
        cardpaymentCashregNonfiscalPrint = findPreference("cardpayment_cashreg_nonfiscal_print");

        cardpaymentTeyaStoreName = findPreference("cardpayment_teya_store_name");
        cardpaymentTeyaStoreAddress = findPreference("cardpayment_teya_store_address");
        cardpaymentTeyaTerminalType = findPreference("cardpayment_teya_terminal_type");
        cardpaymentTeyaTerminalSn = findPreference("cardpayment_teya_terminal_sn");
        cardpaymentTeyaDeviceInfo = findPreference("cardpayment_teya_device_info");
        cardpaymentTeyaDisconnectDevice = findPreference("cardpayment_teya_disconnect_device");
        cardpaymentTeyaClearAuth = findPreference("cardpayment_teya_clear_authentication");
        cardpaymentSpStatus = findPreference("cardpayment_sp_status");
        cardpaymentSpStoreName = findPreference("cardpayment_sp_store_name");
        cardpaymentSpRerminalSn = findPreference("cardpayment_sp_terminal_sn");
        cardpaymentSpClearAuthentication = findPreference("cardpayment_sp_clear_authentication");
        cardpaymentFiskalProDeviceInfo = findPreference("cardpayment_fiskalpro_device_info");
        cardpaymentFiskalProStoreName = findPreference("cardpayment_fiskalpro_store_name");
        cardpaymentFiskalProStoreAddress = findPreference("cardpayment_fiskalpro_store_address");
        cardpaymentFiskalProTerminalType = findPreference("cardpayment_fiskalpro_terminal_type");
        cardpaymentFiskalProTerminalSn = findPreference("cardpayment_fiskalpro_terminal_sn");
        cardpaymentFiskalProDisconnectDevice = findPreference("cardpayment_fiskalpro_disconnect_device");

        // Disconnect first, then clear the screen: passing null to setFiskalProInfo sets each
        // summary to the no-device text and empties the address field.
        if (cardpaymentFiskalProDisconnectDevice != null) {
            cardpaymentFiskalProDisconnectDevice.setOnPreferenceClickListener(preference -> {
                try {
                    FiskalPro.getInstance(context).disconnect();
                    setFiskalProInfo(null);
                } catch (Exception e) {
                    sfPopUpManager.showError(
                            context.getString(R.string.error),
                            context.getString(R.string.device_detached_failed)
                    );
                }
                return true;
            });
        }

        if (cardpaymentFiskalProDeviceInfo != null) {
            // The terminal data is fetched on a worker thread, and both result and error are
            // posted back through mainHandler.
            cardpaymentFiskalProDeviceInfo.setOnPreferenceClickListener(preference -> {
                new Thread(() -> {
                    try {
                        // Uses the manager's focused vendor. If that vendor is not a FiskalPro
                        // instance, the thrown exception is shown as an error message.
                        TerminalVendor vendor = terminalVendorManager.getFocusedVendor();
                        if (!(vendor instanceof FiskalPro)) {
                            throw new IllegalStateException("Nincs kiv\u00e1lasztva FiskalPro termin\u00e1l vendor.");
                        }

                        Terminal terminal = ((FiskalPro) vendor).getTerminalData();
                        mainHandler.post(() -> setFiskalProInfo(terminal));
                    } catch (Exception e) {
                        // Shows the exception message, or a fixed text when the message is null.
                        mainHandler.post(() -> sfPopUpManager.showError(
                                context.getString(R.string.error),
                                e.getMessage() == null ? "Nem siker\u00fclt lek\u00e9rni a FiskalPro termin\u00e1l adatait." : e.getMessage()
                        ));
                    }
                }).start();

                return true;
            });
        }


        // === TERMINÁL VENDOR VÁLTÁS ===
        if (cardPaymentVendor != null) {
            // Switching vendor writes the new vendor, removes every per-terminal key of the old
            // pairing, rebuilds the vendor manager and redraws the screen.
            cardPaymentVendor.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(@NonNull Preference preference, Object newValue) {
                    // newValue is the selected entry value string of the ListPreference, such as
                    // otp-cable or teya-poslink.
                    String selectedVendor = (String) newValue;
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("cardpayment_vendor", selectedVendor);
                    // Removing the TID, hardware, company, address and merchant-credential keys
                    // keeps a terminal paired under one vendor from being used by another.
                    editor.remove("cardpayment_TID");
                    editor.remove("cardpayment_hid");
                    editor.remove("cardpayment_hw_type");
                    editor.remove("cardpayment_company");
                    editor.remove("cardpayment_company_address");
                    editor.remove("cardpayment_provider");
                    editor.remove("cardpayment_address");

                    editor.remove("cardpayment_merchantId");
                    editor.remove("cardpayment_password");
                    editor.remove("cardpayment_sourceCode");
                    editor.remove("cardpayment_sourceName");
                    editor.remove("cardpayment_demo_mode");
                    // Only stajerpay-terminal sets stajerpay_force_setup_wizard here; other
                    // vendors leave that key as it was.
                    if ("stajerpay-terminal".equals(selectedVendor)) {
                        editor.putBoolean("stajerpay_force_setup_wizard", true);
                    }
                    // apply updates the in-memory preference map at once. The vendor manager and
                    // refreshSettingsPrefs below therefore already read the new vendor, while the
                    // disk write happens later.
                    editor.apply();

                    // The manager reloads its vendor from the preferences just written and runs
                    // setup before the menu and screen refresh.
                    terminalVendorManager = TerminalVendorManager.getInstance(context);
                    terminalVendorManager.obtainVendorFromSettings();
                    terminalVendorManager.setup();

                    // Only a MainActivity host rebuilds its navigation menu; other hosts skip this
                    // step.
                    if(getActivity() instanceof MainActivity){
                        ((MainActivity)getActivity()).refreshNavigationMenu();
                    }

                    refreshSettingsPrefs();
                    return true;  // false = nem menti el, ezt már a mi editor-unk mentése végzi el.
                }
            });
        }

        if (cardpaymentCusDisplayTip != null) {
            cardpaymentCusDisplayTip.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(@NonNull Preference preference, Object newValue) {
                    // Applies the new switch value straight away. The stored value is written only
                    // after this listener returns true, so later refreshes read it from
                    // preferences.
                    boolean state = (boolean) newValue;
                    setCustomerDisplayTipPreferencesVisible(state);

                    return true;
                }
            });
        }

        if (cardpaymentTeyaDeviceInfo != null) {
            // Reloads the linked-device summaries on demand; setTeyaPosLinkInfo leaves them
            // unchanged if the lookup throws.
            cardpaymentTeyaDeviceInfo.setOnPreferenceClickListener(preference -> {
                setTeyaPosLinkInfo();
                return true;
            });
        }

        if (cardpaymentTeyaDisconnectDevice != null) {
            cardpaymentTeyaDisconnectDevice.setOnPreferenceClickListener(preference -> {
                try {
                    // The summaries are reset only if clearLinkedDevice returns normally;
                    // otherwise an error popup appears and the old summaries remain.
                    TeyaPosLink.getInstance(context).clearLinkedDevice();
                    clearTeyaPosLinkInfo();
                } catch (Exception e) {
                    sfPopUpManager.showError(context.getString(R.string.error), context.getString(R.string.device_detached_failed));
                }

                return true;
            });
        }

        if (cardpaymentTeyaClearAuth != null) {
            cardpaymentTeyaClearAuth.setOnPreferenceClickListener(preference -> {
                try {
                    // Clearing authentication also resets the linked-device summaries, the same as
                    // a disconnect.
                    TeyaPosLink.getInstance(context).clearAuthentication();
                    clearTeyaPosLinkInfo();
                } catch (Exception e) {
                    sfPopUpManager.showError(context.getString(R.string.error), getString(R.string.auth_data_delete_failed));
                }
                return true;
            });
        }

        if (cardpaymentSpStatus != null) {
            cardpaymentSpStatus.setOnPreferenceClickListener(preference -> {
                SFMessagePopup messagePopup = new SFMessagePopup();
                // Health check result is shown as a success popup with the reported status, or as
                // an error popup.
                SimplepayWifi.getInstance(context).health(new SimplepayWifi.TerminalTestListener() {

                    @Override
                    public void onSuccess(String status) {
                        sfPopUpManager.showSuccess("\u00c1llapot", "A termin\u00e1l \u00e1llapota: "+ status);
                    }

                    @Override
                    public void onError(Exception e) {
                        // A null or empty exception message falls back to a fixed unknown-error
                        // text.
                        if (e.getMessage() != null && !Objects.requireNonNull(e.getMessage()).isEmpty()){
                            sfPopUpManager.showError("\u00c1llapot", e.getMessage());
                        }else {
                            sfPopUpManager.showError("\u00c1llapot", "Ismerelen hiba!");
                        }
                    }
                });
                return true;
            });
        }

        if (cardpaymentSpClearAuthentication != null) {
            cardpaymentSpClearAuthentication.setOnPreferenceClickListener(preference -> {

                // Clears the vendor's stored state through the shared preferences, then resets the
                // two summaries.
                SimplepayWifi.getInstance(context).clear(preferences);
                clearSimplepayWifiInfo();

                return true;
            });
        }

        // Registration comes last, after every field is assigned, because refreshSettingsPrefs
        // dereferences those fields.
        terminalVendorManager = TerminalVendorManager.getInstance(context);
        terminalVendorManager.obtainVendorFromSettings();
        // The manager keeps this method reference until onDestroyView clears it.
        // refreshSettingsPrefs checks isAdded for calls that arrive while the fragment is
        // detached.
        terminalVendorManager.setBankcardSettingsRefreshCallback(this::refreshSettingsPrefs);
        refreshSettingsPrefs();
    }

    /**
     * Asks the vendor manager for a bankcard-settings refresh each time the screen comes back to
     * the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        terminalVendorManager.requestBankcardSettingsRefresh();
    }

    @Override
    public void onDestroyView() {
        // The null check covers an onCreatePreferences that stopped before the manager was
        // assigned. Clearing the callback stops the manager from holding this fragment's method
        // once the view is gone.
        if (terminalVendorManager != null) {
            terminalVendorManager.setBankcardSettingsRefreshCallback(null);
        }
        super.onDestroyView();
    }

    /**
     * Turns the data-URI PNG from the login response into a Bitmap for the QR dialog.
     */
    private Bitmap generateAuthQrCode(String imageData)  {
        // Strips the data-URI header; a string without that header passes through unchanged.
        String base64 = imageData.replace("data:image/png;base64,", "");

        // BitmapFactory returns null when the decoded bytes are not an image, and that null goes
        // straight to the QR dialog.
        byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        return decodedByte;
    }

    /**
     * Fallback pairing: the expected PIN is computed from the TID before the dialog opens. On OK
     * the TID is saved when the typed text matches exactly, and cleared otherwise.
     */
    private void showTerminalPinDialog(String tidStr) {
        final EditText pin = new EditText(context);
        String correctPin = generatePinFromTid(tidStr);
        DialogInterface.OnClickListener pinListener = (d, w) -> {
            // The comparison is exact, with no trimming, so surrounding spaces in the input make
            // it fail.
            if (correctPin.equals(pin.getText().toString())) {
                saveTID(tidStr);
            } else {
                clearTID();
            }
        };
        messagePopup.createTerminalConnectDialog("Termin\u00e1l: " + tidStr, pin, "PIN k\u00f3d", null, pinListener);
    }

    /**
     * Sets all three tip counters to the same visibility.
     */
    private void setCustomerDisplayTipPreferencesVisible(boolean visible) {
        if (visible) {
            customTip1Pref.setVisible(true);
            customTip2Pref.setVisible(true);
            customTip3Pref.setVisible(true);
        } else {
            customTip1Pref.setVisible(false);
            customTip2Pref.setVisible(false);
            customTip3Pref.setVisible(false);
        }
    }

    /**
     * Summary text depends only on whether cardpayment_TID is empty. It runs after saveTID,
     * clearTID and every refresh.
     */
    private void updateTidLabelSummary() {
        Preference tidLabel = findPreference("cardpayment_tid_label");
        if (tidLabel == null) return;

        String currentTID = preferences.getString("cardpayment_TID", "");
        if (currentTID.isEmpty()){
            tidLabel.setSummary("Jelenleg nincs csatlakoztatva termin\u00e1l! A csatlakoztat\u00e1shoz nyomj ide!");
        }else{
            tidLabel.setSummary("Jelenleg csatlakoztatva: " + currentTID + "! Az \u00faj csatlakoztat\u00e1s\u00e1hoz kattints ide!");
        }
    }

    /**
     * Entry point for every redraw: the manager callback, the vendor change and the end of
     * onCreatePreferences.
     */
    private void refreshSettingsPrefs(){
        // Skips the redraw when the fragment is not attached, because the methods below use the
        // preference screen.
        if(!isAdded()){
            return;
        }
        // Values are filled before visibility is set. For novopayment-wifi the address field is
        // filled in both steps.
        refreshPrefWidgetValues();
        showAndHidePrefByVendor();
    }

    /**
     * Copies stored values into visible widgets. The address field and TID summary are filled for
     * every vendor; other fields are filled only for the vendors listed in the switch.
     */
    private void refreshPrefWidgetValues(){
        if (cardpaymentAddress != null) {
            cardpaymentAddress.setText(preferences.getString("cardpayment_address", ""));
        }
        updateTidLabelSummary();

        String currentVendor = preferences.getString("cardpayment_vendor", "none");

        // These vendors need nothing beyond the address and TID summary already filled above.
        switch (currentVendor) {
            case "none":
            case "teya-websocket":
            case "hellopay-cable":
            case "otp-cable":
            case "simplepay-cable":
            case "teya-token":
                break;
            // stajerpay-local, stajerpay-terminal and paynance-http all use the stajerpay merchant
            // fields, so paynance-http reloads them too.
            case "stajerpay-local":
            case "stajerpay-terminal":
            case "paynance-http":
                setStajerPayInfo();
                break;
            case "teya-poslink":
                setTeyaPosLinkInfo();
                break;
            case "simplepay-wifi":
                setSimplepayWifiInfo();
                break;
            case "fiskalpro-websocket":
                // FiskalPro and Novopayment take their data from the singleton's current terminal
                // object, which may be null; both setters treat null as empty.
                setFiskalProInfo(FiskalPro.getInstance(context).getTerminal());
                break;
            case "novopayment-wifi":
                setNovopaymentInfo(Novopayment.getInstance(context).getTerminal());
                break;
            default:
        }
    }

    /**
     * Sets visibility per vendor. Each case sets the whole group of vendor categories plus the
     * shared widgets.
     */
    private void showAndHidePrefByVendor(){
        if (!isAdded()) {
            return;
        }
        String currentVendor = preferences.getString("cardpayment_vendor", "none");
        // Set outside the switch, so the FiskalPro category is updated for every vendor key,
        // including unknown ones.
        fiskalproCategory.setVisible("fiskalpro-websocket".equals(currentVendor));
        // A case that leaves out a widget keeps that widget's earlier visibility. For example,
        // teya-token does not touch cardpaymentAddress, and paynance-http does not touch
        // cardpaymentShowResult. An unknown key changes nothing here.
        switch (currentVendor) {
            case "none":
            case "teya-websocket":
                stajerpayCategory.setVisible(false);
                teyaTokenCategory.setVisible(false);
                teyaPoslinkCategory.setVisible(false);
                simplepayWifiCategory.setVisible(false);
                cardpaymentAddress.setVisible(true);
                cardpaymentPrintReceipt.setVisible(false);
                cardpaymentShowResult.setVisible(false);
                terminalTipCategory.setVisible(false);
                cusTipCategory.setVisible(false);
                cardpaymentCusDisplayTip.setVisible(false);
                cardpaymentCashregNonfiscalPrint.setVisible(false);
                setCustomerDisplayTipPreferencesVisible(false);
                break;
            case "hellopay-cable":
                stajerpayCategory.setVisible(false);
                teyaTokenCategory.setVisible(false);
                teyaPoslinkCategory.setVisible(false);
                simplepayWifiCategory.setVisible(false);
                cardpaymentAddress.setVisible(true);
                cardpaymentPrintReceipt.setVisible(false);
                cardpaymentShowResult.setVisible(false);
                terminalTipCategory.setVisible(false);
                cusTipCategory.setVisible(true);
                cardpaymentCusDisplayTip.setVisible(true);
                cardpaymentCashregNonfiscalPrint.setVisible(false);
                // Whenever the customer-display switch is shown, the three counters follow its
                // stored value, which defaults to false.
                setCustomerDisplayTipPreferencesVisible(preferences.getBoolean(("cardpayment_cus_display_tip"),false));
                break;
            case "fiskalpro-websocket":
                stajerpayCategory.setVisible(false);
                teyaTokenCategory.setVisible(false);
                teyaPoslinkCategory.setVisible(false);
                simplepayWifiCategory.setVisible(false);
                cardpaymentAddress.setVisible(true);
                cardpaymentPrintReceipt.setVisible(false);
                cardpaymentShowResult.setVisible(false);
                terminalTipCategory.setVisible(false);
                cusTipCategory.setVisible(false);
                cardpaymentCusDisplayTip.setVisible(false);
                cardpaymentCashregNonfiscalPrint.setVisible(false);
                setCustomerDisplayTipPreferencesVisible(false);
                break;
            case "otp-cable":
            case "simplepay-cable":
                stajerpayCategory.setVisible(false);
                teyaTokenCategory.setVisible(false);
                teyaPoslinkCategory.setVisible(false);
                simplepayWifiCategory.setVisible(false);
                cardpaymentAddress.setVisible(false);
                cardpaymentPrintReceipt.setVisible(false);
                cardpaymentShowResult.setVisible(false);
                terminalTipCategory.setVisible(false);
                cusTipCategory.setVisible(false);
                cardpaymentCusDisplayTip.setVisible(false);
                cardpaymentCashregNonfiscalPrint.setVisible(true);
                setCustomerDisplayTipPreferencesVisible(false);
                break;
            case "paynance-http":
                stajerpayCategory.setVisible(true);
                teyaTokenCategory.setVisible(false);
                teyaPoslinkCategory.setVisible(false);
                simplepayWifiCategory.setVisible(false);
                cardpaymentAddress.setVisible(false);
                cardpaymentPrintReceipt.setVisible(false);
                terminalTipCategory.setVisible(true);
                cardpaymentTipHandling.setVisible(true);
                cusTipCategory.setVisible(false);
                cardpaymentCusDisplayTip.setVisible(false);
                cardpaymentCashregNonfiscalPrint.setVisible(false);
                setCustomerDisplayTipPreferencesVisible(false);
                break;
            case "stajerpay-local":
                stajerpayCategory.setVisible(true);
                teyaTokenCategory.setVisible(false);
                teyaPoslinkCategory.setVisible(false);
                simplepayWifiCategory.setVisible(false);
                cardpaymentAddress.setVisible(false);
                cardpaymentPrintReceipt.setVisible(false);
                terminalTipCategory.setVisible(false);
                cardpaymentTipHandling.setVisible(false);
                cusTipCategory.setVisible(true);
                cardpaymentCusDisplayTip.setVisible(true);
                cardpaymentCashregNonfiscalPrint.setVisible(false);
                setCustomerDisplayTipPreferencesVisible(preferences.getBoolean(("cardpayment_cus_display_tip"),false));
                break;
            case "novopayment-wifi":
                stajerpayCategory.setVisible(false);
                teyaTokenCategory.setVisible(false);
                teyaPoslinkCategory.setVisible(false);
                cardpaymentAddress.setVisible(true);
                simplepayWifiCategory.setVisible(false);
                cardpaymentPrintReceipt.setVisible(true);
                cardpaymentShowResult.setVisible(false);
                terminalTipCategory.setVisible(false);
                cardpaymentTipHandling.setVisible(false);
                cusTipCategory.setVisible(false);
                cardpaymentCusDisplayTip.setVisible(false);
                cardpaymentCashregNonfiscalPrint.setVisible(false);
                setCustomerDisplayTipPreferencesVisible(false);
                // Fills the address field again after the visibility changes, from the Novopayment
                // terminal's IP or an empty string.
                setNovopaymentInfo(Novopayment.getInstance(context).getTerminal());
                break;
            case "stajerpay-terminal":
                stajerpayCategory.setVisible(true);
                teyaTokenCategory.setVisible(false);
                teyaPoslinkCategory.setVisible(false);
                simplepayWifiCategory.setVisible(false);
                cardpaymentAddress.setVisible(true);
                cardpaymentPrintReceipt.setVisible(false);
                cardpaymentShowResult.setVisible(true);
                terminalTipCategory.setVisible(false);
                cardpaymentTipHandling.setVisible(false);
                cusTipCategory.setVisible(true);
                cardpaymentCusDisplayTip.setVisible(true);
                cardpaymentCashregNonfiscalPrint.setVisible(false);
                setCustomerDisplayTipPreferencesVisible(preferences.getBoolean(("cardpayment_cus_display_tip"),false));
                break;
            case "teya-token":
                stajerpayCategory.setVisible(false);
                teyaTokenCategory.setVisible(true);
                teyaPoslinkCategory.setVisible(false);
                simplepayWifiCategory.setVisible(false);
                cardpaymentPrintReceipt.setVisible(false);
                cardpaymentShowResult.setVisible(false);
                terminalTipCategory.setVisible(false);
                cusTipCategory.setVisible(false);
                cardpaymentCusDisplayTip.setVisible(false);
                cardpaymentCashregNonfiscalPrint.setVisible(false);
                // teya-token hides the tip switch but still sets the counters from the stored
                // switch value.
                setCustomerDisplayTipPreferencesVisible(preferences.getBoolean(("cardpayment_cus_display_tip"),false));
                break;
            case "teya-poslink":
                stajerpayCategory.setVisible(false);
                teyaTokenCategory.setVisible(false);
                teyaPoslinkCategory.setVisible(true);
                simplepayWifiCategory.setVisible(false);
                cardpaymentAddress.setVisible(false);
                cardpaymentPrintReceipt.setVisible(false);
                cardpaymentShowResult.setVisible(true);
                terminalTipCategory.setVisible(false);
                cardpaymentTipHandling.setVisible(false);
                cusTipCategory.setVisible(true);
                cardpaymentCusDisplayTip.setVisible(true);
                cardpaymentCashregNonfiscalPrint.setVisible(false);
                setCustomerDisplayTipPreferencesVisible(preferences.getBoolean(("cardpayment_cus_display_tip"),false));
                break;
            case "simplepay-wifi":
                stajerpayCategory.setVisible(false);
                teyaTokenCategory.setVisible(false);
                teyaPoslinkCategory.setVisible(false);
                simplepayWifiCategory.setVisible(true);
                cardpaymentAddress.setVisible(true);
                cardpaymentPrintReceipt.setVisible(false);
                cardpaymentShowResult.setVisible(true);
                terminalTipCategory.setVisible(false);
                cardpaymentTipHandling.setVisible(false);
                cusTipCategory.setVisible(true);
                cardpaymentCusDisplayTip.setVisible(true);
                cardpaymentCashregNonfiscalPrint.setVisible(false);
                setCustomerDisplayTipPreferencesVisible(preferences.getBoolean(("cardpayment_cus_display_tip"),false));
                break;
            default:
        }
    }

    /**
     * Fills the four linked-device summaries from TeyaPosLink. Any exception, such as no linked
     * device, leaves them unchanged.
     */
    private void setTeyaPosLinkInfo(){
        try {
            LinkedDeviceDetails deviceDetails = TeyaPosLink.getInstance(context).getLinkedDeviceInfo();
            cardpaymentTeyaStoreName.setSummary(deviceDetails.getStore().getName());
            // Address is country, zipcode, city and street line joined by single spaces; a null
            // part appears as the text null.
            cardpaymentTeyaStoreAddress.setSummary(
                    deviceDetails.getStore().getAddress().getCountry() + " " +
                            deviceDetails.getStore().getAddress().getZipcode() + " " +
                            deviceDetails.getStore().getAddress().getCity() + " " +
                            deviceDetails.getStore().getAddress().getStreetAddressLine1()
            );
            cardpaymentTeyaTerminalType.setSummary(deviceDetails.getTerminal().getName());
            cardpaymentTeyaTerminalSn.setSummary(deviceDetails.getTerminal().getSerialNumber());
        } catch (Exception e){
        }
    }

    private void setFiskalProInfo(Terminal terminal) {
        // A null terminal makes every field an empty string, so every summary below shows the
        // no-device text.
        String company = terminal == null ? "" : terminal.getCompany();
        String address = terminal == null ? "" : terminal.getAddress();
        String hwType = terminal == null ? "" : terminal.getHwType();
        String hid = terminal == null ? "" : terminal.getHid();
        String ip = terminal == null ? "" : terminal.getIpAddress();

        cardpaymentFiskalProStoreName.setSummary(
                company == null || company.isEmpty() ? "Nincs csatlakoztatott eszk\u00f6z" : company
        );
        cardpaymentFiskalProStoreAddress.setSummary(
                address == null || address.isEmpty() ? "Nincs csatlakoztatott eszk\u00f6z" : address
        );
        cardpaymentFiskalProTerminalType.setSummary(
                hwType == null || hwType.isEmpty() ? "Nincs csatlakoztatott eszk\u00f6z" : hwType
        );
        // The serial also counts as missing when it equals the "no hid" value.
        cardpaymentFiskalProTerminalSn.setSummary(
                hid == null || hid.isEmpty() || "no hid".equals(hid) ? "Nincs csatlakoztatott eszk\u00f6z" : hid
        );

        // The address text field shows the terminal's IP, or empty when it has none.
        if (cardpaymentAddress != null) {
            cardpaymentAddress.setText(ip == null ? "" : ip);
        }
    }

    /**
     * Only fills the address field from the Novopayment terminal's IP; null terminal or null IP
     * gives an empty field.
     */
    private void setNovopaymentInfo(Terminal terminal) {
        String ip = terminal == null ? "" : terminal.getIpAddress();
        if (cardpaymentAddress != null) {
            cardpaymentAddress.setText(ip == null ? "" : ip);
        }
    }

    /**
     * Resets all four linked-device summaries to the no-device text without reading any stored
     * data.
     */
    private void clearTeyaPosLinkInfo(){
        cardpaymentTeyaStoreName.setSummary("Nincs csatlakoztatott eszk\u00f6z");
        cardpaymentTeyaStoreAddress.setSummary("Nincs csatlakoztatott eszk\u00f6z");
        cardpaymentTeyaTerminalType.setSummary("Nincs csatlakoztatott eszk\u00f6z");
        cardpaymentTeyaTerminalSn.setSummary("Nincs csatlakoztatott eszk\u00f6z");
    }

    /**
     * Terminal data comes first and stored preferences are the fallback. A value that is still
     * empty, or a TID equal to "no tid", shows the no-device text.
     */
    private void setSimplepayWifiInfo(){
        Terminal terminal = SimplepayWifi.getInstance(context).getTerminal();
        String deviceName = "";
        String tid = "";

        if (terminal != null) {
            if (terminal.getDeviceName() != null) {
                deviceName = terminal.getDeviceName();
            }
            // The "no tid" value from the terminal is treated as missing, so the stored TID is
            // used instead.
            if (terminal.getTid() != null && !"no tid".equals(terminal.getTid())) {
                tid = terminal.getTid();
            }
        }

        // The fallback device name is read from hellopay_wifi_device_name.
        if (deviceName.isEmpty()) {
            deviceName = preferences.getString("hellopay_wifi_device_name", "");
        }
        if (tid.isEmpty() || "no tid".equals(tid)) {
            tid = preferences.getString("cardpayment_TID", "");
        }

        cardpaymentSpStoreName.setSummary(deviceName.isEmpty() ? "Nincs csatlakoztatott eszk\u00f6z" : deviceName);
        cardpaymentSpRerminalSn.setSummary((tid.isEmpty() || "no tid".equals(tid)) ? "Nincs csatlakoztatott eszk\u00f6z" : tid);
    }

    private void clearSimplepayWifiInfo() {
        cardpaymentSpStoreName.setSummary("Nics csatlakoztatott eszk\u00f6z");
        cardpaymentSpRerminalSn.setSummary("Nincs csatlakoztatott eszk\u00f6z");
    }

    /**
     * Reloads the four merchant fields from preferences, so the visible fields match values
     * written elsewhere, such as by the TID lookup.
     */
    private void setStajerPayInfo(){
        setEditPreference("cardpayment_merchantId", preferences.getString("cardpayment_merchantId", ""));
        setEditPreference("cardpayment_password", preferences.getString("cardpayment_password", ""));
        setEditPreference("cardpayment_sourceCode", preferences.getString("cardpayment_sourceCode", ""));
        setEditPreference("cardpayment_sourceName", preferences.getString("cardpayment_sourceName", ""));
    }

    // PIN generálás SHA-256-ból (a hex alakból csak a számjegyek)
    public String generatePinFromTid(String tid) {
        // Public and deterministic: the same TID always yields the same PIN, so the PIN dialog can
        // check input with no server call. A null TID makes getBytes throw, which goes to the
        // catch.
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The digest runs over the UTF-8 bytes of the TID, giving 32 bytes and so 64 hex
            // characters.
            byte[] hash = digest.digest(tid.getBytes(StandardCharsets.UTF_8));

            // Hex reprezentáció
            StringBuilder hexString = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xFF turns a negative byte into 0 to 255; byte -1 gives ff instead
                // of a sign-extended value.
                String hex = Integer.toHexString(0xFF & b);
                // Single-digit values are padded, so byte 0x0a becomes 0a and every byte adds
                // exactly two characters.
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }

            // Csak számjegyek
            StringBuilder numericOnly = new StringBuilder();
            // Only the characters 0 to 9 are kept; a hex text starting a3f0b91c4e72 yields the
            // digits 3091472.
            for (int i = 0; i < hexString.length(); i++) {
                char c = hexString.charAt(i);
                if (Character.isDigit(c)) numericOnly.append(c);
            }

            // PIN kód: az első 6 számjegy
            String correctPin = numericOnly.length() >= 6
                    ? numericOnly.substring(0, 6)
                    : numericOnly.toString();

            // Returns the first six kept digits; from the digits 3091472 that is 309147. If the
            // hex holds fewer than six digits, the PIN is shorter.
            return correctPin;
        } catch (Exception e) {
            // On failure an error popup is shown and an empty string is returned as the expected
            // PIN.
            sfPopUpManager.showError("Hiba!", "Nem siker\u00fcl valid\u00e1lni a PIN k\u00f3dot!");
            return "";
        }
    }

    /**
     * Callable from any thread: the write, the success popup and the summary update all run on the
     * main looper.
     */
    private void saveTID(String tid) {
        new Handler(Looper.getMainLooper()).post(() -> {
            preferences.edit()
                    .putString("cardpayment_TID", tid)
                    .apply();
            sfPopUpManager.showSuccess("Sikeres csatlakoztat\u00e1s!", "");
            updateTidLabelSummary();
        });
    }

    private void clearTID(){
        // Counterpart of saveTID: it removes the stored TID on the main looper, shows a failure
        // popup and refreshes the summary.
        new Handler(Looper.getMainLooper()).post(() -> {
            preferences
                    .edit()
                    .remove("cardpayment_TID")
                    .apply();
            sfPopUpManager.showError("Sikertelen csatlakoztat\u00e1s!", "");
            updateTidLabelSummary();
        });
    }

    /**
     * The value is always written to preferences. The visible EditTextPreference is updated only
     * while the fragment is attached, since findPreference needs the screen.
     */
    private void setEditPreference(String id, String value){
        // When detached, only the stored value is written, so a later refresh shows it.
        if(!isAdded()){
            preferences.edit().putString(id, value).apply();
            return;
        }
        preferences.edit().putString(id, value).apply();
        EditTextPreference editTextPreference = findPreference(id);
        if(editTextPreference != null){
            editTextPreference.setText(value);
        }
    }

    /**
     * Compares the TID read from the cable terminal with the stored TID. A read failure leaves an
     * empty device TID, and the caller guarantees a non-empty stored TID, so that case always
     * reports failure.
     */
    private void startOTPTest(String tidFromSettings, String provider){
        new Thread(() -> {
            OTP otp = OTP.getInstance(context);
            String tidFromDevice = "";

            // The read goes through a single-thread executor and blocking Future.get, with no
            // timeout, inside this worker thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<String> future = executor.submit(() -> otp.terminalTestTid());

            try {
                tidFromDevice = future.get();
            } catch (Exception e) {
               e.printStackTrace();
            } finally {
                // The cleanup call always runs after the read attempt, whether it succeeded or
                // threw, and the executor is shut down after it.
                otp.cleanup(true);
                executor.shutdown();
            }

            String finalTidFromDevice = tidFromDevice;
            new Handler(Looper.getMainLooper()).post(() -> {
                messagePopup.dismissTerminalTestDialogPopUp();
                // Runs on the main looper: it closes the waiting popup, then shows success only on
                // an exact TID match.
                if (tidFromSettings.equals(finalTidFromDevice)) {
                    sfPopUpManager.showSuccess(provider + " Teszt", "Sikeres teszt!");
                } else {
                    sfPopUpManager.showError(provider + " Teszt", "Sikertelen teszt!");
                }
            });
        }).start();
    }

    /**
     * Checks the stajerpay settings in a fixed order: TID, source code, source name, password,
     * merchant ID. Only the first empty one is reported, as the exception message.
     */
    private void checkStajerPaySettings() throws Exception {
        String tid = preferences.getString("cardpayment_TID", "");
        String sourceCode = preferences.getString("cardpayment_sourceCode", "");
        String customerTrns = preferences.getString("cardpayment_sourceName", "");
        String password = preferences.getString("cardpayment_password", "");
        String merchantId = preferences.getString("cardpayment_merchantId", "");

        if (tid.isEmpty()) {
            throw new Exception("Nincs termin\u00e1l csatlakoztatva!");
        } else if (sourceCode.isEmpty()) {
            throw new Exception("Hi\u00e1nyos be\u00e1ll\u00edt\u00e1s: \u00fczlet azonos\u00edt\u00f3 (source code)!");
        } else if (customerTrns.isEmpty()) {
            throw new Exception("Hi\u00e1nyos be\u00e1ll\u00edt\u00e1s: \u00fczlet neve (customer trns)!");
        } else if (password.isEmpty()) {
            throw new Exception("Hi\u00e1nyos be\u00e1ll\u00edt\u00e1s: jelsz\u00f3 (password)!");
        } else if (merchantId.isEmpty()) {
            throw new Exception("Hi\u00e1nyos be\u00e1ll\u00edt\u00e1s: vev\u0151 azonos\u00edt\u00f3 (merchant id)!");
        }
    }

    /**
     * For stajerpay-local the test only validates settings. When they are complete, the user is
     * asked to make a test sale and then reverse it.
     */
    private void startStajerPayIntentTest(){
        try{
            checkStajerPaySettings();
        } catch (Exception e){
            sfPopUpManager.showError("StajerPay Teszt", e.getMessage());
            return;
        }
        sfPopUpManager.showSuccess("StajerPay Teszt", "A be\u00e1ll\u00edt\u00e1sok ellen\u0151rz\u00e9se megt\u00f6rt\u00e9nt! K\u00e9rlek csin\u00e1lj egy teszt \u00e9rt\u00e9kes\u00edt\u00e9st, majd sztorn\u00f3zd vissza!");
    }

    /**
     * Validates settings first. The waiting popup appears only if validation passes, and then the
     * vendor's own test runs on a worker thread.
     */
    private void startStajerPayTerminalTest() {
        try{
            checkStajerPaySettings();
        } catch (Exception e){
            sfPopUpManager.showError("StajerPay Teszt", e.getMessage());
            return;
        }

        messagePopup.showTerminalTestDialogPopUp("Termin\u00e1l teszt","Tesztel\u00e9se folyamatban, k\u00e9rlek v\u00e1rj!");

        new Thread(() -> {

            // Reloads the vendor from preferences before testing, so the focused vendor matches
            // the stored key.
            TerminalVendorManager.getInstance(context).obtainVendorFromSettings();
            TerminalVendor vendor = TerminalVendorManager.getInstance(context).getFocusedVendor();
            StajerPayConnection spConn = null;
            if(vendor instanceof StajerPayConnection){
                spConn = (StajerPayConnection) vendor;
            }
            // If the focused vendor is not a StajerPayConnection, the thread ends here without
            // posting any result.
            if(spConn == null){
                return;
            }
            // The default text is the connection-failure message, so an exception from test is
            // reported as a failure.
            String test = "Sikertelen csatlakoz\u00e1s!";
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<String> future = executor.submit(spConn::test);

            try {
                test = future.get();
            } catch (Exception e) {
            } finally {
                executor.shutdown();
            }

            String finalTest = test;
            new Handler(Looper.getMainLooper()).post(() -> {
                messagePopup.dismissTerminalTestDialogPopUp();
                // Success requires the result text to begin with the status-OK prefix; any other
                // text, including the default, is shown as an error.
                if (finalTest.startsWith("\u00c1llapot: OK")) {
                    sfPopUpManager.showSuccess("StajerPay Teszt", finalTest);
                } else {
                    sfPopUpManager.showError("StajerPay Teszt", finalTest);
                }
            });
        }).start();
    }

    /**
     * Same flow as the OTP test but reads the TID through Hellopay, with no cleanup call. An empty
     * result against the non-empty stored TID reports failure.
     */
    private void startHellopayTest(String tidFromSettings){
        new Thread(() -> {
            Hellopay hp = Hellopay.getInstance(context);
            String tidFromDevice = "";

            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<String> future = executor.submit(() -> hp.getTIDFromDevice());

            try {
                tidFromDevice = future.get();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                executor.shutdown();
            }

            String finalTidFromDevice = tidFromDevice;
            new Handler(Looper.getMainLooper()).post(() -> {
                messagePopup.dismissTerminalTestDialogPopUp();
                // Only an exact match between the stored TID and the device TID counts as success.
                if (tidFromSettings.equals(finalTidFromDevice)) {
                    sfPopUpManager.showSuccess("Hellopay Teszt", "Sikeres teszt!");
                } else {
                    sfPopUpManager.showError("Hellopay Teszt", "Sikertelen teszt!");
                }
            });
        }).start();
    }

    /**
     * Runs the Novopayment test on a worker thread. The returned text is shown as success when it
     * starts with Sikeres, and as an error otherwise.
     */
    private void startNovopaymentWIFITest(){
        new Thread(() -> {
            Novopayment np = Novopayment.getInstance(context);
            String testString = "";

            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<String> future = executor.submit(() -> np.test());

            try {
                testString = future.get();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                executor.shutdown();
            }

            String finalTestString = testString;
            new Handler(Looper.getMainLooper()).post(() -> {
                messagePopup.dismissTerminalTestDialogPopUp();
                // An exception leaves the text empty, which fails the prefix check and shows an
                // empty error message.
                if (finalTestString.startsWith("Sikeres")) {
                    sfPopUpManager.showSuccess("Novopayment Teszt", finalTestString);
                } else {
                    sfPopUpManager.showError("Novopayment Teszt", finalTestString);
                }
            });
        }).start();
    }

    /**
     * Same flow as the Novopayment test, using the Paynance singleton's test method and the same
     * Sikeres prefix rule.
     */
    private void startPaynanceTest(){
        new Thread(() -> {
            Paynance paynance = Paynance.getInstance(context);
            String testString = "";

            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<String> future = executor.submit(() -> paynance.test());

            try {
                testString = future.get();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                executor.shutdown();
            }

            String finalTestString = testString;
            new Handler(Looper.getMainLooper()).post(() -> {
                messagePopup.dismissTerminalTestDialogPopUp();
                if (finalTestString.startsWith("Sikeres")) {
                    sfPopUpManager.showSuccess("Paynance Teszt", finalTestString);
                } else {
                    sfPopUpManager.showError("Paynance Teszt", finalTestString);
                }
            });
        }).start();
    }
}
