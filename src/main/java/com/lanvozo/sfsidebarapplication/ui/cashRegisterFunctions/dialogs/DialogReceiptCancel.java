/*
 * Builds a confirmation dialog for cancelling a receipt and, on confirm, sends the stored
 * order-page settings to the cash register. The constructor stores the preferences, builds the
 * error dialog, the cash-register helper and the inflated view, then calls configureDialog last.
 * configureDialog parses the "ORDER_PAGE_SETTINGS" JSON once to read its "enum" field, which
 * decides whether the confirm button gets a listener. Any failure is reported through the shared
 * DialogSimpleException.
 */
package com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.SFCashRegBasic;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import org.json.JSONObject;

public final class DialogReceiptCancel extends Dialog {
    /* CLASS INTERNA VARIABILI */
    private final SharedPreferences cash_reg_data;
    private final SFCashRegBasic cashRegBasic;
    private final DialogSimpleException dialog_simple_exception;
    // VISUALIZZA i dati
    private final View dialogView;
    private final ConstraintLayout guide_view;
    private final Button receipt_cancel_confirm_button;
    // ALLERT DIALOG
    private final AlertDialog dialog;



    /* CONSTRUCTOR */
    public DialogReceiptCancel(SharedPreferences preferences,
                               Context context) {
        /* CLASS INTERNA VARIABILI */
        this.cash_reg_data = preferences;
        this.dialog_simple_exception = new DialogSimpleException(context);
        // MISC
        SFMessagePopup messagePopup = new SFMessagePopup();
        this.cashRegBasic = new SFCashRegBasic(context, preferences, null, messagePopup);
        // VISUALIZZA i dati
        this.dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_receipt_cancel, null);
        this.guide_view = dialogView.findViewById(R.id.guide_view);
        this.receipt_cancel_confirm_button = dialogView.findViewById(R.id.receipt_cancel_confirm_button);
        // ALLERT DIALOG
        this.dialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();
        // Runs last because it uses the view, the button and the dialog fields assigned above.
        configureDialog();
    }

    /* METODI */

    // SHOW DIALOG
    @Override
    public void show() {
        dialog.show();
    }

    // CONFIG DIALOG
    @Override
    protected void configureDialog() {
        try {
            // If the key is absent, the default cannot be parsed as JSON, and the outer catch
            // shows the page-load error.
            String jsonDataString = this.cash_reg_data.getString("ORDER_PAGE_SETTINGS", "");
            // getString throws if "enum" is missing, and upper-casing makes the match
            // case-insensitive, e.g. "v7a" becomes "V7A".
            String classe_stampante_enum_string = new JSONObject(jsonDataString).getString("enum").toUpperCase();

            // Set only after the parse above succeeds, so a parse failure leaves the guide link
            // inactive too.
            this.guide_view.setOnClickListener(view1 -> {
                // The same guide text is shown whatever printer type is stored.
                DialogGuide dialogGuide = new DialogGuide(view1.getContext(), R.string.receipt_cancel_guide_sam4sa);
                dialogGuide.show();
            });

            // VEDI SE IMPOSTARE L'ONCLICK LISTENER
            if ("SAM4SA".equals(classe_stampante_enum_string) || "V7A".equals(classe_stampante_enum_string)) {
                // SET ON CLICK LISTENER
                this.receipt_cancel_confirm_button.setOnClickListener(view1 -> {
                    try {
                        // Preferences are read again at click time, so the settings in force at
                        // the click are sent, wrapped as {"settings": ...}.
                        cashRegBasic.sendReceiptCancel(returnJSONString(cash_reg_data.getString("ORDER_PAGE_SETTINGS", "")));
                    } catch (Exception exception) {
                        dialog_simple_exception.show("Hiba", exception.getMessage());
                        // Returning skips the dismiss, so the dialog stays open after the error
                        // and the user can try again.
                        return;
                    }
                    this.dialog.dismiss();
                });
            }
        } catch (Exception exception) {
            this.dialog_simple_exception.show("Hiba", "Hiba történt az oldal betöltése alatt!");
        }
    }

    /**
     * Wraps the settings object under one key, e.g. {"enum":"V7A"} becomes
     * {"settings":{"enum":"V7A"}}, and throws if the input is not a JSON object.
     */
    private String returnJSONString(String json_string) throws Exception {
        JSONObject data = new JSONObject();
        JSONObject settings_obj = new JSONObject(json_string);
        data.put("settings", settings_obj);
        return data.toString();
    }
}
