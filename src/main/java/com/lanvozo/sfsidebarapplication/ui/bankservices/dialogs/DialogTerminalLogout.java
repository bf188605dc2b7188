/*
 * Closes the terminal day for the vendor key stored under cardpayment_vendor. The two cable keys
 * and the wifi key use the manager's closeDay, with the focused terminal's provider as the title.
 * The remaining cable key calls its own vendor singleton under a fixed title. The last key shows a
 * two-button dialog: one action closes the day through the manager, the other signs the cashier
 * out. Unknown keys show nothing.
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
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.novopayment.Novopayment;

public class DialogTerminalLogout extends Dialogs
{
    private SharedPreferences preferences;
    private View dialogView;
    private Button okButton;
    private Button secondaryButton;
    private String cardpayment_vendor;

    public DialogTerminalLogout(SharedPreferences preferences, Context context)
    {
        super(context);

        this.preferences = preferences;

        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_bankcard_terminal_logout, null);

        okButton = dialogView.findViewById(R.id.dialog_terminal_logout);
        // This is the only class here that uses a second button, and only the last case changes
        // its visibility.
        secondaryButton = dialogView.findViewById(R.id.dialog_szep_button);
        cardpayment_vendor = preferences.getString("cardpayment_vendor", "none");
    }

    @Override
    public void show()
    {
        TerminalVendorManager tvm = TerminalVendorManager.getInstance(context);
        switch (cardpayment_vendor)
        {
            case "simplepay-cable":
            case "simplepay-wifi":
            // The three keys fall through to one call. The title comes from the focused vendor's
            // terminal and is resolved during show(), and the action is a reference to the
            // manager's closeDay.
            case "otp-cable": showBankcardDialog(tvm.getFocusedVendor().getTerminal().getProvider(), dialogView, okButton, preferences, tvm::closeDay); break;
            // This key skips the manager: the fixed title and the vendor singleton's own closeDay
            // are used.
            case "hellopay-cable": showBankcardDialog("Hellopay", dialogView, okButton, preferences, () -> Hellopay.getInstance(context).closeDay()); break;
            case "novopayment-wifi":
            {
                // Made visible before the dialog is shown and never hidden again, so it stays
                // visible for this instance.
                secondaryButton.setVisibility(View.VISIBLE);
                Novopayment novopayment = Novopayment.getInstance(context);
                // Passes both buttons and two actions to the multi-button base method: a day close
                // through the manager and the vendor's cashierSZEPSignOut. The singleton is
                // fetched now, while the day close looks up the manager again when it runs.
                showBankcardMultiDialog("Novopayment", dialogView, okButton, secondaryButton, preferences, () -> TerminalVendorManager.getInstance(context).closeDay(), novopayment::cashierSZEPSignOut);
                break;
            }
        }
    }
}
