/*
 * Refreshes the terminal for the two cable vendor keys stored under cardpayment_vendor. Each case
 * passes a fixed title and a lambda that calls refreshTerminal on that vendor's own singleton to
 * the inherited showBankcardDialog. No manager is involved. Any other key, including the default
 * "none", shows nothing.
 */
package com.lanvozo.sfsidebarapplication.ui.bankservices.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.otp.OTP;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.simplepay.SimplepayCable;

public class DialogTerminalRefresh extends Dialogs
{
    private SharedPreferences preferences;
    private View dialogView;
    private Button okButton;
    private String cardpayment_vendor;

    public DialogTerminalRefresh(SharedPreferences preferences, Context context)
    {
        super(context);

        this.preferences = preferences;

        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_bankcard_terminal_refresh, null);

        okButton = dialogView.findViewById(R.id.dialog_search_button);
        // Read once in the constructor, so show() uses the vendor that was configured when the
        // object was built.
        cardpayment_vendor = preferences.getString("cardpayment_vendor", "none");
    }

    @Override
    public void show()
    {
        switch (cardpayment_vendor)
        {
            // The singleton is looked up inside the lambda, so the lookup happens only when the
            // base class runs the action, not while show() is running.
            case "otp-cable": showBankcardDialog("OTP", dialogView, okButton, preferences, () -> OTP.getInstance(context).refreshTerminal()); break;
            case "simplepay-cable": showBankcardDialog("SimplePay", dialogView, okButton, preferences, () -> SimplepayCable.getInstance(context).refreshTerminal()); break;
        }
    }
}
