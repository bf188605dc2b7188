/*
 * Builds a test dialog for a cash register. The constructor inflates the dialog_test layout, wires
 * the guide link and wraps the view in an AlertDialog. configureDialog then reads the stored
 * ORDER_PAGE_SETTINGS JSON and picks a test-button handler from its enum field. One group of
 * register types sends the settings alone, while the other shows a PLU field and sends the
 * settings together with the typed PLU. Both paths pass a JSON string to SFCashRegBasic.sendTest,
 * and errors are shown through DialogSimpleException.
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
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions.InvalidPluException;

import org.json.JSONObject;

/**
 * DialogTest
 * <p>
 * Check des caisses enregistreuses
 */

public final class DialogTest extends Dialog {

    /**
     * Holds the raw settings JSON read in configureDialog; the PLU handler later overwrites it
     * with the wrapped request body.
     */
    private String jsonDataString;

    /**
     * Store that supplies ORDER_PAGE_SETTINGS and is passed on to every SFCashRegBasic built here.
     */
    private SharedPreferences cash_reg_data;

    /**
     * Replaced by a new instance on every click that reaches a send.
     */
    private SFCashRegBasic cashRegBasic;

    /**
     * Popup handed to SFCashRegBasic by the PLU handler, while the settings-only handler creates a
     * fresh one on each click.
     */
    private SFMessagePopup popupMessage;

    private final Context context;

    private DialogSimpleException dialog_exception;

    private View dialog_view;

    private ConstraintLayout guide_view;

    /**
     * Row holding the PLU input, made visible only for the register types that need a PLU.
     */
    private LinearLayout enable_plu;

    private EditText plu_edit;

    private Button test_button;

    private AlertDialog dialog;

    /**
     * Text read from plu_edit at the moment the button is pressed.
     */
    private String plu;

    /**
     * The views must be looked up before configureDialog runs, because it attaches a listener to
     * test_button and may show enable_plu.
     */
    public DialogTest(SharedPreferences cash_reg_data, Context context) {
        this.context = context;
        this.cash_reg_data = cash_reg_data;

        popupMessage = new SFMessagePopup();

        dialog_exception = new DialogSimpleException(context);

        dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_test, null);

        guide_view = dialog_view.findViewById(R.id.guide_view);

        enable_plu = dialog_view.findViewById(R.id.enable_plu);
        plu_edit = dialog_view.findViewById(R.id.plu_edit);

        test_button = dialog_view.findViewById(R.id.test_button);

        // Each tap opens a new help dialog with the test_guide text.
        guide_view.setOnClickListener(view -> {
            DialogGuide guide_dialog = new DialogGuide(context, R.string.test_guide);
            guide_dialog.show();
        });

        dialog = new AlertDialog.Builder(context).setView(dialog_view).create();

        // Must run after the AlertDialog is created, because the listeners bound in
        // configureDialog use it.
        configureDialog();
    }

    /**
     * Only shows the prepared AlertDialog, since all setup was done in the constructor.
     */
    @Override
    public void show() {
        dialog.show();
    }

    @Override
    protected void configureDialog() {
        // Any failure reading or parsing the settings, including a missing enum key, goes to the
        // outer catch.
        try {
            jsonDataString = cash_reg_data.getString("ORDER_PAGE_SETTINGS", "");
            // Case is ignored, so a stored "v5" becomes "V5" and takes the first branch. A value
            // in neither list leaves the test button with no click listener.
            String enumValue = new JSONObject(jsonDataString).getString("enum").toUpperCase();
            switch (enumValue) {
                case "SIMPLE":
                case "WIFI":
                case "V5":
                case "V8":
                case "ELCOM2":
                case "CC":
                case "CASHCUBE":
                case "SAM4S":
                case "SAM4S2":
                case "SAM4S3":
                case "SAM4SA":
                case "V7A":
                    // Sends the stored settings wrapped under a settings key. The dialog is
                    // dismissed after the try whether the send succeeded or an error popup was
                    // shown.
                    test_button.setOnClickListener(v -> {
                        try {
                            SFMessagePopup messagePopup = new SFMessagePopup();
                            cashRegBasic = new SFCashRegBasic(context, cash_reg_data, null, messagePopup);
                            cashRegBasic.sendTest(returnJSONString(cash_reg_data.getString("ORDER_PAGE_SETTINGS", "")));
                        } catch (InvalidDatasException e1) {
                            dialog_exception.show(e1.getTitle(), e1.getMessage());
                        } catch (Exception e1) {
                            dialog_exception.show();
                        }

                        dialog.dismiss();
                    });
                    break;
                case "JOTA":
                case "JOTAE":
                case "JOTAK10":
                case "JOTAE2":
                case "ELCOM":
                case "DATECS":
                case "SENTO":
                case "OPTIMA":
                case "FISCAL":
                    // These types need a PLU, so the input row is shown before the handler is
                    // attached.
                    enable_plu.setVisibility(View.VISIBLE);
                    test_button.setOnClickListener(v -> {

                        try {
                            plu = plu_edit.getText().toString();
                            // The request body is built before the PLU checks, so settings that
                            // are not a JSON object throw here and end in the generic error.
                            jsonDataString =  returnJSONString(cash_reg_data.getString("ORDER_PAGE_SETTINGS", ""), plu);
                            if(isNullOrWhiteSpace(jsonDataString))
                                throw new InvalidDatasException(InvalidDatasException.InvalidDatasMessage.INVALID_DATAS_TEST);

                            // A blank PLU and the exact text "0" are refused before anything is
                            // sent.
                            if(isNullOrWhiteSpace(plu)){
                                throw new InvalidPluException(InvalidPluException.InvalidPLuMessage.NULL_IMPUT);
                            }else if(plu.equals("0")){
                                throw new InvalidPluException(InvalidPluException.InvalidPLuMessage.ZERO_IMPUT);
                            }
                            cashRegBasic = new SFCashRegBasic(context, cash_reg_data, null, popupMessage);
                            cashRegBasic.sendTest(jsonDataString);
                        } catch (InvalidDatasException e1) {
                            dialog_exception.show(e1.getTitle(), e1.getMessage());
                            // Each failure returns before dismiss, so the dialog stays open and
                            // the user can correct the PLU.
                            return;
                        } catch (InvalidPluException e1) {
                            dialog_exception.show(e1.getTitle(), e1.getMessage());
                            return;
                        }catch (Exception e1) {
                            dialog_exception.show();
                            return;
                        }

                        dialog.dismiss();
                    });
                    break;
            }
        } catch (Exception e) {
            // Fallback when the settings cannot be read: the button then shows only the generic
            // error dialog.
            test_button.setOnClickListener(v -> dialog_exception.show());
        }
    }

    /**
     * Example: settings {"enum":"V5"} become {"settings":{"enum":"V5"}}. Throws a JSON exception
     * when jsonString is not a JSON object.
     */
    private String returnJSONString(String jsonString) throws Exception{
        JSONObject data = new JSONObject();
        JSONObject settings = new JSONObject(jsonString);
        data.put("settings", settings);
        return data.toString();
    }

    /**
     * Wraps the settings the same way and adds the PLU as a string. For example, PLU 123 with
     * settings {"enum":"JOTA"} gives an object with plu "123" and settings {"enum":"JOTA"}.
     */
    private String returnJSONString(String jsonString, String plu) throws Exception{
        JSONObject data = new JSONObject();
        JSONObject settings = new JSONObject(jsonString);
        data.put("plu", plu);
        data.put("settings", settings);
        return data.toString();
    }
}
