package com.lanvozo.sfsidebarapplication.connections.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainApplication;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Push notifications through OneSignal (switched by onesignal_pref). The device logs in under a
 * stored external id. A notification may carry a command in its data ({"command": ...}); commands
 * wait until MainActivity is in front (processPendingCommands). "outside_order" ({"active": bool})
 * sets the outside-order state behind the home screen's button.
 */
public class SFNotificationManager {

    /** Placeholder: the OneSignal app id of the deployment goes here. */
    private static final String ONESIGNAL_APP_ID = "00000000-0000-0000-0000-000000000000";
    private static final String PREF_EXTERNAL_ID = "onesignal_external_id";

    private static SFNotificationManager instance;
    private static final List<JSONObject> pendingCommands = new ArrayList<>();

    private SFNotificationManager(Context context) {
        OneSignal.initWithContext(context.getApplicationContext(), ONESIGNAL_APP_ID);
        OneSignal.getNotifications().addForegroundLifecycleListener(
                event -> queueCommand(event.getNotification().getAdditionalData()));
        OneSignal.getNotifications().addClickListener(
                event -> queueCommand(event.getNotification().getAdditionalData()));
    }

    public static synchronized SFNotificationManager getInstance(Context context) {
        if (instance == null) {
            instance = new SFNotificationManager(context);
        }
        return instance;
    }

    /** The id is made once per installation and kept, so the device stays the same OneSignal user. */
    public static String genetateExternalId(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String id = preferences.getString(PREF_EXTERNAL_ID, "");
        if (id.isEmpty()) {
            id = "sf-" + UUID.randomUUID();
            preferences.edit().putString(PREF_EXTERNAL_ID, id).apply();
        }
        return id;
    }

    public void login(String externalId) {
        OneSignal.login(externalId);
    }

    public void logout() {
        OneSignal.logout();
    }

    private static void queueCommand(JSONObject data) {
        if (data == null || !data.has("command")) return;
        synchronized (pendingCommands) {
            pendingCommands.add(data);
        }
        MainApplication app = MainApplication.MAIN_APPLICATION;
        if (app != null && app.getMainActivity() != null) {
            MainApplication.uiThread(() -> processPendingCommands(app.getMainActivity()));
        }
    }

    /** Runs the queued commands in arrival order; unknown commands are dropped. */
    public static void processPendingCommands(Activity activity) {
        List<JSONObject> commands;
        synchronized (pendingCommands) {
            commands = new ArrayList<>(pendingCommands);
            pendingCommands.clear();
        }
        for (JSONObject command : commands) {
            if ("outside_order".equals(command.optString("command"))) {
                MainApplication.MAIN_APPLICATION.notifyOutsideOrderStatus(command.optBoolean("active", true));
            }
        }
    }
}
