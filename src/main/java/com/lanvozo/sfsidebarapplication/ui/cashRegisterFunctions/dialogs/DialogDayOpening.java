/*
 * Builds a day-opening dialog for entering opening cash in forint and, for some register types,
 * euro, then sends it through SFCashRegBasic. Unlike the sibling dialogs, SFCashRegBasic is
 * created before configureDialog runs. configureDialog reads the register type from the
 * ORDER_PAGE_SETTINGS JSON. For supported types it hides the euro row where needed and wires the
 * guide and submit button. Submission builds the payload first and then validates it, after which
 * it sends the payload, shows an error, or asks for confirmation before sending a zero opening.
 */
package com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.SFCashRegBasic;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions.InvalidDatasException;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions.InvalidDayOpeningException;

import org.json.JSONObject;

public final class DialogDayOpening extends Dialog{

    private View dialogView;
    private AlertDialog dialog;

    private ConstraintLayout guide_view;
    private LinearLayout euro_row;
    private EditText forint_edit;
    private EditText euro_edit;
    private Button day_open_button;

    private Context context;
    private SharedPreferences cash_reg_data;

    private DialogSimpleException dialog_simple_exception;
    private DialogResolveException dialog_resolve_exception;

    /**
     * Holds the settings text during configuration, then the built request payload on submit; the
     * confirmation callback sends whatever value it holds when answered.
     */
    private String jsonDataString;
    private String forint;
    private String euro;

    private SFMessagePopup messagePopup;
    private SFCashRegBasic cashRegBasic;

    /**
     * Passed to DialogResolveException in the constructor; the confirmation callback used on
     * submit is a separate lambda.
     */
    private OnDecideListener listener;

    public DialogDayOpening(SharedPreferences cash_reg_data, Context context) {
        this.context = context;
        this.cash_reg_data = cash_reg_data;

        dialog_simple_exception = new DialogSimpleException(context);
        dialog_resolve_exception = new DialogResolveException(context, listener);

        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_day_opening, null);
        guide_view = dialogView.findViewById(R.id.guide_view);
        euro_row = dialogView.findViewById(R.id.euro_row);
        forint_edit = dialogView.findViewById(R.id.forint_edit);
        euro_edit = dialogView.findViewById(R.id.euro_edit);
        day_open_button = dialogView.findViewById(R.id.day_opening_button);

        dialog = new AlertDialog.Builder(context).setView(dialogView).create();

        messagePopup = new SFMessagePopup();
        cashRegBasic = new SFCashRegBasic(context, cash_reg_data, null, messagePopup);

        configureDialog();
    }

    @Override
    public void show() {
        dialog.show();
    }

    @Override
    protected void configureDialog() {
        try {
            jsonDataString = cash_reg_data.getString("ORDER_PAGE_SETTINGS", "");
            String enumValue = new JSONObject(jsonDataString).getString("enum").toUpperCase();

            //simple, wifi, v5, v8, sam4s2, sam4s3, sam4sa, v7a
            switch (enumValue) {
                case "SIMPLE":
                case "WIFI":
                case "V5":
                case "V8":
                case "SAM4S2":
                case "SAM4S3":
                case "SAM4SA":
                case "V7A":

                    // For SAM4S2 and V7A the euro row is hidden, so only a forint amount is
                    // entered for those types.
                    if(enumValue.equals("SAM4S2") || enumValue.equals("V7A")) euro_row.setVisibility(View.GONE);

                    guide_view.setOnClickListener(view -> {
                        DialogGuide guide_dialog = new DialogGuide(view.getContext(), R.string.day_opening_guide_v5_v8_simple_wifi_sam4s2_3);
                        guide_dialog.show();
                    });

                    day_open_button.setOnClickListener(v -> {
                        try {
                            forint = forint_edit.getText().toString();
                            // A blank euro field becomes "", so euro is "0" only when typed as
                            // such; forint is kept exactly as typed.
                            euro = isNullOrWhiteSpace(euro_edit.getText().toString()) ? "" : euro_edit.getText().toString();
                            // The payload is built before validation, with a blank euro value
                            // normalized to empty.
                            jsonDataString = returnJSONString(cash_reg_data.getString("ORDER_PAGE_SETTINGS", ""), forint, euro);

                            // Validation order: both blank gives NULL_IMPUT_ALL, and forint "0"
                            // gives ZERO_IMPUT whether or not euro is "0". For example, forint
                            // blank with euro "10" passes every check and is sent with forint "".
                            if(isNullOrWhiteSpace(forint) && isNullOrWhiteSpace(euro)) throw new InvalidDayOpeningException(InvalidDayOpeningException.InvalidDayOpeningMessage.NULL_IMPUT_ALL);
                            if(forint.equals("0") && euro.equals("0")) throw new InvalidDayOpeningException(InvalidDayOpeningException.InvalidDayOpeningMessage.ZERO_IMPUT);
                            if(forint.equals("0")) throw new InvalidDayOpeningException(InvalidDayOpeningException.InvalidDayOpeningMessage.ZERO_IMPUT);

                            cashRegBasic.sendDayOpen(jsonDataString);
                        }
                        catch (InvalidDatasException e) {
                            dialog_simple_exception.show(e.getTitle(), e.getMessage());
                            return;
                        }
                        catch (InvalidDayOpeningException e) {
                            // The ZERO_IMPUT case opens a yes/no dialog; a yes answer sends the
                            // payload built before validation, and either answer dismisses the
                            // confirmation dialog.
                            if(e.getMessage().equals(InvalidDayOpeningException.InvalidDayOpeningMessage.ZERO_IMPUT.getMessage())){
                                dialog_resolve_exception.show(e.getTitle(), e.getMessage(), listener -> {
                                    if (listener) {
                                        dialog_resolve_exception.dismiss();
                                        cashRegBasic.sendDayOpen(jsonDataString);
                                    }
                                    else dialog_resolve_exception.dismiss();
                                });
                            }
                            // Only NULL_IMPUT_ALL returns early; the ZERO_IMPUT branch has no
                            // return, so control reaches the dismiss below and the main dialog
                            // closes while the confirmation stays up.
                            if(e.getMessage().equals(InvalidDayOpeningException.InvalidDayOpeningMessage.NULL_IMPUT_ALL.getMessage())) {
                                dialog_simple_exception.show(e.getTitle(), e.getMessage());
                                return;
                            }
                        }
                        catch (Exception e) {
                            // Any other exception, including a settings parse failure in
                            // returnJSONString, shows the generic error and keeps the dialog open.
                            dialog_simple_exception.show();
                            return;
                        }
                        // Reached after a successful send or after the zero confirmation has been
                        // shown.
                        dialog.dismiss();
                    });

                    break;
                // These and any unlisted type attach no listeners.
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
            // Unlike the sibling dialogs, a load failure here shows a fixed title and message
            // instead of the default error.
            dialog_simple_exception.show("Hiba", "Hiba történt az oldal betöltése alatt!");
        }
    }

    /**
     * Example: forint "5000", euro "" and settings {"enum":"v8"} give an object with forint
     * "5000", euro "" and that settings object, all as nested JSON.
     */
    private String returnJSONString(String jsonString, String forint, String euro) throws Exception {
        JSONObject data = new JSONObject();
        JSONObject settings = new JSONObject(jsonString);

        data.put("forint", forint);
        data.put("euro", euro);
        data.put("settings", settings);

        return data.toString();
    }
}
