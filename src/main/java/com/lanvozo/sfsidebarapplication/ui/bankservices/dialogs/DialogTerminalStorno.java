/*
 * Reverses (stornos) the last payment for the vendor key stored under cardpayment_vendor. Three
 * keys use a reference to the manager's stornoPayment, with the focused terminal's provider as the
 * dialog title. The remaining cable key calls storno on its own vendor singleton under a fixed
 * title literal. Any other key, including the default "none", shows nothing.
 */
package com.lanvozo.sfsidebarapplication.ui.bankservices.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.hellopay.Hellopay;

public class DialogTerminalStorno extends Dialogs
{
    private SharedPreferences preferences;
    private View dialogView;
    private Button okButton;
    private String cardpayment_vendor;

    public DialogTerminalStorno(SharedPreferences preferences, Context context)
    {
        super(context);

        this.preferences = preferences;

        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_bankcard_terminal_storno, null);

        okButton = dialogView.findViewById(R.id.dialog_storno_button);
        // Read once in the constructor, so show() works with the vendor that was stored when this
        // instance was built.
        cardpayment_vendor = preferences.getString("cardpayment_vendor", "none");
    }

    @Override
    public void show()
    {
        TerminalVendorManager tvm = TerminalVendorManager.getInstance(context);
        switch (cardpayment_vendor)
        {
            // The provider chain is evaluated while show() runs, so a missing focused vendor or
            // terminal fails before any dialog appears. The storno itself runs only when the base
            // class invokes the method reference.
            case "otp-cable": showBankcardDialog(tvm.getFocusedVendor().getTerminal().getProvider(), dialogView, okButton, preferences, tvm::stornoPayment); break;
            case "simplepay-cable": showBankcardDialog(tvm.getFocusedVendor().getTerminal().getProvider(), dialogView, okButton, preferences, tvm::stornoPayment); break;
            // This wifi key goes through the same manager path as the two cable keys above it.
            case "simplepay-wifi": showBankcardDialog(tvm.getFocusedVendor().getTerminal().getProvider(), dialogView, okButton, preferences, tvm::stornoPayment); break;
            // Bypasses the manager: the vendor singleton is resolved inside the lambda, and the
            // title is a fixed literal rather than the terminal's provider.
            case "hellopay-cable": showBankcardDialog("OTP", dialogView, okButton, preferences, () -> Hellopay.getInstance(context).storno()); break;
        }
    }
}
