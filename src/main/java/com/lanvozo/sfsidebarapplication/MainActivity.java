/*
 * Main activity that wires together a navigation drawer, an off-screen WebView that renders HTML
 * into printable bitmaps, a local server, a cash register job queue, USB host handling and
 * card-terminal payment callbacks. onCreate builds these parts and reads the shared preferences
 * that decide which ones run. onStart configures the terminal vendor manager, and onNewIntent
 * forwards later USB and terminal intents to it. Other components call the public methods, which
 * post JavaScript to the page WebView (id webview) on the main thread to read or write
 * currentOrder data and to trigger save, print or QR actions. Receipts reach the main printer as
 * bitmaps, as HTML through the printing queue, or through the hidden WebView, which prints after
 * each page load.
 */
package com.lanvozo.sfsidebarapplication;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;
import com.koushikdutta.async.AsyncServer;
import com.lanvozo.sfsidebarapplication.connections.CashRegQueue;
import com.lanvozo.sfsidebarapplication.connections.SFCardTransactionData;
import com.lanvozo.sfsidebarapplication.connections.SFFiscalReceiptData;
import com.lanvozo.sfsidebarapplication.connections.notifications.SFNotificationManager;
import com.lanvozo.sfsidebarapplication.connections.sfserver.SFStockConnection;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.PaymentStatusListener;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorSetupListener;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.teya.token.Teya;
import com.lanvozo.sfsidebarapplication.connections.usb.UsbHostConnection;
import com.lanvozo.sfsidebarapplication.databinding.ActivityMainBinding;
import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;
import com.lanvozo.sfsidebarapplication.misc.FloydSteinbergDithering;
import com.lanvozo.sfsidebarapplication.misc.SFBitmapCreator;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.lanvozo.sfsidebarapplication.misc.ServerGuard;
import com.lanvozo.sfsidebarapplication.printing.PrintingQueue;
import com.lanvozo.sfsidebarapplication.printing.SFBlockingPrinter;
import com.lanvozo.sfsidebarapplication.printing.SFPrinter;
import com.lanvozo.sfsidebarapplication.printing.SFServer;
import com.lanvozo.sfsidebarapplication.ui.app.AppFragment;
import com.lanvozo.sfsidebarapplication.ui.bankservices.dialogs.DeviceConnectionBottomSheet;
import com.lanvozo.sfsidebarapplication.ui.popup.SFPopUpManager;
import com.lanvozo.sfsidebarapplication.ui.settings.SettingsFragment;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceBankcard;
import com.lanvozo.sfsidebarapplication.wizard.WizardActivity;

import java.io.IOException;
import java.net.Inet4Address;
import java.util.List;

import org.json.JSONException;

public class MainActivity extends AppCompatActivity implements SpinnerController {
    /**
     * Permissions checked at startup by verifyStoragePermissions; if any one of them is missing,
     * the whole array is requested at once under PermitionCode. The last entry is a custom
     * permission string, not a platform constant.
     */
    private static String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.INTERNET,
            "com.android.example.USB_PERMISSION",
    };

    /**
     * Kept in a field because SharedPreferences holds registered change listeners only weakly; a
     * listener that only a local variable referenced could be garbage collected and stop firing.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener listener;
    private AppBarConfiguration mAppBarConfiguration;
    /**
     * Drawer menu whose items are relabelled by setAppTitleAndIcon and shown or hidden by
     * updateMenuItems.
     */
    NavigationView navigationView;

    private ActivityMainBinding binding;
    /**
     * The loading spinner container backing the SpinnerController methods at the end of the class.
     * The LinearLayout named layout inside onCreate is a local variable and does not replace this
     * field.
     */
    private RelativeLayout layout;
    Context context;
    SharedPreferences preferences;

    /**
     * Off-screen renderer for receipt HTML; it is only set up when the printer_driver preference
     * is hoin or dantsu, so it stays null for every other driver and printHtmlToMainPrinter checks
     * for that.
     */
    private WebView hiddenWebView;

    View root;
    private SFPopUpManager popUpManager;


    //USB
    private UsbHostConnection usbHostConnection;
    /**
     * Makes onStart hand the launch intent to the terminal vendor manager only once; onStart runs
     * again every time the activity returns to the foreground, and later intents come through
     * onNewIntent instead.
     */
    private boolean initialTerminalIntentProcessed;

    /**
     * Null until setMainPrinter is called. print and printBitmapToMainPrinter also synchronize on
     * this object, so two direct bitmap prints to the same printer instance never overlap.
     */
    SFPrinter sfPrinter;


    /**
     * Request code passed to requestPermissions so the permission result can be told apart from
     * other requests.
     */
    private static final int PermitionCode = 1;
    private WebSettings hiddenWebViewSettings;

    /**
     * Read-once value: getBankCardState returns it and resets it to -1 straight away, so a second
     * read without a new assignment returns -1.
     */
    int bankCardState = -1; //ha -1, akkor nem kell lekérdezni

    private SFBitmapCreator bitmapCreator;
    private PrintingQueue printingQueue;

    /**
     * Shared singleton, so every activity instance queues cash register jobs into the same queue.
     */
    private CashRegQueue cashRegQueue;

    private SFServer sfServer;

    /**
     * Assigned in onStart, not in onCreate; code that runs before the first onStart sees null
     * here.
     */
    private TerminalVendorManager terminalVendorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any WebView is created in the process. Without it, capturePicture and
        // drawing cover only the visible part of the page, and long receipts would be cut off.
        WebView.enableSlowWholeDocumentDraw();

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        root = binding.getRoot();
        context = root.getContext();

        setContentView(root);

        popUpManager = new SFPopUpManager(this);

         layout = binding.loadingSpinner;


        //hiddenwebview
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Only these two driver values get the hidden print WebView; the default value dantsu
        // means a fresh install takes this path.
        if (preferences.getString("printer_driver", "dantsu").equals("hoin") || preferences.getString("printer_driver", "dantsu").equals("dantsu")){

            hiddenWebView = binding.hiddenwebviewMain;

            this.hiddenWebViewSettings = hiddenWebView.getSettings();
            hiddenWebViewSettings.setJavaScriptEnabled(true);
            hiddenWebViewSettings.setLoadWithOverviewMode(true);
            hiddenWebViewSettings.setAllowContentAccess(true);

            int webviewZoom = preferences.getInt("webview_zoom", 6);
            // Maps the stored zoom step to a text zoom percentage: the default step 6 gives
            // 6*25+50 = 200 percent, and step 0 gives 50 percent.
            hiddenWebViewSettings.setTextZoom((webviewZoom*25)+50);

            LinearLayout layout = binding.hiddenwebviewLayoutMain;
            ViewGroup.LayoutParams params = layout.getLayoutParams();

            // Fixes the render width in pixels to the printer's dot width: 384 for the 58 setting
            // and 576 for anything else. With print_smallerwidth set this becomes 383 or 575.
            boolean printingSize58 = preferences.getString("printer_size", "58").equals("58");
            if(printingSize58){
                params.width = 384;
            }else{
                params.width = 576;
            }

            boolean smallerWidth = preferences.getBoolean("print_smallerwidth", false);

            if(smallerWidth){
                params.width--;
            }

            layout.setLayoutParams(params);

            // Every page loaded into the hidden WebView is printed, including HTML from
            // printHtmlToMainPrinter. The delay is stored in tenths of a second, so the default 2
            // waits 200 ms, which gives the layout time to settle before it is captured. The
            // no-argument Handler uses the main looper, because WebViewClient callbacks arrive on
            // the UI thread.
            hiddenWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Page has finished loading: print it after the configured delay

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            MainActivity.this.print();

                        }
                    }, preferences.getInt("print_delay", 2)*100L);
                }
            });
        }

        DrawerLayout drawer = binding.drawerLayout;
        navigationView = binding.navView;

        // For the hidden-WebView drivers the controller is looked up again from the host view
        // inside the drawer; for other drivers the activity-level lookup is used.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        if (preferences.getString("printer_driver", "dantsu").equals("hoin") || preferences.getString("printer_driver", "dantsu").equals("dantsu")) {
            View fc = drawer.findViewById(R.id.nav_host_fragment_content_main);
            navController = Navigation.findNavController(fc);
        }

        NavigationUI.setupWithNavController(navigationView, navController);
        // Installs the PIN prompt check on the navigation controller before the user can reach any
        // protected destination.
        SettingsFragment.askPinOnEntry(navController, findViewById(R.id.nav_host_fragment_content_main));

        try{
            // Writes this package name into a system setting. Apps without permission to write
            // system settings get a SecurityException, which is ignored so startup continues.
            Settings.System.putString(getContentResolver(), "imin_system_add", "com.lanvozo.sfsidebarapplication");
        } catch (SecurityException e) {
            //no permission to write system settings
        }


        //SETUP printerController
        bitmapCreator = new SFBitmapCreator(this);
        // The printing queue and the server must exist before the server is started below and
        // before other components fetch them through the getters.
        printingQueue = new PrintingQueue(this);

        //SETUP cashRegister
        cashRegQueue = CashRegQueue.getInstance();

        //SETUP cashRegServer
        sfServer = new SFServer(this);



        preferences = PreferenceManager.getDefaultSharedPreferences(context);


        // A homepage change only relabels the menu entry. cashlink_enabled and cheers_enabled
        // changes rebuild menu visibility at once; changes to cashregister_enabled or
        // cardpayment_vendor show only on the next refreshNavigationMenu call.
        listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                if(key.equals("homepage")){
                    setAppTitleAndIcon();
                }
                if(key.equals("cashlink_enabled") || key.equals("cheers_enabled")){
                    refreshNavigationMenu();
                }
            }
        };

        preferences.registerOnSharedPreferenceChangeListener(listener);

        // Runs once here so the title matches the stored homepage before any preference changes.
        setAppTitleAndIcon();


        // Starts the local server on port 5000 when the internal printer has its server enabled,
        // or when the cash register server is enabled; either condition on its own is enough.
        if((preferences.getBoolean("printer_internal",false) && preferences.getBoolean("printer_enable_server",false)) || preferences.getBoolean("cash_register_enable_server",false)){
            sfServer.start(5000);
        }

        //navigation drawer
        MenuItem navLogout = navigationView.getMenu().findItem(R.id.nav_logout);
        // Logout works only when the page WebView is in the current view tree; otherwise a toast
        // explains that logout needs the ordering screen. Returning false leaves the click
        // unconsumed, so the menu's normal item handling still runs.
        navLogout.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                WebView webView = root.findViewById(R.id.webview);
                if (webView != null) {
                    String logoutPath = "https://app.orderdesk.example/logout";

                    // Load the logout path in the WebView
                    webView.loadUrl(logoutPath);
                }else{
                    Toast.makeText(context, "Kijelentkezni csak a rendelőfelületen lehet!", Toast.LENGTH_LONG).show();
                }
                return false;
            }
        });

        // Returns true to consume the click, so choosing ping runs the connectivity test without
        // navigating away.
        MenuItem navPing = navigationView.getMenu().findItem(R.id.nav_ping);
        navPing.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                MainActivity.this.testInternetConnection();
                return true;
            }
        });


        //CHECK FOR PERMISSIONS
        verifyStoragePermissions(this);

        // When card payment uses the teya-token vendor, the token is refreshed at every activity
        // creation; other vendors do nothing here.
        if (preferences.getBoolean("cardpayment_enabled", false)) {
            String vendor = preferences.getString("cardpayment_vendor", "none");

            if (vendor.equals("teya-token")) {
                Teya teya = new Teya(this, preferences, null, null);

                teya.refreshToken();
            }
        }

        refreshNavigationMenu();


        // Set Firebase Crashlytics custom keys for crash analytics
        MainApplication.updateFirebaseCrashlyticsKeys(this);

        // Called after the menus are set up, because the USB callbacks can immediately show or
        // dismiss the connection bottom sheet.
        setupUSBHostConnection();

        //ONESIGNAL stuff
        if(preferences.getBoolean("onesignal_pref", false)){
            try {
                String externalId = SFNotificationManager.genetateExternalId(this);
                SFNotificationManager.getInstance(this).login(externalId);
            }catch (Exception e){
            }
        }
    }


    //---------------------------------------------------------------

    private void setupUSBHostConnection()
    {
        //USB HOST SETUP
        usbHostConnection = UsbHostConnection.getInstance();
        // The UI callback is registered before the USB manager and receiver are set, so state
        // changes raised during setup already reach this activity.
        usbHostConnection.setUsbConnectionUiCallback(new UsbHostConnection.UsbConnectionUiCallback() {
            @Override
            public void onUsbHostStateChanged(UsbHostConnection.USBDeviceState state) {
                switch (state) {
                    case CONNECTING:
                        WizardActivity.closeSilentlyIfShowing();
                        // The tag check keeps a single connecting sheet: a second CONNECTING state
                        // while one is shown adds nothing. commitAllowingStateLoss lets this run
                        // even after the activity state has been saved.
                        if (getSupportFragmentManager().findFragmentByTag("device_usb_connecting") == null) {
                            DeviceConnectionBottomSheet dcbs = new DeviceConnectionBottomSheet();
                            getSupportFragmentManager().beginTransaction().add(dcbs, "device_usb_connecting").commitAllowingStateLoss();
                        }
                        break;

                    case CONNECTED:
                        // The sheet stays open for 5 seconds after the connection succeeds and is
                        // then dismissed, if it is still attached.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            Fragment f = getSupportFragmentManager().findFragmentByTag("device_usb_connecting");
                            if (f instanceof DeviceConnectionBottomSheet)
                                ((DeviceConnectionBottomSheet) f).dismissAllowingStateLoss();
                        }, 5000);
                        break;
                }
            }

            @Override
            public void closeDeviceConnectionWindows() {
                Fragment f = getSupportFragmentManager().findFragmentByTag("device_usb_connecting");
                if (f instanceof DeviceConnectionBottomSheet)
                    ((DeviceConnectionBottomSheet) f).dismissAllowingStateLoss();
            }
        });
        usbHostConnection.setUsbManager(this);
        usbHostConnection.registerHostUSBDeviceReceiver(this);

        // Handling if started by UsbManager.ACTION_USB_DEVICE_ATTACHED
        Intent intent = this.getIntent();
        // When the activity was launched by a USB attach intent, that intent is handled directly;
        // otherwise devices that were already plugged in are scanned. Errors from the intent
        // handler are ignored.
        if (intent != null && UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction()))
        {
            try { usbHostConnection.handleUSBIntent(intent, this); } catch (Exception e) {}
        }
        else
            usbHostConnection.checkAlreadyAttachedUSBDevices(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.terminalVendorManager = TerminalVendorManager.getInstance(this.context);
        this.terminalVendorManager.obtainVendorFromSettings();

        // Listeners are set before setup(), so the outcome of setup is already reported to them.
        // On success, the terminal creation callback is registered with ServerGuard before the
        // check is triggered for the focused vendor's terminal TID, so its result has somewhere to
        // go; then the bank card settings are refreshed.
        this.terminalVendorManager.setSetupListener(new TerminalVendorSetupListener() {
            @Override
            public void onSuccess() {
                ServerGuard.getInstance(MainActivity.this.context).setTerminalCreationCallback(new SFStockConnection.TerminalCreationCallback() {
                    @Override
                    public void onSuccess() {
                        MainActivity.this.popUpManager.showSuccess("", MainActivity.this.getString(R.string.terminal_created));
                    }

                    @Override
                    public void onFailure() {
                        MainActivity.this.popUpManager.showError(MainActivity.this.getString(R.string.error), MainActivity.this.getString(R.string.terminal_creation_failed));
                    }
                });
                ServerGuard.getInstance(MainActivity.this.context).triggerTerminalCheck(MainActivity.this.terminalVendorManager.getFocusedVendor().getTerminal().getTid());
                terminalVendorManager.requestBankcardSettingsRefresh();
            }

            @Override
            public void onFailure() {
                MainActivity.this.popUpManager.showError(MainActivity.this.getString(R.string.error), "A terminállal nem sikerült létrehozni a kapcsolatot! Kérlek nyisd meg a beállításokat és próbáld újra!");
            }
        });

        // Every payment callback goes through runOnUiThread, because vendors may report results
        // from background threads and the popups must be shown on the UI thread. A null message
        // falls back to the generic string resource.
        this.terminalVendorManager.setPaymentListener(new PaymentStatusListener() {
            @Override
            public void onPaymentSuccess(@Nullable String message) {
                MainActivity.this.runOnUiThread(() -> {
                    if (message == null) {
                        MainActivity.this.popUpManager.showSuccess("", MainActivity.this.getString(R.string.payment_success));
                    } else {
                        MainActivity.this.popUpManager.showSuccess("", message);
                    }
                });
            }

            @Override
            public void onPaymentCanceled(@Nullable String message) {
                MainActivity.this.runOnUiThread(() -> {
                    if (message == null) {
                        MainActivity.this.popUpManager.showError(MainActivity.this.getString(R.string.error), MainActivity.this.getString(R.string.payment_failed));
                    } else {
                        MainActivity.this.popUpManager.showError("", message);
                    }
                });
            }

            @Override
            public void onPaymentProcessingFailed() {
                MainActivity.this.runOnUiThread(() -> MainActivity.this.popUpManager.showError(MainActivity.this.getString(R.string.error), MainActivity.this.getString(R.string.payment_failed_canceled)));
            }

            @Override
            public void onPaymentCommunicationFailed() {
                MainActivity.this.runOnUiThread(() -> MainActivity.this.popUpManager.showError(MainActivity.this.getString(R.string.error), MainActivity.this.getString(R.string.payment_failed_bad_connection)));
            }
        });
        this.terminalVendorManager.setup();


        // The flag is set before processing, so even if processIntent throws, the launch intent is
        // not processed again on a later onStart.
        if (!this.initialTerminalIntentProcessed) {
            this.initialTerminalIntentProcessed = true;
            this.terminalVendorManager.processIntent(this.getIntent());
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Null only if onStart and onResume ran without onCreate's USB setup; the check avoids
        // calling the sync on an unset connection.
        if (this.usbHostConnection != null)
            this.usbHostConnection.syncUsbOnResume(this);
    }

    //---------------------------------------------------------------

    public void sendJob(String data) {
        // Passes the raw job string straight to the shared cash register queue together with this
        // activity's context.
        cashRegQueue.addJob(context, data);
    }

    /**
     * Called from the hidden WebView's page-finished handler. It captures the page as a bitmap and
     * sends it directly to the main printer, bypassing the printing queue; a null bitmap is only
     * logged, while a missing printer shows an error popup.
     */
    private void print() {
        SFMessagePopup messagePopup = new SFMessagePopup();
        if (this.sfPrinter != null) {
            SFLogger.log(this.context, "MainActivity - print", "printing started");
            Bitmap job = createBitmapfromWebview();
            if(job!=null)
                synchronized(this.sfPrinter) {
                    this.sfPrinter.printBitmap(job);
                }
            else
                SFLogger.log(this.context, "MainActivity - print", "received null as bitmap");
        } else {
            messagePopup.show("Hiba!", "Nem található nyomtató!");
        }
    }

    public void setMainPrinter(SFPrinter printer) {
        this.sfPrinter = printer;
    }

    /**
     * Runs on the UI thread, so it can be called from any thread. A blocking printer whose queue
     * exists gets the bitmap queued as an important job; any other printer prints directly while
     * holding the printer's lock.
     */
    public void printBitmapToMainPrinter(Bitmap bitmap) {
        runOnUiThread(() -> {
            if (bitmap == null) {
                SFLogger.log(this.context, "MainActivity - printBitmapToMainPrinter", "received null as bitmap");
                new SFMessagePopup().show("Hiba!", "Nem sikerült elkészíteni a nyomtatandó bizonylatot!");
                return;
            }
            if (this.sfPrinter == null) {
                new SFMessagePopup().show("Hiba!", "Nem található nyomtató!");
                return;
            }
            SFLogger.log(this.context, "MainActivity - printBitmapToMainPrinter", "printing started");
            if (sfPrinter instanceof SFBlockingPrinter && printingQueue != null) {
                printingQueue.addBitmapToPrintImportant((SFBlockingPrinter) sfPrinter, bitmap, "Cheers blokk");
            } else {
                synchronized (this.sfPrinter) {
                    this.sfPrinter.printBitmap(bitmap);
                }
            }
        });
    }



    /**
     * Renders the hidden WebView into a bitmap at the WebView's width. The height mode comes from
     * printer_webview_height; unknown values keep the content-height result. Example:
     * print_emptylines 2 gives scale 1.2, so content height 1000 with scaleY 1 gives 1200, minus
     * one pixel, which is 1199 rows.
     */
    private Bitmap createBitmapfromWebview()
    {
        Picture picture = hiddenWebView.capturePicture();

        // Get the scale factor from preferences (default to 0 if not set)
        int scaleFactor = preferences.getInt("print_emptylines", 0);

        // Calculate the scale value (0 = 100%, 1 = 110%, 2 = 120%, etc.)
        double scale = 1 + (scaleFactor * 0.1);

        // Get measurements
        int w = hiddenWebView.getWidth();
        // The default height uses the page content height, which already excludes blank space
        // below the content.
        int h = (int)(hiddenWebView.getContentHeight() * scale * hiddenWebView.getScaleY());

        // Check which height calculation to use from preferences
        String webviewHeightCalculation = preferences.getString("printer_webview_height", "contentheight");

        if (webviewHeightCalculation.equals("measuredheight")) {
            h = (int)(hiddenWebView.getMeasuredHeight() * scale * hiddenWebView.getScaleY());
        } else if (webviewHeightCalculation.equals("viewheight")) {
            h = (int)(hiddenWebView.getHeight() * scale * hiddenWebView.getScaleY());
        } else if (webviewHeightCalculation.equals("capturepicture")) {
            // The capturepicture mode ignores scaleY, because the Picture height is already in
            // drawn pixels.
            h = (int)(picture.getHeight() * scale);
        }

        h--;

        try{
            // A zero or negative height or width makes createBitmap throw, which the catch turns
            // into a logged error and a null result.
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGBA_F16);
            Canvas c1 = new Canvas(bitmap);
            c1.drawPicture(picture);

            // Apply dithering if enabled
            if (preferences.getBoolean("print_dithering", true)) {
                // Dithering is on unless print_dithering is explicitly turned off, so the printer
                // receives pure black and white dots instead of grey tones.
                return FloydSteinbergDithering.apply(bitmap);
            }

            return bitmap;
        }catch (Exception e){
            SFLogger.log(this.context, "MainActivity - createBitmapfromWebview", e.toString());
        }
        return null;
    }





    @Override
    protected void onDestroy() {
        // isFinishing tells a real exit apart from a destroy for a configuration change, so the
        // background service is stopped only when the activity is really closing.
        if (isFinishing() && getApplication() instanceof MainApplication) {
            ((MainApplication) getApplication()).stopJalveliaV7aService();
        }

        super.onDestroy();
        usbHostConnection.unregisterReceiver(this);
        if(this.sfServer!=null)
            this.sfServer.stop();
        // Also stops the library's process-wide default server, not only the sfServer instance.
        AsyncServer.getDefault().stop();
    }

    /**
     * The ping blocks, so it runs on a new thread; the result is posted back to the main looper
     * because toasts must be shown from a Looper thread.
     */
    private void testInternetConnection() {
        new Thread(() -> {
            boolean isConnected = isInternetConnected();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (isConnected) {
                    Toast.makeText(this.context, "Internet OK", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this.context, "Nincs internet kapcsolat: internet szolgáltató hiba", Toast.LENGTH_LONG).show();
                }
            });
        }).start();
    }

    private boolean isInternetConnected() {
        Process process = null;
        try {
            // Sends one ping and treats exit code 0 (a reply came back) as connected. Any other
            // exit code, an IOException or an interruption counts as offline, and the process is
            // always destroyed in finally.
            process = Runtime.getRuntime().exec("ping -c 1 google.com");
            int returnCode = process.waitFor();
            return returnCode == 0;
        } catch (IOException | InterruptedException e) {
            return false;
        } finally {
            if (process != null) process.destroy();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent instead of the launch
        // intent.
        setIntent(intent);
        if (intent != null && UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
            try {
                android.app.ActivityManager am = (android.app.ActivityManager)
                        getSystemService(ACTIVITY_SERVICE);
                // A USB attach brings this task to the front together with the home stack; a
                // failure to do so is ignored so the intent is still handled below.
                if (am != null) am.moveTaskToFront(getTaskId(), android.app.ActivityManager.MOVE_TASK_WITH_HOME);
            } catch (Exception ignored) {}
        }
        try { usbHostConnection.handleUSBIntent(intent, this); } catch (Exception ex) {}
        // Every new intent also goes to the terminal vendor manager, which decides itself whether
        // the intent concerns it.
        this.terminalVendorManager.processIntent(intent);
    }

    public SFBitmapCreator getBitmapCreator() {
        return bitmapCreator;
    }

    public PrintingQueue getPrintingQueue() {
        return printingQueue;
    }

    public CashRegQueue getCashRegQueue() {
        return cashRegQueue;
    }
    public SFServer getSFServer() {
        return sfServer;
    }

    /**
     * Returns the current value and resets the field to -1, so each value is handed out only once.
     */
    public int getBankCardState(){
        int temp = bankCardState;

        bankCardState = -1;
        return temp;
    }

    //---------------------------------------------------------------

    public void verifyStoragePermissions(Activity activity) {

        try {
            // Each missing permission triggers a request for the entire array, so several missing
            // permissions produce several requests in one loop. An exception shows a toast instead
            // of crashing.
            for(String  sPemittion : PERMISSIONS){
                if(ActivityCompat.checkSelfPermission(activity, sPemittion) != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(activity, PERMISSIONS, PermitionCode);
            }

        } catch (Exception e) {
            Toast.makeText(this.context, "Nem sikerül engedélyeket kérni!", Toast.LENGTH_LONG).show();
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        // When NavigationUI cannot navigate up, the default up handling of the superclass decides.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    /**
     * Back is handled by the first step that applies: the active AppFragment's cashlink handling,
     * then closing an open tip selection, then hiding a visible spinner and cancelling the
     * payment, then switching from the table view back to the WebView, then going back in the
     * WebView's history. The activity closes only when there is no page WebView at all.
     */
    @Override
    public void onBackPressed() {
        // 1) Route Back to the active AppFragment when present.
        AppFragment activeAppFragment = null;
        Fragment hostFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        if (hostFragment instanceof NavHostFragment) {
            Fragment current = ((NavHostFragment) hostFragment)
                    .getChildFragmentManager()
                    .getPrimaryNavigationFragment();
            if (current instanceof AppFragment)
                activeAppFragment = (AppFragment) current;
        }
        // The primary navigation fragment can be unset, so as a fallback every fragment the
        // manager knows is scanned, and the first AppFragment found is used.
        if (activeAppFragment == null) {
            // Fallback: scan fragment manager for any AppFragment instance
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment f : fragments) {
                if (f instanceof AppFragment) { activeAppFragment = (AppFragment) f; break; }
            }
        }
        if (activeAppFragment != null && activeAppFragment.handleCashlinkBackPress())
            return;

        WebView webView = root.findViewById(R.id.webview);
        View spinner = root.findViewById(R.id.loading_spinner);

        RelativeLayout tableLayout = root.findViewById(R.id.tableLayoutContainer);

        // If the tip selection is showing, Back only dismisses it.
        WebInterfaceBankcard bankcardService =
            MainApplication.MAIN_APPLICATION.getBankcardService();
        if (bankcardService != null && bankcardService.isTipSelectionActive()) {
            bankcardService.dismissTipSelection();
            return;
        }

        // If spinner is visible, hide it and cancel the payment.
        if (spinner != null && spinner.getVisibility() == View.VISIBLE) {
            spinner.setVisibility(View.GONE);

            TerminalVendorManager manager = TerminalVendorManager.getInstance(this.context);
            manager.cancelPayment();
        } else if (webView != null) {
            // If the table view is showing instead of the WebView, switch back to the WebView
            if (webView.getVisibility() == View.GONE && webView.getUrl() != null && webView.getUrl().matches("https?://[^/]+/tables")) {
                tableLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                return;
            }

            // Go back in the webView, except from the day close page
            if (webView.canGoBack() && !webView.getUrl().toString().equals("https://app.orderdesk.example/dayClose")) {
                webView.goBack();
            }
        } else {
            // If there's no webView, continue with the default behavior (close the app)
            super.onBackPressed();
        }
    }

    /**
     * Asks the main WebView whether {@code isWebInvoiceChecked()} reports true.
     * Delivers {@code false} when there is no WebView or the function is missing.
     * The result is delivered on the main thread.
     */
    public void queryWebInvoiceChecked(final ValueCallback<Boolean> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            WebView webView = root.findViewById(R.id.webview);
            if (webView == null) {
                callback.onReceiveValue(false);
                return;
            }
            // The typeof guard makes a page without the function return false instead of raising a
            // script error.
            webView.evaluateJavascript(
                "(typeof isWebInvoiceChecked === 'function' ? isWebInvoiceChecked() : false)",
                value -> callback.onReceiveValue(parseJsBoolean(value)));
        });
    }

    /** Parses an evaluateJavascript result like {@code "true"}/{@code "false"}. */
    private static boolean parseJsBoolean(String value) {
        // Quotes are stripped so both true and "true" count as true; null, "null", "false" and any
        // other text give false.
        return value != null && "true".equals(value.replace("\"", ""));
    }

    /**
     * Clears the main WebView cache + WebStorage and reloads the page.
     * The hidden print WebView's cache is cleared too.
     */
    public void clearWebViewCache() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            WebView webView = root.findViewById(R.id.webview);
            // WebStorage and the cache are shared by every WebView in the app. The page's WebView
            // is out of the view tree while the settings that call this show, so both are cleared
            // without it, the cache through the hidden WebView, which the layout always holds.
            WebStorage.getInstance().deleteAllData();
            binding.hiddenwebviewMain.clearCache(true);
            if (webView != null) {
                webView.clearCache(true);
                webView.reload();
            }
            // The confirmation is shown whether or not a page WebView was present to reload.
            popUpManager.showSuccess("Kész!", "A WebView gyorsítótár törölve.");
        });
    }

    public void triggerSave() {
        invokeWebAfterSuccess("save");
    }

    // Runs the configured after-success action when the web invoice is checked,
    // otherwise starts the QR code generation in the WebView.
    public void triggerQR() {
        // If the page reports the web invoice as checked, the configured after-success action runs
        // instead of QR generation; otherwise the QR button on the page is clicked.
        queryWebInvoiceChecked(isWebInvoiceChecked -> {
            if (isWebInvoiceChecked) {
                runCashRegisterAfterSuccessAction();
                return;
            }
            invokeWebAfterSuccess("qrcode");
        });
    }

    /**
     * Carries out the action set in the {@code cashregister_after_success} preference.
     */
    private void runCashRegisterAfterSuccessAction() {
        // Falls back to the default preferences when the field is still null, so this also works
        // if it runs before onCreate has set them.
        SharedPreferences p = (preferences != null) ? preferences
                : androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        String action = p.getString("cashregister_after_success", "message-popup");
        // Unknown action values do nothing. The default message-popup is posted to the main
        // looper, because this can run from the evaluateJavascript callback chain.
        switch (action) {
            case "print":
                triggerPrint();
                break;
            case "save":
                triggerSave();
                break;
            case "message-popup":
                new Handler(Looper.getMainLooper())
                        .post(() -> popUpManager.showSuccess("Sikeres fizetés!", ""));
                break;
            default:
                break;
        }
    }

    public void triggerPrint() {
        invokeWebAfterSuccess("print");
    }

    public void triggerRevotoken() {
        invokeWebAfterSuccess("revotoken");
    }

    /**
     * Triggers the WebView's own save/print/qrcode path: calls the page's function
     * when it exists, otherwise clicks the first enabled matching button.
     * A returned error message is logged.
     *
     * {@code action}: {@code "save"}, {@code "print"}, {@code "qrcode"}.
     */
    private void invokeWebAfterSuccess(final String action) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            WebView webView = root.findViewById(R.id.webview);
            if (webView == null)
                return;
            // Backslashes are doubled before single quotes are escaped, so the action fits inside
            // the JS single-quoted literal; in the other order the backslash added before a quote
            // would itself be doubled. Example: a'b becomes a\'b.
            String safeAction = action.replace("\\", "\\\\").replace("'", "\\'");
            String jsCode =
                    "(function() {" +
                    "  function clickFirstExisting(ids) {" +
                    "    for (var i = 0; i < ids.length; i++) {" +
                    "      var el = document.getElementById(ids[i]);" +
                    "      if (el && typeof el.click === 'function' && !el.disabled) {" +
                    "        el.click();" +
                    "        return true;" +
                    "      }" +
                    "    }" +
                    "    return false;" +
                    "  }" +
                    "  try {" +
                    "    var action = '" + safeAction + "';" +
                    "    if (action === 'save') {" +
                    "      if (typeof paymentConfirmed === 'function') { paymentConfirmed(); return null; }" +
                    "      if (typeof post === 'function') {" +
                    "        if (typeof currentOrder !== 'undefined') { post(currentOrder.savedObjects); }" +
                    "        else { post(); }" +
                    "        return null;" +
                    "      }" +
                    "      clickFirstExisting(['sendButton2', 'sendButton3', 'paymentButton', 'pay-order-button']);" +
                    "      return null;" +
                    "    }" +
                    "    if (action === 'print') {" +
                    "      if (typeof doPrintReceipt === 'function') { doPrintReceipt(); return null; }" +
                    "      clickFirstExisting(['onlyPrint', 'print-order-button']);" +
                    "      return null;" +
                    "    }" +
                    "    if (action === 'qrcode') {" +
                    "      clickFirstExisting(['unique-generate-qr-button', 'generate-qr-button', 'generateQrBtn']);" +
                    "      return null;" +
                    "    }" +
                    "    return 'unknown action: ' + action;" +
                    "  } catch (e) { return (e && e.message) ? e.message : String(e); }" +
                    "})()";
            webView.evaluateJavascript(jsCode,
                result -> {
                    // A null result means the script succeeded or had nothing to report, so
                    // nothing is logged; any returned string is an error or unknown-action
                    // message.
                    if (result == null || "null".equals(result))
                        return;
                    // evaluateJavascript returns JSON-encoded results: a string
                    // comes back as "\"...\"" — strip the surrounding quotes + unescape.
                    String logText = result;
                    // Example: the raw result "\"unknown action: x\"" is logged as unknown action:
                    // x.
                    if (logText.length() >= 2 && logText.startsWith("\"") && logText.endsWith("\"")) {
                        logText = logText.substring(1, logText.length() - 1)
                                .replace("\\\"", "\"")
                                .replace("\\\\", "\\");
                    }
                    SFLogger.log(context, "invokeWebAfterSuccess", action + ": " + logText);
                });
        });
    }

    /**
     * The background thread only posts to the main looper, so the WebView is touched on the UI
     * thread. Does nothing when there is no page WebView or currentOrder is undefined on the page.
     */
    public void updateCardData(SFCardTransactionData cdata) {
        new Thread(() -> {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> {
                WebView webView = root.findViewById(R.id.webview);
                if (webView != null) {
                    String JSCode;

                    // Creates currentOrder.meta if it is missing, then replaces bankcardData as a
                    // whole. Each field is placed by %s inside a double-quoted JS string, so a
                    // null field arrives as the text null.
                    JSCode = String.format("if (typeof currentOrder !== 'undefined') { if (!currentOrder.meta) { currentOrder.meta = {}; } currentOrder['meta']['bankcardData'] = { title: \"%s\", cardType: \"%s\", cardNumber: \"%s\", amount: \"%s\", tipAmount: \"%s\", TID: \"%s\", MID: \"%s\", transactionReference: \"%s\",  authCode: \"%s\", SZEPpocketName: \"%s\", SZEPbalance: \"%s\" }}",
                            cdata.title,
                            cdata.cardType,
                            cdata.cardNumber,
                            cdata.amount,
                            cdata.tipAmount,
                            cdata.TID,
                            cdata.MID,
                            cdata.transactionReference,
                            cdata.authCode,
                            cdata.SZEPpocketName,
                            cdata.SZEPbalance);
                    webView.evaluateJavascript(JSCode, null);
                }
            });
        }).start();
    }

    /**
     * Stores the fiscal-receipt data into the WebView page's
     * {@code currentOrder.meta.fiscalReceipt}. {@code then} runs on the main
     * thread after the JS write is complete, or right away when there is no
     * WebView or the data can't be serialized.
     */
    public void updateFiscalReceiptData(final SFFiscalReceiptData data, final Runnable then) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            WebView webView = root.findViewById(R.id.webview);
            if (webView == null) {
                if (then != null) then.run();
                return;
            }
            try {
                // The JSON is inserted as an object literal, not as a string, so the page receives
                // a real object in meta.fiscalReceipt.
                String json = data.toJson().toString();
                String js = "if (typeof currentOrder !== 'undefined') { if (!currentOrder.meta) { currentOrder.meta = {}; } currentOrder.meta.fiscalReceipt = " + json + "; }";
                webView.evaluateJavascript(js, value -> {
                    // Receiving this callback = evaluateJavascript finished running
                    // on the JS thread; safe to run "then".
                    if (then != null) then.run();
                });
            } catch (JSONException e) {
                if (then != null) then.run();
            }
        });
    }

    /**
     * Passes the receipt data as an object to the page's onSimplifiedInvoiceFiscalSuccess hook
     * when it exists. Without a WebView, without the hook, or when serialization fails, nothing
     * happens and no error is reported.
     */
    public void notifySimplifiedInvoiceFiscalReceipt(SFFiscalReceiptData data) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            WebView webView = root.findViewById(R.id.webview);
            if (webView == null) return;
            try {
                String json = data.toJson().toString();
                String js = "if (typeof onSimplifiedInvoiceFiscalSuccess === 'function') { onSimplifiedInvoiceFiscalSuccess(" + json + "); }";
                webView.evaluateJavascript(js, null);
            } catch (JSONException e) {
                // Ignore JSON error
            }
        });
    }

    /**
     * Calls the web page's {@code onSimplifiedInvoiceComplete} hook, if present,
     * with the given result.
     */
    public void notifySimplifiedInvoiceComplete(boolean success) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            WebView webView = root.findViewById(R.id.webview);
            if (webView == null) return;
            // Concatenating the boolean produces the JS literal true or false.
            String js = "if (typeof onSimplifiedInvoiceComplete === 'function') { onSimplifiedInvoiceComplete(" + success + "); }";
            webView.evaluateJavascript(js, null);
        });
    }

    /**
     * Only the menu title changes; a homepage value not listed below leaves the previous title in
     * place.
     */
    private void setAppTitleAndIcon() {
        String homepage = preferences.getString("homepage", "rendeles");
        MenuItem navApp = navigationView.getMenu().findItem(R.id.nav_app);

        switch (homepage) {
            case "rendeles":
                navApp.setTitle("Rendelés");
                break;
            case "konyhai":
                navApp.setTitle("Konyhai kijelző");
                break;
            case "attekintes":
                navApp.setTitle("Áttekintés");
                break;
            case "lekerdezesek":
                navApp.setTitle("Lekérdezések");
                break;
            case "asztalrendeles":
                navApp.setTitle("Asztalrendelés");
                break;
        }
    }



    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }





    /**
     * Returns the first IPv4 address of the active network without the leading slash from
     * InetAddress.toString, for example /a.b.c.d becomes a.b.c.d. An empty string comes back when
     * there is no active network, no IPv4 address, or any exception.
     */
    public String getIPV4Address(){
        String p = "";
        try {
            ConnectivityManager conn = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            LinkProperties link = conn.getLinkProperties(conn.getActiveNetwork());
            List<LinkAddress> l = link.getLinkAddresses();
            for(LinkAddress ad : l){
                if(ad.getAddress() instanceof Inet4Address){
                    return ad.getAddress().toString().replace("/", "");
                }
            }

        } catch (Exception e) {
            // Handle any exceptions such as network not available etc.
        }
        return p;
    }


    //---------------------------------------------------------------

    private void updateMenuItems(NavigationView navigationView) {
        // Reads the default preferences itself instead of the activity field, so it works even if
        // the field has not been set yet.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String cardpayment_vendor = preferences.getString("cardpayment_vendor", "none");
        boolean isCashRegisterEnabled = preferences.getBoolean("cashregister_enabled", false);
        boolean isCashlinkEnabled = preferences.getBoolean("cashlink_enabled", false);
        boolean isCheersEnabled = preferences.getBoolean("cheers_enabled", false);

        // Update the menu based on the settings
        Menu menu = navigationView.getMenu();

        // --- BankcardFunctions (Bankkártya funkciók) menu item ---
        MenuItem bankcardFuncItem = menu.findItem(R.id.nav_bankcardFunctions);
        if (bankcardFuncItem != null) {
            // Only the listed vendors show the bank card functions item, each with its own icon;
            // every other vendor value, including the default none, hides it.
            switch (cardpayment_vendor) {
                case "hellopay-cable":
                case "simplepay-cable":
                    bankcardFuncItem.setVisible(true);
                    bankcardFuncItem.setIcon(R.drawable.hellopay); // Set specific icon for simplepay
                    break;
                case "otp-cable":
                    bankcardFuncItem.setVisible(true);
                    bankcardFuncItem.setIcon(R.drawable.otp_logo_solid); // Set specific icon for otp
                    break;
                case "simplepay-wifi":
                    bankcardFuncItem.setVisible(true);
                    bankcardFuncItem.setIcon(R.drawable.hellopay); // Set specific icon for simplepaywifi
                    break;
                case "novopayment-wifi":
                    bankcardFuncItem.setVisible(true);
                    bankcardFuncItem.setIcon(R.drawable.novopayment); // Set specific icon for novopayment
                    break;
                default:
                    bankcardFuncItem.setVisible(false);
                    break;
            }
        }

        // --- CashRegister (Cash Register Printers) menu item ---
        MenuItem cashRegItem = menu.findItem(R.id.nav_cashRegister);
        if (cashRegItem != null) {
            cashRegItem.setVisible(isCashRegisterEnabled);
        }

        // --- Cashlink menu item ---
        MenuItem cashlinkItem = menu.findItem(R.id.nav_cashlink);
        if (cashlinkItem != null) {
            cashlinkItem.setVisible(isCashlinkEnabled);
        }

        // --- Cheers menu item ---
        MenuItem cheersItem = menu.findItem(R.id.nav_cheers);
        if (cheersItem != null) {
            cheersItem.setVisible(isCheersEnabled);
        }

    }

    /**
     * Looks the drawer view up again by id, so it also works when called from the preference
     * listener or from other components after onCreate.
     */
    public void refreshNavigationMenu() {
        NavigationView navigationView = findViewById(R.id.nav_view);
        updateMenuItems(navigationView);
    }

    /**
     * Opens the Cash Register Settings fragment; when {@code highlightPreferenceKey}
     * is non-empty, it is passed on as the {@code highlight_preference_key} argument.
     */
    public void openCashRegisterSettings(@androidx.annotation.Nullable final String highlightPreferenceKey) {
        // Runs on the UI thread and swallows any navigation failure. The child navigation is
        // posted to run after the first navigate call, so the settings root is already on the back
        // stack when the cash register fragment is pushed on top of it.
        runOnUiThread(() -> {
            try {
                NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
                android.os.Bundle args = new android.os.Bundle();
                if (highlightPreferenceKey != null && !highlightPreferenceKey.isEmpty())
                    args.putString("highlight_preference_key", highlightPreferenceKey);
                // Land on the main Settings root first, then push the
                // Cash Register child fragment on top.
                navController.navigate(R.id.nav_settings);
                new Handler(Looper.getMainLooper()).post(() -> {
                    try { navController.navigate(R.id.action_nav_settings_to_cashRegisterSettingsFragment, args); }
                    catch (Exception ignored) {}
                });
            } catch (Exception ignored) {}
        });
    }

    /**
     * Opens the main Settings fragment.
     */
    public void openAndroidSettings() {
        runOnUiThread(() -> {
            try {
                NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
                navController.navigate(R.id.nav_settings);
            } catch (Exception ignored) {}
        });
    }

    // Prints the given HTML on the main printer: queued for blocking printers,
    // otherwise loaded into the hidden WebView, which prints it once loaded.
    public void printHtmlToMainPrinter(String html) {
        // A null hidden WebView means the printer driver is not hoin or dantsu, so neither path
        // below can run.
        if (hiddenWebView == null) {
            // Neither the hidden WebView nor the main printer is set up for this driver.
            new SFMessagePopup().show("Hiba!", "Nem található nyomtató!");
            return;
        }
        if (sfPrinter instanceof SFBlockingPrinter) {
            SFBlockingPrinter sfBlockingPrinter = (SFBlockingPrinter) sfPrinter;
            PrintingQueue printingQueue = ((MainActivity) context).getPrintingQueue();

            // The job is queued with the hidden WebView's current width, which onCreate set from
            // the printer size, and afterSuccess is called right after queuing, not after the
            // print finishes.
            printingQueue.addHTMLToPrintImportant(sfBlockingPrinter, html, hiddenWebView.getWidth(), "Fő nyomtató");
            sfBlockingPrinter.afterSuccess();
        } else {
            // Direct print to hiddenWebView as fallback
            hiddenWebView.post(() -> hiddenWebView.loadDataWithBaseURL("", html, "text/html", "utf-8", ""));
        }
    }


    //Interface implementation
    @Override
    public int getVisibility() {
        // Reports the loading spinner's visibility, so callers using the SpinnerController
        // interface see the same state that onBackPressed checks.
        return layout.getVisibility();
    }

    @Override
    public void setVisibility(int visibility) {
        layout.setVisibility(visibility);
    }
}
