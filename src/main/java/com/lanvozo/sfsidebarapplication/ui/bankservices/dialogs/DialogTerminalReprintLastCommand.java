/*
 * Reprints the terminal's last message for the vendor key stored under cardpayment_vendor. The two
 * cable keys each call reprintMessage on their own vendor singleton under a fixed title. The wifi
 * key fetches its vendor singleton during show() and reprints through it. Any other key, including
 * the default "none", shows nothing.
 */
package com.lanvozo.sfsidebarapplication.ui.bankservices.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.novopayment.Novopayment;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.otp.OTP;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.simplepay.SimplepayCable;

public class DialogTerminalReprintLastCommand extends Dialogs
{
    private SharedPreferences preferences;
    private View dialogView;
    private Button okButton;
    private String cardpayment_vendor;

    public DialogTerminalReprintLastCommand(SharedPreferences preferences, Context context)
    {
        super(context);

        this.preferences = preferences;

        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_bankcard_terminal_reprint_last_command, null);

        okButton = dialogView.findViewById(R.id.dialog_search_button);
        // Fixed at construction; a later change to the vendor preference is seen only by a new
        // instance.
        cardpayment_vendor = preferences.getString("cardpayment_vendor", "none");
    }

    @Override
    public void show()
    {
        switch (cardpayment_vendor)
        {
            // The lambda defers the singleton lookup and the reprint until the base dialog invokes
            // it.
            case "simplepay-cable": showBankcardDialog("SimplePay", dialogView, okButton, preferences, () -> SimplepayCable.getInstance(context).reprintMessage()); break;
            case "otp-cable": showBankcardDialog("OTP", dialogView, okButton, preferences, () -> OTP.getInstance(context).reprintMessage()); break;
            case "novopayment-wifi":
            {
                // Unlike the cable cases, this singleton is resolved as soon as show() runs, and
                // the lambda captures that object.
                Novopayment novopayment = Novopayment.getInstance(context);

                showBankcardDialog("Novopayment", dialogView, okButton, preferences, () -> novopayment.reprintMessage());
                break;

            }
        }
    }
}
