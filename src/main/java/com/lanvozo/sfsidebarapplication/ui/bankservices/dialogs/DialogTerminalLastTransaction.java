/*
 * Shows the terminal's last transaction for the vendor key stored under cardpayment_vendor. Only
 * the first case shows a dialog, through the inherited showBankcardInfoDialog, with a callback
 * that asks the wifi vendor singleton for its last transaction. The other listed keys, the default
 * "none" and any unknown key leave the dialog unshown.
 */
package com.lanvozo.sfsidebarapplication.ui.bankservices.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.simplepay.SimplepayWifi;

public class DialogTerminalLastTransaction extends Dialogs
{
    private SharedPreferences preferences;
    private View dialogView;
    private Button okButton;
    private String cardpayment_vendor;

    public DialogTerminalLastTransaction(SharedPreferences preferences, Context context)
    {
        super(context);

        this.preferences = preferences;

        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_bankcard_terminal_last_transaction, null);

        okButton = dialogView.findViewById(R.id.dialog_query_button);
        // Read once at construction; a later change to the preference is seen only by a newly
        // built instance.
        cardpayment_vendor = preferences.getString("cardpayment_vendor", "none");
    }

    @Override
    public void show()
    {
        switch (cardpayment_vendor)
        {
            // Uses the info variant of the base dialog. The lambda is not called here; the query
            // runs when the base class invokes it.
            case "simplepay-wifi": showBankcardInfoDialog("Simplepay", dialogView, okButton, preferences, () -> SimplepayWifi.getInstance(context).getLastTransaction()); break;
            case "otp-cable": break;
            case "hellopay-cable": break;
            case "novopayment-wifi": break;
        }
    }
}
