/*
 * Builds a day-closing dialog that, for the register types named in the switch, lets the user open
 * a guide and send a day-close request. The constructor inflates the layout, creates the
 * AlertDialog and calls configureDialog before creating SFCashRegBasic, which the button handler
 * reads only when clicked. The request carries only the stored settings object, wrapped under
 * "settings".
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

public final class DialogDayClosing extends Dialog{

    private View dialogView;
    private AlertDialog dialog;

    private ConstraintLayout guide_view;
    private Button day_closing_button;

    private Context context;
    private SharedPreferences cash_reg_data;

    private DialogSimpleException dialog_simple_exception;

    private SFMessagePopup messagePopup;
    private SFCashRegBasic cashRegBasic;

    public DialogDayClosing(SharedPreferences cash_reg_data, Context context) {
        this.context = context;
        this.cash_reg_data = cash_reg_data;

        dialog_simple_exception = new DialogSimpleException(context);

        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_day_closing, null);
        guide_view = dialogView.findViewById(R.id.guide_view);
        day_closing_button = dialogView.findViewById(R.id.day_closing_button);

        dialog = new AlertDialog.Builder(context).setView(dialogView).create();

        configureDialog();

        messagePopup = new SFMessagePopup();
        cashRegBasic = new SFCashRegBasic(context, cash_reg_data, null, messagePopup);
    }

    @Override
    public void show() {
        dialog.show();
    }

    @Override
    protected void configureDialog() {
        try {
            String jsonDataString = cash_reg_data.getString("ORDER_PAGE_SETTINGS", "");
            // Failure to read or parse the settings, including the "" default, is caught below and
            // shows the generic error with no listeners attached.
            String enumValue = new JSONObject(jsonDataString).getString("enum").toUpperCase();

            //simple, wifi, v5, v8, sam4s2, sam4s3, sam4sa, v7a
            switch (enumValue){
                case "SIMPLE":
                case "WIFI":
                case "V5":
                case "V8":
                // Unlike the bottle-back dialog, SAM4S is not in this group and falls to the no-op
                // branch.
                case "SAM4S2":
                case "SAM4S3":
                case "SAM4SA":
                case "V7A":

                    guide_view.setOnClickListener(view -> {
                        DialogGuide guide_dialog = new DialogGuide(view.getContext(), R.string.day_closing_guide_v5_v8_simple_wifi_sam4s2_3);
                        guide_dialog.show();
                    });

                    day_closing_button.setOnClickListener(v -> {
                        try {
                            // Settings are reread at click time, so the payload reflects what is
                            // stored when the button is pressed.
                            cashRegBasic.sendDayClose(returnJSONString(cash_reg_data.getString("ORDER_PAGE_SETTINGS", "")));
                        }
                        catch (Exception e) {
                            dialog_simple_exception.show();
                            // Returning skips the dismiss, so a failed send keeps the dialog open.
                            return;
                        }

                        dialog.dismiss();
                    });

                    break;
                // These and any unlisted type attach no listeners, so the guide and button do
                // nothing.
                case "JOTA":
                case "JOTAE":
                case "JOTAK10":
                case "JOTAE2":
                case "ELCOM":
                case "ELCOM2":
                case "CC":
                case "DATECS":
                case "SENTO":
                case "OPTIMA":
                case "FISCAL":
                case "SAM4S":
                default:
                    break;
            }
        }
        catch(Exception e){
            dialog_simple_exception.show();
        }
    }

    /**
     * Example: stored {"enum":"v8"} produces {"settings":{"enum":"v8"}}; a string that is not a
     * JSON object throws, and the click handler reports it.
     */
    private String returnJSONString(String jsonString) throws Exception {
        JSONObject data = new JSONObject();
        JSONObject settings = new JSONObject(jsonString);

        data.put("settings", settings);

        return data.toString();
    }
}
