/*
 * Builds a pairing dialog from an inflated layout, reads a code from its text field and hands it
 * to a listener. The pair button validates the input through getInput, passes the code to the
 * listener's pair method, shows a negative popup on any exception, and dismisses the dialog
 * afterwards. isDialogShowing is cleared both by dismiss and by the dialog's own dismiss listener,
 * so show opens the dialog at most once until it is closed.
 */
package com.lanvozo.sfsidebarapplication.ui.bankservices.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

public class DialogTerminalPair {
    private Context context;
    private SharedPreferences preferences;
    private String cardpaymentVendor;
    private EditText tokenEdittext;
    private TerminalPairListener terminalPairListener;
    private MaterialButton pairBtn;
    private MaterialButton cancelBtn;
    private SFMessagePopup sfMessagePopup;
    private boolean isDialogShowing;
    private View root;
    private AlertDialog dialog;
    
    /**
     * This constructor sets no listener, so setTerminalPairListener must be called before either
     * button is pressed.
     */
    public DialogTerminalPair(@NonNull Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.cardpaymentVendor = preferences.getString("cardpayment_vendor", "none");
        this.sfMessagePopup = new SFMessagePopup();
        bindViews();
    }
    public DialogTerminalPair(
            @NonNull Context context,
            @NonNull TerminalPairListener terminalPairListener
    ) {
        this.context = context;
        this.terminalPairListener = terminalPairListener;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.cardpaymentVendor = preferences.getString("cardpayment_vendor", "none");
        this.sfMessagePopup = new SFMessagePopup();

        bindViews();
    }

    private void bindViews() {
        // Inflated with a null parent because the AlertDialog supplies the window the view is
        // placed in.
        root = LayoutInflater.from(context).inflate(R.layout.dialog_bankcard_terminal_pair, null);
        tokenEdittext = root.findViewById(R.id.token_edit_text);
        pairBtn = root.findViewById(R.id.dialog_terminal_pair);
        cancelBtn = root.findViewById(R.id.dialog_cancel_button);

        pairBtn.setOnClickListener((btn) -> {
            try {
                terminalPairListener.pair(getInput());
            } catch (Exception e) {
                if (e.getMessage() == null || e.getMessage().isEmpty()) {
                    sfMessagePopup.showNegativeIcon("Hiba", "Ismeretlen hiba az eszközök párosítása során!");
                } else {
                    sfMessagePopup.showNegativeIcon("Hiba", e.getMessage());
                }
            } finally {
                // Runs after success and failure alike, so a rejected code closes the dialog and
                // the user must reopen it to retry.
                dismiss();
            }
        });
        cancelBtn.setOnClickListener((btn) -> {
            terminalPairListener.cancel();
            dismiss();
        });

        dialog = new AlertDialog.Builder(context).setView(root).create();
        // Also covers dismissal by back press or touch outside, keeping the flag in step with the
        // real dialog state.
        dialog.setOnDismissListener((d) -> isDialogShowing = false);
    }

    public void show() {
        if (isDialogShowing) {return;}
        isDialogShowing = true;
        dialog.show();
    }
    public void dismiss() {
        isDialogShowing = false;
        dialog.dismiss();
    }
    
    public String getInput() throws Exception {
        String input = tokenEdittext.getText().toString();
        if (input.isEmpty()) {
            throw new Exception("A párosító kód megadása kötelező!");
        }
        // Only the length is tested here: "12345" passes the empty check and fails this one, while
        // "123456" is returned as typed, without trimming.
        if (input.length() != 6) {
            throw new Exception("A párosító kód 6 számjegyből áll!");
        }
        return input;
    }
    
    public void setTerminalPairListener(@Nullable TerminalPairListener newTerminalPairListener) {
        terminalPairListener = newTerminalPairListener;
    }
    
    public interface TerminalPairListener {
        void pair(String token);
        void cancel();
    }
}
