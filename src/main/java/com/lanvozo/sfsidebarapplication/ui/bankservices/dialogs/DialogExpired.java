/*
 * Shows a modal alert that the terminal is unavailable. Its button starts a server-side check of
 * the focused vendor's terminal ID and closes the alert once the check reports the ACTIVE status.
 * Both constructors store the text and build the views and the AlertDialog at once through
 * configureDialog, so either show method can run right after construction. The show and dismiss
 * listeners keep a flag that makes a call to show ignored while the alert is already visible.
 */
package com.lanvozo.sfsidebarapplication.ui.bankservices.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.misc.ServerGuard;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.dialogs.Dialog;
import com.lanvozo.sfsidebarapplication.ui.popup.SFPopUpManager;

public class DialogExpired extends Dialog {

    private Context context;
    private View view;
    /**
     * Set only by the dialog's show and dismiss listeners, and read by both show methods.
     */
    private boolean isDialogShowing = false;

    private TextView messageTextView;
    private TextView titleTextView;
    private Button btAction;

    private String title;
    private String message;

    private SFPopUpManager sfPopUpManager;

    private AlertDialog dialog;

    /**
     * Uses a fixed default title and message.
     */
    public DialogExpired(Context context) {
        this.context = context;
        this.sfPopUpManager = new SFPopUpManager(context);
        this.title = "Hiba";
        this.message = "A terminál nem elérhető az adatbázisban, kérlek vedd fel a munkatársainkal a kapcsolatot.";
        configureDialog();
    }

    public DialogExpired(Context context, String title, String message) {
        this.context = context;
        this.sfPopUpManager = new SFPopUpManager(context);
        this.title = title;
        this.message = message;

        configureDialog();
    }

    @Override
    public void show() {
        if (isDialogShowing) {
            return;
        }

        dialog.show();
    }

    /**
     * Writes the new text straight into the views and leaves the title and message fields
     * unchanged. Because the views keep this text, a later plain show() displays it.
     */
    public void show(String title, String message) {
        if (isDialogShowing) {
            return;
        }

        titleTextView.setText(title);
        messageTextView.setText(message);

        dialog.show();
    }

    @Override
    protected void configureDialog() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_bankcard_expired, null);

        titleTextView = view.findViewById(R.id.dialog_title);
        messageTextView = view.findViewById(R.id.dialog_message);
        titleTextView = view.findViewById(R.id.dialog_title);
        btAction = view.findViewById(R.id.dialog_action_button);

        btAction.setOnClickListener(btn -> {
            // The listener is set on each tap, before the check is triggered, so that the status
            // the check reports can reach it. Any status other than ACTIVE leaves the alert open.
            ServerGuard.getInstance(context).setServerGuardListener(status -> {
                if (status == ServerGuard.ServerGuardStatus.ACTIVE) {
                    dialog.dismiss();
                }
            });

            // If the focused vendor or its terminal is null, a NullPointerException is thrown.
            // That exception, and any other from the chain or the trigger, ends up here: an error
            // popup is shown and the alert stays open.
            try {
                ServerGuard.getInstance(context).triggerTerminalCheck(TerminalVendorManager.getInstance(context).getFocusedVendor().getTerminal().getTid());
            } catch (Exception e) {
                sfPopUpManager.showError(
                        context.getString(R.string.error),
                        "Valami hiba történt a TID ellenőrzése közben! Próbálja meg újracsatlakoztatni!");
            }
        });

        // Built once per instance and reused by every show call.
        dialog = new AlertDialog.Builder(context).setView(view).create();

        dialog.setOnShowListener(listener -> isDialogShowing = true);
        dialog.setOnDismissListener((listener) -> isDialogShowing = false);

        titleTextView.setText(title);
        messageTextView.setText(message);
    }
}
