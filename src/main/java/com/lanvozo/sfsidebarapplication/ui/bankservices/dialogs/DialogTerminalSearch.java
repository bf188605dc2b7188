/*
 * Shows a dialog that asks for a terminal's IPv4 address and passes a validated address to a
 * listener's search method. The search button runs getInput, reports any exception through a
 * negative popup with its message or a generic search error, and dismisses the dialog in every
 * case; the cancel button notifies the listener and dismisses. isDialogShowing, cleared by dismiss
 * and by the dialog's dismiss listener, stops show from reopening a dialog that is already open.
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

import java.util.regex.Pattern;

public class DialogTerminalSearch {
    private static final Pattern IPV4_PATTERN = Pattern.compile(
            "^((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}" +
                    "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$"
    );

    private Context context;
    private SharedPreferences preferences;
    private String cardpaymentVendor;
    private EditText ipEdittext;
    private TerminalSearchListener terminalSearchListener;
    private MaterialButton searchBtn;
    private MaterialButton cancelBtn;
    private SFMessagePopup sfMessagePopup;
    private boolean isDialogShowing;
    private View root;
    private AlertDialog dialog;
    
    /**
     * No listener is set here, so setTerminalSearchListener must supply one before the buttons are
     * used.
     */
    public DialogTerminalSearch(@NonNull Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.cardpaymentVendor = preferences.getString("cardpayment_vendor", "none");
        sfMessagePopup = new SFMessagePopup();
        
        bindViews();
    }
    public DialogTerminalSearch(
            @NonNull Context context,
            @NonNull TerminalSearchListener terminalSearchListener) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.terminalSearchListener = terminalSearchListener;
        this.cardpaymentVendor = preferences.getString("cardpayment_vendor", "none");
        this.sfMessagePopup = new SFMessagePopup();
        
        bindViews();
    }
    
    private void bindViews() {
        root = LayoutInflater.from(context).inflate(R.layout.dialog_bankcard_terminal_search, null);
        ipEdittext = root.findViewById(R.id.ip_edit_text);
        searchBtn = root.findViewById(R.id.dialog_search_button);
        cancelBtn = root.findViewById(R.id.dialog_cancel_button);
        
        searchBtn.setOnClickListener((btn) -> {
            try {
                terminalSearchListener.search(getInput());
            } catch (Exception e) {
                if (e.getMessage() == null || e.getMessage().isEmpty()) {
                    sfMessagePopup.showNegativeIcon("Hiba", "Ismeretlen hiba az eszköz keresése során!");
                } else {
                    sfMessagePopup.showNegativeIcon("Hiba", e.getMessage());
                }
            } finally {
                // The dialog closes even after an invalid address, so retrying means calling show
                // again.
                dismiss();
            }
        });
        cancelBtn.setOnClickListener((btn) -> {
            terminalSearchListener.cancel();
            dismiss();
        });
        
        dialog = new AlertDialog.Builder(context).setView(root).create();
        // Resets the flag when the dialog closes by back press or touch outside, not only through
        // dismiss.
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
        String input = ipEdittext.getText().toString().trim();
        if (input.isEmpty()) {
            throw new Exception("Az IP cím megadása kötelező!");
        }
        if (!IPV4_PATTERN.matcher(input).matches()) {
            throw new Exception("Érvénytelen IPv4 formátum. Példa: 192.168.0.1");
        }
        return input;
    }
    
    public void setTerminalSearchListener(@Nullable TerminalSearchListener newTerminalSearchListener) {
        terminalSearchListener = newTerminalSearchListener;
    }
    
    public interface TerminalSearchListener {
        void search(String ip);
        void cancel();
    }
}
