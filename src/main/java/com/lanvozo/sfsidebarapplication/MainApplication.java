/*
 * Application singleton that starts two server managers and a scale connection when the process
 * starts, then uses activity lifecycle callbacks to build the enabled peripherals (customer
 * display, card payment, cash service, cheers service, printer) when a MainActivity is created,
 * each chosen by preferences. It tracks the foreground activity and the live MainActivity, hands
 * the peripherals out through getters, and offers static helpers that run tasks on one background
 * thread or post them to the main looper. These helpers rely on MAIN_APPLICATION being set in
 * onCreate. It also keeps outside-order flags whose highlight state is pushed to a single
 * registered listener.
 */
package com.lanvozo.sfsidebarapplication;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanvozo.sfsidebarapplication.connections.AEEServerManagerJalveliaV7A;
import com.lanvozo.sfsidebarapplication.connections.AEEServerManagerSAM4S;
import com.lanvozo.sfsidebarapplication.connections.notifications.SFNotificationManager;
import com.lanvozo.sfsidebarapplication.misc.DeviceInfo;
import com.lanvozo.sfsidebarapplication.misc.SFDeviceUtils;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.lanvozo.sfsidebarapplication.misc.SFScaleConnection;
import com.lanvozo.sfsidebarapplication.printing.SFPrinter;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceBankcard;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceCashService;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceCheers;
import com.lanvozo.sfsidebarapplication.webinterface.WebinterfaceSecondaryDisplay;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainApplication extends Application {
    /**
     * Set in onCreate; workThread and uiThread dereference it, so they must not be called before
     * the application is created.
     */
    public static MainApplication MAIN_APPLICATION;
    private static FirebaseCrashlytics crashlytics;
    /**
     * Set on resume and cleared on pause, so it is null while no activity is in the foreground.
     */
    private static Activity currentActivity;

    /**
     * Holds the MainActivity from its resume until its destroy; reinitPeripherals and
     * isMainActivityInForeground depend on it being non-null.
     */
    private MainActivity mainActivity;
    private WebinterfaceSecondaryDisplay secondaryDisplay;
    private WebInterfaceBankcard bankcardService;
    private WebInterfaceCashService cashlinkService;
    private WebInterfaceCheers cheersService;
    private SFScaleConnection scaleConnection;
    /**
     * A single worker thread, so tasks passed to workThread run one at a time in the order they
     * were submitted.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private SFPrinter sfPrinter;
    private SharedPreferences preferences;
    private AEEServerManagerSAM4S aeeServerManagerSAM4S;
    private AEEServerManagerJalveliaV7A aeeServerManagerJalveliaV7A;
    /**
     * Latched to true by the first tryStartOutsideOrderInitialFetch call and never reset.
     */
    private boolean outsideOrderInitialFetchDone = false;
    /**
     * Together with outsideOrderChecked, decides isOutsideOrderHighlighted.
     */
    private boolean hasOutsideOrder = false;
    private boolean outsideOrderChecked = false;
    private OutsideOrderStatusListener outsideOrderStatusListener;

    /**
     * Takes no arguments; the listener reads the current state back through
     * isOutsideOrderHighlighted.
     */
    public interface OutsideOrderStatusListener {
        void onOutsideOrderStatusChanged();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so the static helpers work for any code that runs after this point.
        MAIN_APPLICATION = this;

        SFLogger.purgeOldLogs(this);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Both managers get startIfNeeded here; whether each one actually starts is decided inside
        // the manager.
        aeeServerManagerSAM4S = new AEEServerManagerSAM4S(this, preferences);
        aeeServerManagerSAM4S.startIfNeeded();
        aeeServerManagerJalveliaV7A = new AEEServerManagerJalveliaV7A(this, preferences);
        aeeServerManagerJalveliaV7A.startIfNeeded();
        scaleConnection = new SFScaleConnection(preferences);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Only a MainActivity triggers setup; because initPeripherals skips peripherals
                // that already exist, a recreated MainActivity keeps the earlier instances.
                if(activity instanceof MainActivity) {
                    initPeripherals(activity);
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                currentActivity = activity;
                if (activity instanceof MainActivity) {
                    mainActivity = (MainActivity) activity;
                    // Pending notification commands are processed on every resume of the
                    // MainActivity, not only the first.
                    SFNotificationManager.processPendingCommands(activity);
                }
            }

            // On an activity switch the old activity pauses before the new one resumes, so this
            // clearing does not wipe the new value.
            @Override public void onActivityPaused(@NonNull Activity activity) { currentActivity = null; }
            @Override public void onActivityDestroyed(@NonNull Activity activity) {
                // Destroying any other activity leaves the MainActivity reference untouched.
                if (activity instanceof MainActivity) {
                    mainActivity = null;
                }
            }
            @Override public void onActivityStarted(@NonNull Activity activity) { }
            @Override public void onActivityStopped(@NonNull Activity activity) { }
            @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) { }
        });

        // Force light theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    // should be called only once mainActivity is running.
    private void initPeripherals(Activity mainActivity) {
        // Each peripheral is created only if it is still null and its flag is true; all flags
        // default to false, so with no saved settings nothing is created.
        if (secondaryDisplay == null && preferences.getBoolean("customerdisplay_enabled", false)) {
            initSecondaryDisplay(mainActivity);
        }
        if (bankcardService == null && preferences.getBoolean("cardpayment_enabled", false)) {
            bankcardService = new WebInterfaceBankcard((MainActivity) mainActivity, preferences, new SFMessagePopup());
        }
        if (cashlinkService == null &&  preferences.getBoolean("cashlink_enabled", false)) {
            cashlinkService = new WebInterfaceCashService((MainActivity) mainActivity, preferences);
        }
        if (cheersService == null &&  preferences.getBoolean("cheers_enabled", false)) {
            cheersService = new WebInterfaceCheers((MainActivity) mainActivity, preferences);
        }
        // The printer connects only when the driver is "hoin" or "dantsu" (a missing driver counts
        // as "dantsu") and printer_internal is true; for example, driver "hoin" with internal
        // false gives no printer.
        if (sfPrinter == null &&
                (preferences.getString("printer_driver", "dantsu").equals("hoin")
                    || preferences.getString("printer_driver", "dantsu").equals("dantsu"))
                            && preferences.getBoolean("printer_internal", false)) {
            printerConnect(mainActivity);
        }
    }

    // Restarts the servers and re-creates the peripherals from the current preferences.
    public void reinitPeripherals() {
        if (aeeServerManagerSAM4S != null) {
            // SAM4S is fully restarted, while the Jalvelia manager only gets startIfNeeded.
            aeeServerManagerSAM4S.restart();
        }
        if (aeeServerManagerJalveliaV7A != null) {
            aeeServerManagerJalveliaV7A.startIfNeeded();
        }
        // Without a live MainActivity the old instances stay in place; otherwise they are cleared
        // so initPeripherals rebuilds each enabled one, and disabled ones stay null.
        if (mainActivity != null) {
            secondaryDisplay = null;
            bankcardService = null;
            cashlinkService = null;
            cheersService = null;
            sfPrinter = null;
            initPeripherals(mainActivity);
        }
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }
    public boolean isMainActivityInForeground() { return mainActivity != null; }

    private void initSecondaryDisplay(Activity mainActivity) {
        // Defaults to "imin", and only that type asks for storage permission.
        String customerDisplayType = preferences.getString("customerdisplay_type", "imin");
        if(customerDisplayType.equals("imin")) {
            // The permission request does not block, so the display is built right away whatever
            // the user answers.
            if(!hasStoragePermission())
                requestStoragePermission(mainActivity);
        }
        try {
            // If construction throws, an error popup titled "Hiba!" is shown and the field stays
            // null, so the next initPeripherals call tries again.
            secondaryDisplay = new WebinterfaceSecondaryDisplay(customerDisplayType, mainActivity, preferences);
        } catch (Exception e) {
            (new SFMessagePopup()).show("Hiba!", e.getMessage());
        }
    }

    private void printerConnect(Activity mainActivity) {
        SFMessagePopup messagePopup = new SFMessagePopup();
        try {
            // The same printer instance is also stored on the activity; if creation throws,
            // neither field is set and an error popup is shown.
            sfPrinter = SFDeviceUtils.createMainSFPrinterFromPreferences(mainActivity, messagePopup, preferences);
            ((MainActivity) mainActivity).sfPrinter = sfPrinter;
        } catch (Exception e) {
            messagePopup.show("Hiba!", e.getMessage());
        }
    }

    private boolean hasStoragePermission() {
        // READ_EXTERNAL_STORAGE is not used from API 33 on, so the permission is treated as
        // granted there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        } else {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }
    private void requestStoragePermission(Activity mainActivity) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // 123 is the request code that the activity's permission-result callback receives.
            mainActivity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
        }
    }

    public WebinterfaceSecondaryDisplay getSecondaryDisplay() {
        return secondaryDisplay;
    }
    public WebInterfaceBankcard getBankcardService() {
        return bankcardService;
    }
    public WebInterfaceCashService getCashlinkService() { return cashlinkService; }
    public WebInterfaceCheers getCheersService() { return cheersService; }
    public SFScaleConnection getScaleConnection() {
        return scaleConnection;
    }
    public void stopJalveliaV7aService() {
        if (aeeServerManagerJalveliaV7A != null) {
            aeeServerManagerJalveliaV7A.stop();
        }
    }

    public static void workThread(Runnable runnable) {
        // The returned Future is discarded, so an exception thrown by the runnable is held in it
        // and not propagated.
        MAIN_APPLICATION.executorService.submit(runnable);
    }

    public static void uiThread(Runnable runnable) {
        // The runnable always runs later on the main thread, even when this is called from the
        // main thread.
        new Handler(MAIN_APPLICATION.getMainLooper()).post(runnable);
    }

    public static void updateFirebaseCrashlyticsKeys(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Settings that are missing are recorded as "N/A".
        String user_name = prefs.getString("user_name", "N/A");
        String user_company = prefs.getString("user_company", "N/A");
        String serial_number = DeviceInfo.getSN();
        crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey("user_company", user_company);
        crashlytics.setCustomKey("user_name", user_name);
        crashlytics.setCustomKey("serial_number", serial_number);
        // Collection is switched on only after the identifying keys are set.
        crashlytics.setCrashlyticsCollectionEnabled(true);
    }

    public static boolean getBuildVariant() {
        // True for debug builds, false otherwise.
        return BuildConfig.DEBUG;
    }

    public boolean tryStartOutsideOrderInitialFetch() {
        // Returns true only on the first call in the process's life, letting callers start the
        // initial fetch once.
        if (outsideOrderInitialFetchDone) {
            return false;
        }
        outsideOrderInitialFetchDone = true;
        return true;
    }

    public void setOutsideOrderStatusListener(OutsideOrderStatusListener listener) {
        outsideOrderStatusListener = listener;
    }

    public void notifyOutsideOrderStatus(boolean isActive) {
        hasOutsideOrder = isActive;
        // A newly active order clears the checked flag so it is highlighted again; reporting
        // inactive leaves that flag as it is.
        if (isActive) outsideOrderChecked = false; // reset on new order
        // The listener is notified on every call, even if the status did not change.
        if (outsideOrderStatusListener != null) {
            outsideOrderStatusListener.onOutsideOrderStatusChanged();
        }
    }

    public void markOutsideOrderChecked() {
        // For example, with an active order this turns the highlight off, and a later
        // notifyOutsideOrderStatus(true) turns it back on.
        outsideOrderChecked = true;
        if (outsideOrderStatusListener != null) {
            outsideOrderStatusListener.onOutsideOrderStatusChanged();
        }
    }

    // Highlighted only if there IS an order AND it hasn't been checked yet
    public boolean isOutsideOrderHighlighted() {
        return hasOutsideOrder && !outsideOrderChecked;
    }
}
