/*
 * Sends the terminal's last message again, for the two cable vendor keys only. Each case gives the
 * inherited showBankcardDialog a fixed title and a lambda that calls repeatMessage on that
 * vendor's singleton. Any other key, including the default "none", returns without showing a
 * dialog.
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

public class DialogTerminalResendLastCommand extends Dialogs
{
    private SharedPreferences preferences;
    private View dialogView;
    private Button okButton;
    private String cardpayment_vendor;

    public DialogTerminalResendLastCommand(SharedPreferences preferences, Context context)
    {
        super(context);

        this.preferences = preferences;

        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_bankcard_terminal_resend_last_command, null);

        okButton = dialogView.findViewById(R.id.dialog_last_msg_button);
        // Read once at construction, so the vendor chosen here decides every later show() call.
        cardpayment_vendor = preferences.getString("cardpayment_vendor", "none");
    }

    @Override
    public void show()
    {
        switch (cardpayment_vendor)
        {
            // The singleton lookup and repeatMessage run inside the lambda, so neither happens
            // until the base dialog runs the action.
            case "simplepay-cable": showBankcardDialog("SimplePay", dialogView, okButton, preferences, () -> SimplepayCable.getInstance(context).repeatMessage()); break;
            case "otp-cable": showBankcardDialog("OTP", dialogView, okButton, preferences, () -> OTP.getInstance(context).repeatMessage()); break;
        }

    }
}
