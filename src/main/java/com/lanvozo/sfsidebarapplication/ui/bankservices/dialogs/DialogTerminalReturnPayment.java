/*
 * Refunds a card payment for the vendor key stored under cardpayment_vendor, through the vendor
 * manager. The layout has an amount field, a PIN field and a user code field. The first group of
 * keys parses the amount as an integer and sends the lowercased PIN text. The second group shows
 * the user code field, parses the amount as a double and sends the user code. In both groups, an
 * amount that does not parse shows a message and the action returns null instead of a refund
 * result.
 */
package com.lanvozo.sfsidebarapplication.ui.bankservices.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;

public class DialogTerminalReturnPayment extends Dialogs
{
    private SharedPreferences preferences;
    private View dialogView;
    private Button okButton;
    private String cardpayment_vendor;


    /**
     * Hidden or shown per vendor: only the second group of cases sets it visible.
     */
    private EditText userCodeEdit;
    private EditText returnpayment_amount;
    private EditText pinfor_returnpayment;


    public DialogTerminalReturnPayment(SharedPreferences preferences, Context context)
    {
        super(context);

        this.preferences = preferences;

        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_bankcard_terminal_return_payment, null);

        okButton = dialogView.findViewById(R.id.dialog_refund_button);
        cardpayment_vendor = preferences.getString("cardpayment_vendor", "none");

        returnpayment_amount = dialogView.findViewById(R.id.returnpayment_amount);
        userCodeEdit = dialogView.findViewById(R.id.userCode_edit);
        pinfor_returnpayment = dialogView.findViewById(R.id.pinfor_returnpayment);
    }

    @Override
    public void show()
    {
        TerminalVendorManager tvm = TerminalVendorManager.getInstance(context);
        // Every case titles the dialog with the focused terminal's provider, evaluated during
        // show(). The fields are read inside the lambda, so the values used are those entered when
        // the action runs, not when the dialog opens.
        switch (cardpayment_vendor)
        {
            case "otp-cable":
            case "simplepay-cable":
            case "novopayment-wifi": showBankcardDialog(tvm.getFocusedVendor().getTerminal().getProvider(), dialogView, okButton, preferences, () ->
            {
                // The amount is trimmed, but the PIN is only lowercased; surrounding spaces in the
                // PIN are kept.
                String amountText = returnpayment_amount.getText().toString().trim();
                String pinText = pinfor_returnpayment.getText().toString().toLowerCase();

                int amount;
                try
                {
                    // Integer parsing: "1500" becomes 1500. "15.5", "1,500" and an empty field all
                    // throw NumberFormatException.
                    amount = Integer.parseInt(amountText);
                }
                catch (NumberFormatException e)
                {
                    showMessage("Hibás összeg", "Kérlek, adj meg egy érvényes összeget, PIN-t!", false);
                    return null;
                }

                return tvm.refundPayment(amount, pinText);
            }); break;
            case "simplepay-wifi":
            // The user code field is made visible before the dialog is shown and is not hidden
            // again for this instance.
            case "hellopay-cable": userCodeEdit.setVisibility(View.VISIBLE); showBankcardDialog(tvm.getFocusedVendor().getTerminal().getProvider(), dialogView, okButton, preferences, () ->
            {
                String amountText = returnpayment_amount.getText().toString().trim();
                String userCode = userCodeEdit.getText().toString().trim();
                pinfor_returnpayment.getText().toString().toLowerCase();

                double amount;
                try
                {
                    // Double parsing: "15.5" becomes 15.5 and "1e3" becomes 1000.0, but "15,5" and
                    // an empty field throw NumberFormatException.
                    amount = Double.parseDouble(amountText);
                }
                catch (NumberFormatException e)
                {
                    showMessage("Hibás összeg", "Kérlek, adj meg egy érvényes összeget, PIN-t!", false);
                    return null;
                }

                // This group sends the trimmed user code as the second argument, where the first
                // group sends the PIN text. The double amount selects a different refundPayment
                // overload than the int amount of the first group.
                return tvm.refundPayment(amount, userCode);
            }); break;
        }
    }
}
