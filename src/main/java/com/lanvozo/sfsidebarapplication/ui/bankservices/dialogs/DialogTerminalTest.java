/*
 * Runs a connection test on the card terminal vendor chosen in preferences. The vendor key is read
 * once in the constructor, so a preference change after construction does not affect an existing
 * instance. show() picks a label and a test action for that key, and the parent class's
 * single-button dialog runs the action in the background.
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

public class DialogTerminalTest extends Dialogs{
    private SharedPreferences preferences;
    private View dialogView;
    private Button okButton;
    private String cardpayment_vendor;
    public DialogTerminalTest(SharedPreferences preferences, Context context){
        super(context);
        this.preferences = preferences;
        this.dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_bankcard_terminal_test, null);
        this.okButton = dialogView.findViewById(R.id.dialog_test_button);
        // The "none" fallback matches no case below, so show() opens nothing when no vendor is
        // stored.
        this.cardpayment_vendor = preferences.getString("cardpayment_vendor", "none");
    }
    @Override
    public void show() {
        TerminalVendorManager tvm =
                TerminalVendorManager.getInstance(context);

        // Only the listed keys open a dialog. Any other value leaves show() with no visible
        // effect.
        switch (cardpayment_vendor){
            case "hellopay-cable":
                // Cable Hellopay calls its own singleton's test, not the manager's focused vendor.
                showBankcardDialog("Hellopay", dialogView, okButton, preferences, () -> Hellopay.getInstance(context).test()); break;
            case "otp-cable":
            case "simplepay-cable":
            case "novopayment-wifi":
            // The label is the focused terminal's provider name, read at the moment show() runs.
            case "simplepay-wifi": showBankcardDialog(
                    tvm.getFocusedVendor().getTerminal().getProvider(), dialogView, okButton, preferences,
                    () -> tvm.test()
            );break;
        }
    }
}
