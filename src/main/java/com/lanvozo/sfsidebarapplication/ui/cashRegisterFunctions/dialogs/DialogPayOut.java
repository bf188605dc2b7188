/*
 * Builds and runs a cash-register pay-out dialog. It inflates a layout and reads the device type
 * from the stored order-page settings, or from an override preference. It fills a reason spinner
 * and a payment-method spinner, then sets up the guide link and the pay-out button for that device
 * type. On a button press the typed amount and the codes behind the chosen spinner labels are
 * checked, packed with the settings into a JSON string and passed to the cash register connection.
 * The dialog closes only if nothing threw. Labels are turned back into codes through the same
 * ordered maps that filled the spinners.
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
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions.InvalidPayOutException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The layout, the AlertDialog and both code maps are built once in the constructor. The click
 * handlers read the fields below when they run, not when they are set up.
 */
public final class DialogPayOut extends Dialog {
    private SFCashRegBasic cashRegBasic;
    private SharedPreferences cash_reg_data;
    private Context context;

    /**
     * Shared between the click handlers and the JSON builders; the handlers overwrite forint,
     * reason, payment and jsonDataString on each press.
     */
    private String jsonDataString, enumValue, forint, payment;
    private Integer reason;
    private Button pay_out_button;
    private AlertDialog dialog;
    private Spinner due_spinner, payment_spinner;
    private LinearLayout payout_row;
    private ConstraintLayout guide_view;
    private EditText forint_edit;
    /**
     * Reason code to label; filled per device type in configureSpinners and read back by label
     * when the button is pressed.
     */
    private Map<Integer, String> options;
    /**
     * Payment code (kept as a String) to label; the same entries are used for every device type.
     */
    private Map<String, String> paymentMethods;
    private View dialogView;
    private DialogSimpleException dialog_simple_exception;
    private SFMessagePopup messagePopup;


    /**
     * Builds the dialog and configures it at once, so the device type is fixed for the life of
     * this instance.
     */
    public DialogPayOut(SharedPreferences cash_reg_data, Context context) {

        this.context        = context;
        this.cash_reg_data  = cash_reg_data;
        this.dialog_simple_exception =  new DialogSimpleException(context);
        options             = new LinkedHashMap<>();
        paymentMethods      = new LinkedHashMap<>();

        // alert dialog mappings
        dialogView       = LayoutInflater.from(context).inflate(R.layout.dialog_pay_out, null);
        // These views must be found before configureDialog runs, because it hides payout_row and
        // attaches listeners to guide_view and pay_out_button.
        guide_view       = dialogView.findViewById(R.id.guide_view);
        payout_row       = dialogView.findViewById(R.id.payout_row);
        forint_edit      = dialogView.findViewById(R.id.forint_edit);
        due_spinner      = dialogView.findViewById(R.id.due_spinner);
        payment_spinner  = dialogView.findViewById(R.id.payment_spinner);
        pay_out_button   = dialogView.findViewById(R.id.pay_out_button);
        // The AlertDialog is only created here; show() displays it, and a successful pay-out
        // dismisses it.
        dialog           = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();

        // cashRegBasic is assigned after this call, but the handlers read that field only when
        // clicked, so it is already set by the first press.
        this.configureDialog();

        messagePopup     = new SFMessagePopup();
        cashRegBasic     = new SFCashRegBasic(context, cash_reg_data, null, messagePopup);
    }


    @Override
    public void show() {
        // Each call shows the same AlertDialog instance, with the views and spinner choices
        // configured in the constructor.
        dialog.show();
    }


    /**
     * Configure building the dialog view based on the enum value of the order page which is set in json settings string
     */
    @Override
    protected void configureDialog() {
        try {

            // With no stored settings the default "" is not valid JSON, so the JSONObject
            // constructor throws and the catch at the end shows an error instead of building the
            // spinners or handlers.
            jsonDataString  = cash_reg_data.getString("ORDER_PAGE_SETTINGS", "");
            enumValue       = new JSONObject(jsonDataString).getString("enum").toUpperCase();

            // an override value in the preferences replaces the enum from the settings string
            String codeOverride = cash_reg_data.getString("cashregister_code_override", "noOverRiding");

            // The literal "noOverRiding" marks that no override is stored; any other value, such
            // as "v7a", is uppercased to "V7A" and replaces the settings enum.
            if (!"noOverRiding".equals(codeOverride)) {
                enumValue = codeOverride.toUpperCase();
            }


            // Must run after the override is applied, because configureSpinners picks the reason
            // codes from enumValue.
            configureSpinners();

            switch (enumValue) {

                case "SIMPLE":
                    break;

                case "WIFI":
                case "V5":
                case "V8":

                    // These types send no payment method, so the payout_row is hidden and only the
                    // amount and reason are asked for.
                    payout_row.setVisibility(View.GONE);

                    // Add OnClickListeners to buttons
                    guide_view.setOnClickListener(view -> {
                        DialogGuide  guide_dialog = new DialogGuide(view.getContext(), R.string.pay_out_guide_v5_v8_simple_wifi);
                        guide_dialog.show();
                    });


                    // Logic for pay out button
                    pay_out_button.setOnClickListener(v -> {
                        try {

                            // get user input values
                            forint  = forint_edit.getText().toString();
                            // The chosen label is looked up in options, so for these types the
                            // third label gives code 33.
                            reason  = getKeyByValue((String) due_spinner.getSelectedItem(), options);
                            // The settings are read again on each press, so the request carries
                            // the values stored at click time rather than at dialog creation.
                            jsonDataString  = cash_reg_data.getString("ORDER_PAGE_SETTINGS", "");

                            // validate criteria
                            if (isNullOrWhiteSpace(forint)) {
                                // Validation failures are thrown as InvalidPayOutException so that
                                // the first catch below can show their own title and message.
                                throw new InvalidPayOutException(InvalidPayOutException.InvalidPayOutMessage.NULL_IMPUT);
                            }

                            // Only the exact text "0" is rejected here.
                            if (forint.equals("0")) {
                                throw new InvalidPayOutException(InvalidPayOutException.InvalidPayOutMessage.ZERO_IMPUT);
                            }

                            if (reason <= 0) {
                                throw new InvalidPayOutException(InvalidPayOutException.InvalidPayOutMessage.INVALID_REASON);
                            }

                            // The three-argument builder is used, so paymentMethod is sent as 0.
                            cashRegBasic.sendPayOut(returnJSONString(jsonDataString, forint, reason));

                        } catch (InvalidPayOutException e) {

                            // Returning here skips the dismiss, so the dialog stays open and the
                            // user can correct the input.
                            dialog_simple_exception.show(e.getTitle(), e.getMessage());
                            return;

                        } catch (Exception e) {

                            // Any other failure, such as invalid settings JSON or an error thrown
                            // by sendPayOut, shows the default error dialog and also keeps this
                            // dialog open.
                            dialog_simple_exception.show();
                            return;
                        }

                        // Reached only when validation passed and sendPayOut returned without
                        // throwing.
                        dialog.dismiss();
                    });

                    break;

                // Same flow as WIFI/V5/V8, but payout_row stays visible and the chosen payment
                // code is sent as well.
                case "V7A":

                    guide_view.setOnClickListener(view -> {
                        DialogGuide guide_dialog = new DialogGuide(view.getContext(), R.string.pay_out_guide_v5_v8_simple_wifi);
                        guide_dialog.show();
                    });

                    // Logic for pay out button
                    pay_out_button.setOnClickListener(v -> {
                        try {

                            // get user input values
                            forint  = forint_edit.getText().toString();
                            reason  = getKeyByValue((String) due_spinner.getSelectedItem(), options);
                            // The payment label is mapped back through paymentMethods;
                            // "Bankkártya", for example, gives "2".
                            payment = getKeyByValue((String) payment_spinner.getSelectedItem(), paymentMethods);
                            jsonDataString  = cash_reg_data.getString("ORDER_PAGE_SETTINGS", "");

                            // validate criteria
                            if (isNullOrWhiteSpace(forint)) {
                                throw new InvalidPayOutException(InvalidPayOutException.InvalidPayOutMessage.NULL_IMPUT);
                            }

                            if (forint.equals("0")) {
                                throw new InvalidPayOutException(InvalidPayOutException.InvalidPayOutMessage.ZERO_IMPUT);
                            }

                            if (reason <= 0) {
                                throw new InvalidPayOutException(InvalidPayOutException.InvalidPayOutMessage.INVALID_REASON);
                            }

                            cashRegBasic.sendPayOut(returnJSONString(jsonDataString, payment, forint, reason));

                        } catch (InvalidPayOutException e) {

                            dialog_simple_exception.show(e.getTitle(), e.getMessage());
                            return;

                        } catch (Exception e) {

                            dialog_simple_exception.show();
                            return;
                        }

                        dialog.dismiss();
                    });

                    break;

                // SAM4S, SAM4S2 and SAM4S3 get reason codes 1 to 11 from configureSpinners, while
                // SAM4SA gets 31 to 41. Both ranges flow through this same handler.
                case "SAM4S":
                case "SAM4S2":
                case "SAM4S3":
                case "SAM4SA":

                    // Same handler shape as V7A, but with a different guide text resource.
                    guide_view.setOnClickListener(view -> {
                        DialogGuide guide_dialog = new DialogGuide(view.getContext(), R.string.pay_out_guide_sam4s_s2_s3);
                        guide_dialog.show();
                    });

                    // Logic for pay out button
                    pay_out_button.setOnClickListener(v -> {
                        try {

                            // get user input values
                            forint  = forint_edit.getText().toString();
                            reason  = getKeyByValue((String) due_spinner.getSelectedItem(), options);
                            jsonDataString  = cash_reg_data.getString("ORDER_PAGE_SETTINGS", "");
                            payment = getKeyByValue((String) payment_spinner.getSelectedItem(), paymentMethods);

                            // validate criteria
                            if (isNullOrWhiteSpace(forint)) {
                                throw new InvalidPayOutException(InvalidPayOutException.InvalidPayOutMessage.NULL_IMPUT);
                            }

                            if (forint.equals("0")) {
                                throw new InvalidPayOutException(InvalidPayOutException.InvalidPayOutMessage.ZERO_IMPUT);
                            }

                            if (reason <= 0) {
                                throw new InvalidPayOutException(InvalidPayOutException.InvalidPayOutMessage.INVALID_REASON);
                            }

                            cashRegBasic.sendPayOut(returnJSONString(jsonDataString, payment, forint, reason));

                        } catch (InvalidPayOutException e) {

                            dialog_simple_exception.show(e.getTitle(), e.getMessage());
                            return;

                        } catch (Exception e) {

                            dialog_simple_exception.show();
                            return;
                        }

                        dialog.dismiss();
                    });

                    break;

                // These types get spinner contents from configureSpinners, but no click handlers
                // are attached here.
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

                default:
                    break;
            }

        } catch (Exception e) {

            // Any failure while reading or parsing the settings ends here, with a fixed title and
            // message.
            dialog_simple_exception.show("Hiba", "Hiba történt az oldal betöltése alatt");
        }
    }


    /**
     * Builds the pay out request without a payment method (sent as 0)
     */
    private String returnJSONString(String jsonString, String forint, Integer reason) throws Exception {

        // Returns one JSON object holding the amount (as the typed string), the reason code and
        // the parsed settings. Tracing forint "1500" and reason 33 gives forint "1500", reason 33,
        // paymentMethod 0 and settings as a nested object.
        JSONObject data     = new JSONObject();
        // Parsing the settings string makes them a nested JSON object rather than an escaped
        // string. Invalid settings throw here, and the throw reaches the handler's generic catch.
        JSONObject settings = new JSONObject(jsonString);

        data.put("forint", forint);
        data.put("reason", reason);
        data.put("paymentMethod", 0);
        data.put("settings", settings);

        return data.toString();
    }


    /**
     * Builds the pay out request with the selected payment method
     */
    private String returnJSONString(String jsonString, String paymentMethod, String forint, Integer reason) throws Exception {

        // Same shape as the three-argument builder, but paymentMethod holds the selected code as a
        // string, such as "2", instead of the number 0.
        JSONObject data     = new JSONObject();
        JSONObject settings = new JSONObject(jsonString);

        data.put("forint", forint);
        data.put("reason", reason);
        data.put("paymentMethod", paymentMethod);
        data.put("settings", settings);

        return data.toString();
    }


    /**
     * Add options to spinner based on the enum value set in json settings string
     */
    private void configureSpinners() {

        // Reason codes depend on the device type. The same label "Fölözés" is 31 for
        // SIMPLE/WIFI/V5/V8/V7A/SAM4SA and 1 for the JOTA, ELCOM, SAM4S and similar group. A type
        // not listed adds no reasons, which leaves the reason spinner empty.
        switch(enumValue) {

            case "SIMPLE":
            case "WIFI":
            case "V5":
            case "V8":
            case "V7A":

                // LinkedHashMap keeps insertion order, so spinner position n shows the n-th label
                // put here. The labels are distinct within each case, so looking a label up again
                // yields one code.
                options.put(31, "Fölözés");
                options.put(32, "Pénztáros levétel");
                options.put(33, "Utalvány kivét");
                options.put(34, "Ajándékkártya kivét");
                options.put(35, "Bérkifizetés");
                options.put(36, "Munka előleg");
                options.put(37, "Postaköltség");
                options.put(38, "Egyéb rezsi");
                options.put(39, "Áruvásárlás");
                options.put(40, "Záróösszeg levétel");
                options.put(41, "Egyéb kifizetés");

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
            case "SAM4S":
            case "SAM4S2":
            case "SAM4S3":

                options.put(1, "Fölözés");
                options.put(2, "Pénztáros levétel");
                options.put(3, "Utalvány kivét");
                options.put(4, "Ajándékkártya kivét");
                options.put(5, "Bérkifizetés");
                options.put(6, "Munka előleg");
                options.put(7, "Postaköltség");
                options.put(8, "Egyéb rezsi");
                options.put(9, "Áruvásárlás");
                options.put(10, "Záróösszeg levétel");
                options.put(11, "Egyéb kifizetés");

                break;

            case "SAM4SA":

                options.put(31, "Fölözés");
                options.put(32, "Pénztáros levétel");
                options.put(33, "Utalvány kivét");
                options.put(34, "Ajándékkártya kivét");
                options.put(35, "Bérkifizetés");
                // This list differs from the 31–41 list above only in the label for code 36.
                options.put(36, "Munkabér előleg");
                options.put(37, "Postaköltség");
                options.put(38, "Egyéb rezsi");
                options.put(39, "Áruvásárlás");
                options.put(40, "Záróösszeg levétel");
                options.put(41, "Egyéb kifizetés");

                break;
        }

        // same codes across all devices, just a mapping to make it comprehensible for the user
        paymentMethods.put("1" , "Készpénz");
        paymentMethods.put("2" , "Bankkártya");
        paymentMethods.put("3" , "Csekk");
        paymentMethods.put("4" , "Utalvány");
        paymentMethods.put("5" , "Euró");
        paymentMethods.put("14", "Erzsébet utalvány");
        paymentMethods.put("15", "SZÉP kártya");
        paymentMethods.put("16", "Ajándékutalvány");
        paymentMethods.put("17", "Hűségkártya");
        paymentMethods.put("18", "SMART kártya");
        paymentMethods.put("19", "Göngyölegjegy");
        paymentMethods.put("20", "Kupon");

        // The spinners show only the labels; the codes stay in the maps and are found again from
        // the selected label when the button is pressed.
        List<String> options_values     = new ArrayList<>(options.values());
        ArrayAdapter<String> adapter    = new ArrayAdapter<>(dialogView.getContext(), android.R.layout.simple_spinner_item, options_values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        due_spinner.setAdapter(adapter);

        // The payment codes are not contiguous: "5" is followed by "14", so spinner position 5
        // maps to "14".
        List<String> payment_values         = new ArrayList<>(paymentMethods.values());
        ArrayAdapter<String> payment_adapter= new ArrayAdapter<>(dialogView.getContext(), android.R.layout.simple_spinner_item, payment_values);
        payment_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        payment_spinner.setAdapter(payment_adapter);
    }
}
