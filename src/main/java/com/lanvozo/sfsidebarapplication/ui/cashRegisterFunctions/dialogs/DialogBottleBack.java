/*
 * Builds a bottle-return dialog whose behaviour depends on the register type stored as JSON under
 * ORDER_PAGE_SETTINGS in the given preferences. The constructor inflates the layout, creates the
 * AlertDialog, then calls configureDialog, which wires the guide link and the submit button for
 * the supported types. On submit, blank fields become "0" and an all-zero entry is rejected.
 * Otherwise the counts and the settings object are sent through SFCashRegBasic, and the dialog
 * closes only when that send throws nothing.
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
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions.InvalidBottleBackException;

import org.json.JSONObject;

public final class DialogBottleBack extends Dialog{

    private View dialogView;
    private AlertDialog dialog;

    private ConstraintLayout guide_view;
    private EditText glass_number_edit;
    private EditText ft_0_edit;
    private EditText ft_5_edit;
    private EditText ft_18_edit;
    private EditText ft_27_edit;
    private Button bottle_back_button;

    private Context context;
    private SharedPreferences cash_reg_data;

    private DialogSimpleException dialog_simple_exception;

    /**
     * Holds the settings JSON text, reread on each submit so the payload carries the settings
     * stored at that moment.
     */
    private String jsonDataString;
    /**
     * Field texts captured at submit time, each replaced by "0" when blank.
     */
    private String glass_number;
    private String ft_0;
    private String ft_5;
    private String ft_18;
    private String ft_27;

    private SFMessagePopup messagePopup;
    private SFCashRegBasic cashRegBasic;

    public DialogBottleBack(SharedPreferences cash_reg_data, Context context) {
        this.context = context;
        this.cash_reg_data = cash_reg_data;

        dialog_simple_exception = new DialogSimpleException(context);

        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_bottle_back, null);
        guide_view = dialogView.findViewById(R.id.guide_view);
        glass_number_edit = dialogView.findViewById(R.id.glass_number_edit);
        ft_0_edit = dialogView.findViewById(R.id.ft_0_edit);
        ft_5_edit = dialogView.findViewById(R.id.ft_5_edit);
        ft_18_edit = dialogView.findViewById(R.id.ft_18_edit);
        ft_27_edit = dialogView.findViewById(R.id.ft_27_edit);
        bottle_back_button = dialogView.findViewById(R.id.bottle_back_button);

        dialog = new AlertDialog.Builder(context).setView(dialogView).create();

        // configureDialog runs before cashRegBasic is assigned; the click handler reads that field
        // only when clicked, by which time the constructor has finished.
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
            // An absent key yields "", which JSONObject cannot parse, so the outer catch shows the
            // generic error and no listeners are attached.
            jsonDataString = cash_reg_data.getString("ORDER_PAGE_SETTINGS", "");
            // Upper-casing makes the stored type match case-insensitively, so "sam4s3" matches
            // "SAM4S3".
            String enumValue = new JSONObject(jsonDataString).getString("enum").toUpperCase();

            //simple, wifi, v5, v8, sam4s, sam4s2, sam4s3, sam4sa, v7a
            switch (enumValue){
                case "SIMPLE":
                case "WIFI":
                case "V5":
                case "V8":
                case "SAM4S":
                case "SAM4S2":
                case "SAM4S3":
                case "SAM4SA":
                case "V7A":

                    guide_view.setOnClickListener(view -> {
                        DialogGuide guide_dialog = new DialogGuide(view.getContext(), R.string.bottle_back_v8_sam4s_2_3);
                        guide_dialog.show();
                    });

                    // Both catch blocks return before dismiss, so a rejected or failed submit
                    // leaves the dialog open for correction.
                    bottle_back_button.setOnClickListener(v -> {
                        try {
                            jsonDataString = cash_reg_data.getString("ORDER_PAGE_SETTINGS", "");

                            glass_number = glass_number_edit.getText().toString();
                            ft_0 = ft_0_edit.getText().toString();
                            ft_5 = ft_5_edit.getText().toString();
                            ft_18 = ft_18_edit.getText().toString();
                            ft_27 = ft_27_edit.getText().toString();

                            if(isNullOrWhiteSpace(glass_number)) glass_number = "0";
                            if(isNullOrWhiteSpace(ft_0)) ft_0 = "0";
                            if(isNullOrWhiteSpace(ft_5)) ft_5 = "0";
                            if(isNullOrWhiteSpace(ft_18)) ft_18 = "0";
                            if(isNullOrWhiteSpace(ft_27)) ft_27 = "0";
                            // The zero test compares text, so blank fields count as zero but "00"
                            // does not; for example, all five fields blank give five "0" values
                            // and the ZERO_BOTTLEBACK error.
                            if(glass_number.equals("0") && ft_0.equals("0") && ft_5.equals("0") && ft_18.equals("0") && ft_27.equals("0")) throw new InvalidBottleBackException(InvalidBottleBackException.InvalidBottleBackMessage.ZERO_BOTTLEBACK);

                            cashRegBasic.sendBottle(returnJSONString(jsonDataString, glass_number, ft_0, ft_5, ft_18, ft_27));

                        }
                        catch (InvalidBottleBackException e) {
                            dialog_simple_exception.show(e.getTitle(), e.getMessage());
                            return;
                        }
                        catch (Exception e) {
                            // Any other failure, such as unparsable settings or an exception from
                            // sendBottle, shows the generic error.
                            dialog_simple_exception.show();
                            return;
                        }

                        dialog.dismiss();
                    });
                    break;
                // These types and any unlisted one fall to a no-op, leaving the guide and button
                // without listeners.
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
                default:
                    break;
            }
        }
        catch (Exception e) {
            dialog_simple_exception.show();
        }
    }

    /**
     * Builds a JSON object with the five counts as strings under db50, ft0, ft5, ft18 and ft27,
     * and the parsed settings object under "settings"; throws if jsonString is not a JSON object.
     */
    private String returnJSONString(String jsonString, String glass_number, String ft_0, String ft_5, String ft_18, String ft_27) throws Exception {
        JSONObject data = new JSONObject();
        JSONObject settings = new JSONObject(jsonString);

        data.put("db50", glass_number);
        data.put("ft0", ft_0);
        data.put("ft5", ft_5);
        data.put("ft18", ft_18);
        data.put("ft27", ft_27);
        data.put("settings", settings);

        return data.toString();
    }
}
