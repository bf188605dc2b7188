/*
 * Builds the reprint dialog, which sends a JSON request through SFCashRegBasic.sendReprint. The
 * request is either for the last receipt or for a receipt chosen by day number and receipt number.
 * configureDialog reads the register type from the "enum" field of the ORDER_PAGE_SETTINGS
 * preference and attaches the guide and button handlers only for WIFI, V5, V8, V7A and SAM4SA. For
 * every other value, including the explicitly listed types, the buttons do nothing. A handler
 * dismisses the dialog only after sendReprint returns normally; an error shows a message and keeps
 * the dialog open.
 */
package com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.SFCashRegBasic;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions.InvalidRePrintException;

import org.json.JSONObject;

public final class DialogRePrint extends Dialog {
    /**
     * These fields hold the settings, day number and receipt number read by the specified-receipt
     * button on its latest click.
     */
    private String jsonString;
    private String day_number;
    private String receipt_number;

    private Context context;
    private SharedPreferences cash_reg_data;
    private DialogSimpleException dialog_simple_exception;

    private View dialogView;
    private ConstraintLayout guide_view;
    private EditText daynumber_edit;
    private EditText receiptnumber_edit;
    private Button last_receipt_button;
    private Button specified_block_button;

    private AlertDialog dialog;

    private SFMessagePopup messagePopup;

    private SFCashRegBasic cashRegBasic;

    public DialogRePrint(SharedPreferences cash_reg_data, Context context) {
        this.context = context;
        this.cash_reg_data = cash_reg_data;
        dialog_simple_exception = new DialogSimpleException(context);

        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_reprint, null);
        guide_view = dialogView.findViewById(R.id.guide_view);
        daynumber_edit = dialogView.findViewById(R.id.daynumber_edit);
        receiptnumber_edit = dialogView.findViewById(R.id.receiptnumber_edit);
        last_receipt_button = dialogView.findViewById(R.id.last_receipt);
        specified_block_button = dialogView.findViewById(R.id.specified_block_button);

        dialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();

        // configureDialog attaches handlers before cashRegBasic is assigned below. The handlers
        // read that field only when clicked, after construction has finished.
        configureDialog();

        messagePopup = new SFMessagePopup();
        cashRegBasic  = new SFCashRegBasic(context, cash_reg_data, null, messagePopup);
    }

    @Override
    public void show() {
        dialog.show();
    }

    @Override
    protected void configureDialog() {
        try {
            String jsonDataString = cash_reg_data.getString("ORDER_PAGE_SETTINGS", "");
            // A missing preference defaults to an empty string, which is not valid JSON. Parsing
            // then throws, and the outer catch shows the load error without attaching any
            // handlers.
            JSONObject data = new JSONObject(jsonDataString);
            String enumValue = data.getString("enum").toUpperCase();

            switch (enumValue) {
                case "WIFI", "V5", "V8", "V7A", "SAM4SA" -> {
                    guide_view.setOnClickListener(view -> new DialogGuide(view.getContext(), R.string.reprint_guide_v5_v8_wifi).show());
                    last_receipt_button.setOnClickListener(view -> {
                        try {
                            // Sends both numbers as "0". The settings are read from preferences at
                            // click time.
                            cashRegBasic.sendReprint(returnJSONString(cash_reg_data.getString("ORDER_PAGE_SETTINGS", ""), "0", "0"));
                        } catch (InvalidRePrintException e) {
                            dialog_simple_exception.show(e.getTitle(), e.getMessage());
                            return;
                        } catch (Exception e) {
                            // Any other exception shows its own message under the title "Hiba".
                            dialog_simple_exception.show("Hiba", e.getMessage());
                            return;
                        }

                        dialog.dismiss();
                    });
                    specified_block_button.setOnClickListener(v -> {
                        try {
                            jsonString = cash_reg_data.getString("ORDER_PAGE_SETTINGS", "");
                            day_number = daynumber_edit.getText().toString();
                            receipt_number = receiptnumber_edit.getText().toString();

                            // Empty settings raise a plain Exception rather than an
                            // InvalidRePrintException. The generic catch reports it with this
                            // text.
                            if (isNullOrWhiteSpace(jsonString)) {
                                throw new Exception("Hiba a kapott adatokban");
                            }

                            // Neither number is trimmed. Each one is rejected when blank or
                            // exactly "0", and the day number is checked first, so only the first
                            // problem found is reported.
                            if (isNullOrWhiteSpace(day_number)) {
                                throw new InvalidRePrintException(InvalidRePrintException.InvalidRePrintMessage.NULL_DAY_OPENING_NUMBER);
                            }

                            if (day_number.equals("0")) {
                                throw new InvalidRePrintException(InvalidRePrintException.InvalidRePrintMessage.ZERO_DAY_OPENING_NUMBER);
                            }

                            if (isNullOrWhiteSpace(receipt_number)) {
                                throw new InvalidRePrintException(InvalidRePrintException.InvalidRePrintMessage.NULL_RECEIPT_NUMBER);
                            }

                            if (receipt_number.equals("0")) {
                                throw new InvalidRePrintException(InvalidRePrintException.InvalidRePrintMessage.ZERO_RECEIPT_NUMBER);
                            }

                            cashRegBasic.sendReprint(returnJSONString(jsonString, day_number, receipt_number));
                        } catch (InvalidRePrintException e) {
                            dialog_simple_exception.show(e.getTitle(), e.getMessage());
                            return;
                        } catch (Exception e) {
                            dialog_simple_exception.show("Hiba", e.getMessage());
                            return;
                        }
                        dialog.dismiss();
                    });
                }
                case "SIMPLE", "JOTA", "JOTAE", "JOTAK10", "JOTAE2", "ELCOM", "ELCOM2", "CC", "DATECS", "SENTO", "OPTIMA", "FISCAL", "SAM4S", "SAM4S2", "SAM4S3" -> {

                }
                default -> {

                }
            }
        } catch (Exception e) {
            dialog_simple_exception.show("Hiba", "Hiba történt az oldal betöltése alatt!");
        }
    }

    /**
     * The receipt number is stored under the key "blokknumber". Settings are parsed again, so
     * invalid JSON throws to the caller. For example, day "3" with receipt "15" gives daynumber
     * "3", blokknumber "15" and the settings object.
     */
    private String returnJSONString(String jsonString, String day_number, String receipt_number) throws Exception {
        JSONObject data = new JSONObject();

        JSONObject settings = new JSONObject(jsonString);

        data.put("daynumber", day_number);
        data.put("blokknumber", receipt_number);
        data.put("settings", settings);

        return data.toString();
    }
}
