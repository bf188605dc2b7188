/*
 * Holds the state the stock wizard steps share in static fields, so values pass from one step
 * fragment to the next for the life of the process; only the TID and the provider go to the
 * default SharedPreferences. The fetch step stores the server response here, and the save step
 * reads it and hands its terminal object to whatever applier was registered. getTid merges a
 * pending terminal's TID with the saved one. clear resets the pending terminal, the address, the
 * response and the save override, but leaves the applier and preferences untouched.
 */
package com.lanvozo.sfsidebarapplication.wizard.sfstock;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;

import java.util.function.BiConsumer;

import org.json.JSONObject;

/**
 * Shared state for the SF-Stock + vendor wizard flow.
 */
public final class SfStockWizardContext {

    public static final String PREF_TID = "cardpayment_TID";

    private static Terminal pendingTerminal;
    private static String pendingConnectionAddress;
    private static JSONObject lastTerminalResponse;
    private static String saveNextStepOverride;
    /**
     * Set from outside; while it is null, applyTerminalFromStock reports failure without touching
     * preferences.
     */
    private static BiConsumer<JSONObject, SharedPreferences> terminalApplier;

    private SfStockWizardContext() {
    }

    public static void setTerminalApplier(@Nullable BiConsumer<JSONObject, SharedPreferences> applier) {
        terminalApplier = applier;
    }

    public static boolean applyTerminalFromStock(@NonNull JSONObject terminal,
                                                 @NonNull SharedPreferences preferences) {
        if (terminalApplier == null) {
            return false;
        }
        // Exceptions thrown by the applier propagate to the caller.
        terminalApplier.accept(terminal, preferences);
        return true;
    }

    /**
     * Saves the stock answer's TID (else the pending terminal's) and provider (else the given default).
     */
    public static void applyTidAndProvider(@NonNull JSONObject item, @NonNull SharedPreferences preferences,
                                           @NonNull String defaultProvider) {
        // Example: a tid of " 123 " is saved as 123; a blank tid falls back to the trimmed TID of
        // the pending terminal.
        String tid = item.optString("tid", "").trim();
        if (tid.isEmpty()) {
            tid = pendingTerminal != null && pendingTerminal.getTid() != null ? pendingTerminal.getTid().trim() : "";
        }
        // The no tid check ignores case, so NO TID also counts as missing and throws.
        if (tid.isEmpty() || "no tid".equalsIgnoreCase(tid)) {
            throw new IllegalArgumentException("Az SFStock válaszából hiányzik a TID.");
        }
        String provider = item.optString("provider", "").trim();
        // A blank provider, or no provider in any casing, is replaced by defaultProvider.
        if (provider.isEmpty() || "no provider".equalsIgnoreCase(provider)) {
            provider = defaultProvider;
        }
        // The TID key written here matches PREF_TID, so getTid reads this value back.
        preferences.edit()
                .putString("cardpayment_TID", tid)
                .putString("cardpayment_provider", provider)
                .apply();
    }

    public static void setPendingTerminal(@Nullable Terminal terminal) {
        pendingTerminal = terminal;
    }

    @Nullable
    public static Terminal getPendingTerminal() {
        return pendingTerminal;
    }

    public static void setPendingConnectionAddress(@Nullable String address) {
        pendingConnectionAddress = address == null ? null : address.trim();
    }

    @Nullable
    public static String getPendingConnectionAddress() {
        return pendingConnectionAddress;
    }

    public static void setLastTerminalResponse(@Nullable JSONObject response) {
        lastTerminalResponse = response;
    }

    @Nullable
    public static JSONObject getLastTerminalResponse() {
        return lastTerminalResponse;
    }

    public static void clear() {
        pendingTerminal = null;
        pendingConnectionAddress = null;
        lastTerminalResponse = null;
        saveNextStepOverride = null;
    }

    public static void setSaveNextStepOverride(@Nullable String nextStepName) {
        saveNextStepOverride = nextStepName;
    }

    @Nullable
    public static String consumeSaveNextStepOverride() {
        String value = saveNextStepOverride;
        saveNextStepOverride = null;
        return value;
    }

    @NonNull
    public static SharedPreferences preferences(@NonNull Context context) {
        // Using the application context gives every caller the same default preferences file.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    @Nullable
    public static String getTid(@NonNull Context context) {
        // A pending TID wins when it is non-blank and not exactly no tid; this comparison is
        // case-sensitive on the untrimmed value, and the returned value is trimmed.
        if (pendingTerminal != null
                && pendingTerminal.getTid() != null
                && !pendingTerminal.getTid().trim().isEmpty()
                && !"no tid".equals(pendingTerminal.getTid())) {
            return pendingTerminal.getTid().trim();
        }

        // A missing or blank stored TID yields null, which hasTid reports as false.
        String value = preferences(context).getString(PREF_TID, "");
        return value != null && !value.trim().isEmpty() ? value.trim() : null;
    }

    public static void saveTid(@NonNull Context context, @NonNull String tid) {
        preferences(context).edit().putString(PREF_TID, tid.trim()).apply();
    }

    public static boolean hasTid(@NonNull Context context) {
        return getTid(context) != null;
    }
}
