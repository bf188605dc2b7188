/*
 * Gives concrete CashLink providers a shared popup manager and the follow-up action after a
 * successful payment. The manager is created from the activity on the first popup() call and then
 * cached. Every show helper goes through popup() and does nothing when no activity was given.
 * isDemoMode and afterSuccess both read the preferences passed to the constructor.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.demo.CashPaymentDemoSupport;
import com.lanvozo.sfsidebarapplication.ui.popup.SFPopUpManager;

/**
 * Shared helpers for concrete software CashLink providers.
 */
public abstract class BaseCashServiceProvider implements CashServiceProvider {
    protected final MainActivity context;
    protected final SharedPreferences preferences;

    /**
     * Null until popup() first runs with a non-null context; after that, the same manager serves
     * every dialog from this provider.
     */
    private SFPopUpManager popupManager;

    protected BaseCashServiceProvider(MainActivity context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * Returns null when context is null and caches nothing in that case, so each later call tries
     * again.
     */
    public SFPopUpManager popup() {
        SFPopUpManager popup = popupManager;
        if (popup == null && context != null) {
            popupManager = popup = new SFPopUpManager(context);
        }
        return popup;
    }

    /**
     * Like the other show helpers, drops the message without an error when popup() yields null.
     */
    public void showError(String title, String message) {
        SFPopUpManager popup = popup();
        if (popup != null) {
            popup.showError(title, message);
        }
    }

    public void showSuccess(String title, String message) {
        SFPopUpManager popup = popup();
        if (popup != null) {
            popup.showSuccess(title, message);
        }
    }

    public void showConfirm(String title, String message, Runnable onConfirm) {
        SFPopUpManager popup = popup();
        if (popup != null) {
            popup.showConfirm(title, message, false, onConfirm);
        }
    }

    public void showOptions(String title, String message, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        SFPopUpManager popup = popup();
        if (popup != null) {
            popup.showOptions(title, message, adapter);
        }
    }

    public boolean isDemoMode() {
        return CashPaymentDemoSupport.isDemoMode(preferences);
    }

    /**
     * Chooses the follow-up from the cashlink_after_success preference and uses message-popup when
     * it is unset. For example, a stored value of print calls triggerPrint and shows no success
     * dialog. Any unrecognised value does nothing, and details is used only by the popup branch.
     */
    public void afterSuccess(String details) {
        String afterAction = preferences.getString("cashlink_after_success", "message-popup");
        switch (afterAction) {
            case "message-popup":
                showSuccess("Készpénzes fizetés kész!", details);
                break;
            case "print":
                context.triggerPrint();
                break;
            case "qrcode":
                context.triggerQR();
                break;
            case "save":
                context.triggerSave();
                break;
            default:
                break;
        }
    }
}
