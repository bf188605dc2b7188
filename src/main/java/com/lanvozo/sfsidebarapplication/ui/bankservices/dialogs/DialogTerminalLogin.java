/*
 * Opens the terminal day through the vendor manager, for the two cable vendor keys only. The
 * dialog title is the provider of the focused vendor's terminal, and the action passed to the base
 * dialog is a reference to the manager's openDay. Any other stored key, including the default
 * "none", shows nothing.
 */
package com.lanvozo.sfsidebarapplication.ui.bankservices.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;

public class DialogTerminalLogin extends Dialogs
{
    private SharedPreferences preferences;
    private View dialogView;
    private Button okButton;
    private String cardpayment_vendor;

    public DialogTerminalLogin(SharedPreferences preferences, Context context)
    {
        super(context);

        this.preferences = preferences;

        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_bankcard_terminal_login, null);

        okButton = dialogView.findViewById(R.id.dialog_search_button);
        cardpayment_vendor = preferences.getString("cardpayment_vendor", "none");
    }

    @Override
    public void show()
    {
        // The manager is fetched for every key, but only the cases below use it.
        TerminalVendorManager tvm = TerminalVendorManager.getInstance(context);
        switch (cardpayment_vendor)
        {
            case "simplepay-cable":
            // The first key falls through to this line, so both keys share one call. The provider
            // chain is evaluated now, before the dialog appears, so a missing focused vendor or
            // terminal fails inside show().
            case "otp-cable": showBankcardDialog(tvm.getFocusedVendor().getTerminal().getProvider(), dialogView, okButton, preferences, tvm::openDay); break;
        }
    }
}
