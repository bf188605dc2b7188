/*
 * Builds and runs a modal dialog that records a cash pay-in on a cash register. The constructor
 * inflates the layout, looks up its views and wraps them in an AlertDialog. configureDialog then
 * reads the register type from the stored ORDER_PAGE_SETTINGS JSON, or from a stored override. It
 * fills both spinners and attaches a click handler to the pay-in button for the register type. On
 * a press, the handler reads the amount, the reason and sometimes the payment method, validates
 * them, and wraps them with the current settings into a JSON string for cashRegBasic.sendPayIn,
 * closing the dialog only when no exception is thrown.
 */
package com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.SFCashRegBasic;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions.InvalidPayInException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class DialogPayIn extends Dialog {

    private ConstraintLayout guide_view;
    private LinearLayout payout_row;
    private Button pay_in_button;
    private EditText forint_edit;
    private Spinner due_spinner;
    private Spinner payment_spinner;
    private View dialogView;
    private DialogSimpleException dialog_simple_exception;
    private AlertDialog dialog;
    private SharedPreferences cash_reg_data;
    private Context context;
    /**
     * Reason codes mapped to their display labels, filled by configureSpinners. Insertion order is
     * the order shown in due_spinner.
     */
    private Map<String, String> options;
    /**
     * Payment method codes mapped to display labels, shown in payment_spinner in insertion order.
     */
    private Map<String, String> paymentMethods;
    /**
     * Upper-cased register type that both configureDialog and configureSpinners switch on.
     */
    private String enumValue;
    private SFMessagePopup messagePopup;
    private SFCashRegBasic cashRegBasic;

    /**
     * Raw ORDER_PAGE_SETTINGS JSON, read once during setup and read again on every button press.
     */
    private String jsonDataString;
    private String forint;
    private String reason;
    private String payment;

    /**
     * Both maps must exist and the views must be found before configureDialog runs, because
     * configureSpinners fills the maps and binds adapters to the spinners. cashRegBasic is created
     * after configureDialog, but the handlers use it only on a click, which comes after
     * construction.
     */
    public DialogPayIn(SharedPreferences cash_reg_data, Context context){
        this.context = context;
        this.cash_reg_data = cash_reg_data;
        dialog_simple_exception = new DialogSimpleException(context);
        options = new LinkedHashMap<>();
        paymentMethods = new LinkedHashMap<>();
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_pay_in, null);
        guide_view = dialogView.findViewById(R.id.guide_view);
        payout_row = dialogView.findViewById(R.id.payout_row);
        forint_edit = dialogView.findViewById(R.id.forint_edit);
        due_spinner = dialogView.findViewById(R.id.due_spinner);
        payment_spinner = dialogView.findViewById(R.id.payment_spinner);
        pay_in_button = dialogView.findViewById(R.id.pay_in_button);
        // The dialog is created before configureDialog so the click handlers can capture and
        // dismiss it.
        dialog = new AlertDialog.Builder(context).setView(dialogView).create();
        configureDialog();
        messagePopup = new SFMessagePopup();
        cashRegBasic = new SFCashRegBasic(context, cash_reg_data, null, messagePopup);
    }

    @Override
    public void show(){
        dialog.show();
    }

    @Override
    protected void configureDialog(){
        try{
            //Enum getter
            jsonDataString = cash_reg_data.getString("ORDER_PAGE_SETTINGS", "");
            JSONObject jsonObject = new JSONObject(jsonDataString);
            enumValue = jsonObject.getString("enum").toUpperCase();
            String codeOverride = cash_reg_data.getString("cashregister_code_override", "noOverRiding");
            // "noOverRiding" is the default returned when no override is stored; any other stored
            // value replaces the settings enum, for example "v7a" becomes "V7A".
            if (!"noOverRiding".equals(codeOverride)) {
                enumValue = codeOverride.toUpperCase();
            }
            // This must run after enumValue is final, since configureSpinners chooses its reason
            // key format from it.
            configureSpinners();
            switch(enumValue){
                case "SIMPLE":
                    break;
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
                    break;
                case "WIFI":
                case "V5":
                case "V8":
                    guide_view.setOnClickListener(view -> {
                        DialogGuide guide_dialog = new DialogGuide(view.getContext(), R.string.pay_in_guide_v5_v8_wifi);
                        guide_dialog.show();
                    });
                    // This branch never reads payment_spinner and calls the three-argument
                    // returnJSONString, which sends a payment method of 0.
                    payout_row.setVisibility(View.GONE); //Hide the payment method spinner
                    pay_in_button.setOnClickListener(v -> {
                        try {
                            forint = forint_edit.getText().toString();
                            reason = getKeyByValue((String) due_spinner.getSelectedItem(), options);
                            // The settings are read again at click time, so changes saved after
                            // the dialog was built are still sent.
                            jsonDataString = cash_reg_data.getString("ORDER_PAGE_SETTINGS", "");

                            if(isNullOrWhiteSpace(forint)) throw new InvalidPayInException(InvalidPayInException.InvalidPayInMessage.NULL_IMPUT);
                            // Only the exact text "0" is rejected here, so input such as "00"
                            // passes these checks.
                            if(forint.equals("0")) throw new InvalidPayInException(InvalidPayInException.InvalidPayInMessage.ZERO_IMPUT);
                            if(isNullOrWhiteSpace(reason)) throw new InvalidPayInException(InvalidPayInException.InvalidPayInMessage.INVALID_REASON);
                            cashRegBasic.sendPayIn(returnJSONString(jsonDataString, forint, reason));
                        }
                        catch (InvalidPayInException igex){
                            // Validation errors show their own title and message, and the return
                            // skips dismiss so the user can correct the input.
                            dialog_simple_exception.show(igex.getTitle(), igex.getMessage());
                            return;
                        }
                        catch (Exception ex){
                            // Other failures, such as unparsable settings in returnJSONString or
                            // an exception from sendPayIn, show the generic error and also keep
                            // the dialog open.
                            dialog_simple_exception.show();
                            return;
                        }
                        // Reached only when sendPayIn returned without throwing.
                        dialog.dismiss();
                    });
                    break;
                case "V7A":
                    guide_view.setOnClickListener(view -> {
                        DialogGuide guide_dialog = new DialogGuide(view.getContext(), R.string.pay_in_guide_v5_v8_wifi);
                        guide_dialog.show();
                    });
                    // Same flow as the WIFI/V5/V8 handler, except that the payment method row
                    // stays visible and its selection is required and sent.
                    pay_in_button.setOnClickListener(v -> {
                        try {
                            forint = forint_edit.getText().toString();
                            reason = getKeyByValue((String) due_spinner.getSelectedItem(), options);
                            payment = getKeyByValue((String) payment_spinner.getSelectedItem(), paymentMethods);
                            jsonDataString = cash_reg_data.getString("ORDER_PAGE_SETTINGS", "");

                            if(isNullOrWhiteSpace(forint)) throw new InvalidPayInException(InvalidPayInException.InvalidPayInMessage.NULL_IMPUT);
                            if(forint.equals("0")) throw new InvalidPayInException(InvalidPayInException.InvalidPayInMessage.ZERO_IMPUT);
                            if(isNullOrWhiteSpace(reason)) throw new InvalidPayInException(InvalidPayInException.InvalidPayInMessage.INVALID_REASON);
                            if(isNullOrWhiteSpace(payment)) throw new InvalidPayInException(InvalidPayInException.InvalidPayInMessage.INVALID_PAYMENT);
                            // The four-argument overload stores the payment method as its key
                            // string, for example "2" for the second entry, instead of the number
                            // 0.
                            cashRegBasic.sendPayIn(returnJSONString(jsonDataString, payment, forint, reason));
                        }
                        catch (InvalidPayInException igex){
                            dialog_simple_exception.show(igex.getTitle(), igex.getMessage());
                            return;
                        }
                        catch (Exception ex){
                            dialog_simple_exception.show();
                            return;
                        }
                        dialog.dismiss();
                    });
                    break;
                case "SAM4S":
                case "SAM4S2":
                case "SAM4S3":
                case "SAM4SA":
                    guide_view.setOnClickListener(view -> {
                        DialogGuide guide_dialog = new DialogGuide(view.getContext(), R.string.pay_out_guide_sam4s_s2_s3);
                        guide_dialog.show();
                    });
                    // The handler for this family is the same as the V7A one: amount, reason and
                    // payment method are all validated before sending.
                    pay_in_button.setOnClickListener(v -> {
                        try {
                            forint = forint_edit.getText().toString();
                            reason = getKeyByValue((String) due_spinner.getSelectedItem(), options);
                            payment = getKeyByValue((String) payment_spinner.getSelectedItem(), paymentMethods);
                            jsonDataString = cash_reg_data.getString("ORDER_PAGE_SETTINGS", "");

                            if(isNullOrWhiteSpace(forint)) throw new InvalidPayInException(InvalidPayInException.InvalidPayInMessage.NULL_IMPUT);
                            if(forint.equals("0")) throw new InvalidPayInException(InvalidPayInException.InvalidPayInMessage.ZERO_IMPUT);
                            if(isNullOrWhiteSpace(reason)) throw new InvalidPayInException(InvalidPayInException.InvalidPayInMessage.INVALID_REASON);
                            if(isNullOrWhiteSpace(payment)) throw new InvalidPayInException(InvalidPayInException.InvalidPayInMessage.INVALID_PAYMENT);
                            cashRegBasic.sendPayIn(returnJSONString(jsonDataString, payment, forint, reason));
                        }
                        catch (InvalidPayInException igex){
                            dialog_simple_exception.show(igex.getTitle(), igex.getMessage());
                            return;
                        }
                        catch (Exception ex){
                            dialog_simple_exception.show();
                            return;
                        }
                        dialog.dismiss();
                    });
                    break;
            }
        }
        catch (Exception e){
            // The error is shown without rethrowing, so handlers set before the failure stay
            // attached.
            dialog_simple_exception.show("Hiba", "Hiba az oldal betöltése során");
        }
    }

    private void configureSpinners(){
        // A register type matching no case leaves options empty, so due_spinner shows no entries.
        switch (enumValue){
            case "SIMPLE":
            case "WIFI":
            case "V5":
            case "V8":
            case "V7A":
            case "SAM4S":
            case "SAM4S2":
            case "SAM4S3":
            case "SAM4SA":
                // This family uses unpadded reason keys "1" to "8".
                options.put("1", "Váltópénz bevitel");
                options.put("2", "Pénztáros pénzfelvétel");
                options.put("3", "Díjbeszedés");
                options.put("4", "Sorsjegy eladás");
                options.put("5", "Előleg");
                options.put("6", "Pénzhiány");
                options.put("7", "Borravaló");
                options.put("8", "Egyéb befizetés");
                break;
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
                // This family uses the same eight labels with zero-padded keys "01" to "08"; the
                // key stored in reason takes this format.
                options.put("01", "Váltópénz bevitel");
                options.put("02", "Pénztáros pénzfelvétel");
                options.put("03", "Díjbeszedés");
                options.put("04", "Sorsjegy eladás");
                options.put("05", "Előleg");
                options.put("06", "Pénzhiány");
                options.put("07", "Borravaló");
                options.put("08", "Egyéb befizetés");
                break;
        }

        // The payment methods are the same for every register type; the keys jump from 5 to 14.
        paymentMethods.put("1", "Készpénz");
        paymentMethods.put("2", "Bankkártya");
        paymentMethods.put("3", "Csekk");
        paymentMethods.put("4", "Utalvány");
        paymentMethods.put("5", "Euró");
        paymentMethods.put("14", "Erzsébet utalvány");
        paymentMethods.put("15", "SZÉP kártya");
        paymentMethods.put("16", "Ajándékutalvány");
        paymentMethods.put("17", "Hűségkártya");
        paymentMethods.put("18", "SMART kártya");
        paymentMethods.put("19", "Göngyölegjegy");
        paymentMethods.put("20", "Kupon");

        //Fill the spinners with the option labels
        List<String> options_values = new ArrayList<>(options.values());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                dialogView.getContext(),
                android.R.layout.simple_spinner_item,
                options_values
        );
        // The closed spinner uses the simple item layout and the open list uses the dropdown
        // layout.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        due_spinner.setAdapter(adapter);

        List<String> payment_values = new ArrayList<>(paymentMethods.values());
        ArrayAdapter<String> payment_adapter = new ArrayAdapter<>(
                dialogView.getContext(),
                android.R.layout.simple_spinner_item,
                payment_values
        );
        payment_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        payment_spinner.setAdapter(payment_adapter);
    }

    /**
     * Used when no payment method is chosen. For amount "1500" and reason "3" this gives
     * {"forint":"1500","reason":"3","paymentMethod":0,"settings":{...}}.
     */
    private String returnJSONString(String jsonString, String forint, String reason) throws Exception {
        JSONObject data = new JSONObject();
        // The settings are parsed so they nest as a JSON object rather than an escaped string.
        // Invalid JSON throws here, before anything is sent.
        JSONObject settings = new JSONObject(jsonString);

        // The amount stays the text as typed and is not converted to a number.
        data.put("forint", forint);
        data.put("reason", reason);
        data.put("paymentMethod", 0);
        data.put("settings", settings);
        return data.toString();
    }

    /**
     * Same shape as the three-argument overload, but paymentMethod carries the selected key
     * string, for example "15".
     */
    private String returnJSONString(String jsonString, String paymentMethod,String forint, String reason) throws Exception {
        JSONObject data = new JSONObject();
        JSONObject settings = new JSONObject(jsonString);

        data.put("forint", forint);
        data.put("reason", reason);
        data.put("paymentMethod", paymentMethod);
        data.put("settings", settings);
        return data.toString();
    }
}
