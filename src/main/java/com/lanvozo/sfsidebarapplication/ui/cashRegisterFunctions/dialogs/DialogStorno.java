/*
 * Builds and shows the storno (receipt cancellation) dialog, adapting its fields and its submit
 * handling to the cash-register type named by the "enum" value in the stored ORDER_PAGE_SETTINGS
 * JSON. The constructor inflates the layout, fills the spinners from three ordered lookup maps,
 * and then configures handlers for the current register type. When the storno button is clicked,
 * the handler reads the inputs and checks them in a fixed order, where the first failure raises an
 * InvalidStornoException that is shown to the user. It then wraps the inputs together with the
 * parsed settings in a JSON string for SFCashRegBasic.sendStorno. The dialog closes only when no
 * exception occurred.
 */
package com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.dialogs;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.icu.util.Calendar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.SFCashRegBasic;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions.InvalidStornoException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds references to every form view so that the click handlers registered in configureDialog can
 * read those views later, long after the constructor has returned.
 */
public final class DialogStorno extends Dialog {

    private Context context;
    private AlertDialog dialog;
    private View dialogView;
    /**
     * Raw settings JSON, re-read from preferences on each submit rather than trusted from
     * construction time.
     */
    private String jsonDataString;
    private DialogSimpleException dialog_simple_exception;
    private SharedPreferences cash_reg_data;
    private ConstraintLayout guide_view;
    private SFMessagePopup messagePopup;
    private EditText daynumber_edit, receiptnumber_edit, date_edit, time_edit, cashreg_edit;
    private Spinner reason_spinner, payment_spinner;
    private TableLayout items_table;
    private TableRow date_row, time_row, cashreg_row, payment_row;
    /**
     * Reason codes mapped to display labels; the spinner shows the values, and the handlers map
     * the selected label back to its key.
     */
    private Map<Integer, String> options;
    /**
     * Payment codes as strings mapped to labels; insertion order defines the order of the spinner
     * entries.
     */
    private Map<String, String> paymentMethods;
    /**
     * Tax (ÁFA) codes mapped to rate labels; the item-row spinners display the rates, and
     * getStornoItems maps the chosen rate back to its code.
     */
    private Map<String, String> afa_keys;
    /**
     * Hold the most recent submit's inputs; the nine-argument returnJSONString reads these fields
     * when it fills in the day and receipt numbers.
     */
    private String day_number, receipt_number;
    private Integer reason;
    private Button storno_button;

    private SFCashRegBasic cashRegBasic;

    /**
     * The order matters: every view must be looked up before configureSpinners and configureDialog
     * run, because both use those views directly, and cashRegBasic must exist before
     * configureDialog, because the SAM4SA branch calls it straight away.
     */
    public DialogStorno(SharedPreferences cash_reg_data, Context context) {
        this.context = context;
        this.cash_reg_data = cash_reg_data;
        this.dialog_simple_exception = new DialogSimpleException(this.context);

        this.options = new LinkedHashMap<>();
        this.paymentMethods = new LinkedHashMap<>();
        this.afa_keys = new LinkedHashMap<>();

        this.dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_storno, null);

        this.guide_view = dialogView.findViewById(R.id.guide_view);
        this.daynumber_edit = dialogView.findViewById(R.id.daynumber_edit);
        this.receiptnumber_edit = dialogView.findViewById(R.id.receiptnumber_edit);
        this.date_row = dialogView.findViewById(R.id.date_row);
        this.date_edit = dialogView.findViewById(R.id.dateEditText);
        this.time_row = dialogView.findViewById(R.id.time_row);
        this.time_edit = dialogView.findViewById(R.id.timeEditText);
        this.cashreg_row = dialogView.findViewById(R.id.cashreg_row);
        this.cashreg_edit = dialogView.findViewById(R.id.cashregEditText);
        this.reason_spinner = dialogView.findViewById(R.id.reason_spinner);
        this.payment_row = dialogView.findViewById(R.id.payment_row);
        this.payment_spinner = dialogView.findViewById(R.id.payment_spinner);
        this.items_table = dialogView.findViewById(R.id.items_table);
        this.storno_button = dialogView.findViewById(R.id.storno_button);

        this.dialog = new AlertDialog.Builder(context)
                .setView(this.dialogView)
                .create();

        this.messagePopup = new SFMessagePopup();
        // Passes null for the third constructor argument and shares messagePopup with this
        // dialog's sends.
        this.cashRegBasic = new SFCashRegBasic(context, this.cash_reg_data, null, this.messagePopup);

        configureSpinners();
        configureDialog();
    }

    @Override
    public void show() {
        // Delegates to the wrapped AlertDialog; this class is not itself the window.
        dialog.show();
    }

    @Override
    protected void configureDialog() {
        try {
            jsonDataString = cash_reg_data.getString("ORDER_PAGE_SETTINGS", "");
            // The value is upper-cased, so "v5" and "V5" select the same branch.
            String enumStr = new JSONObject(jsonDataString).getString("enum").toUpperCase();
            // Types whose case only breaks get no storno or guide listener from this method, so
            // their button does nothing unless something else wires it.
            switch (enumStr) {
                case "SIMPLE":
                case "JOTA":
                case "JOTAE":
                case "JOTAK10":
                case "JOTAE2":
                    break;
                case "V5":
                case "V8":
                case "WIFI":
                    // The V5/V8/WIFI types submit only the day number, the receipt number and a
                    // reason, so the other input rows are hidden.
                    date_row.setVisibility(View.GONE);
                    time_row.setVisibility(View.GONE);
                    cashreg_row.setVisibility(View.GONE);
                    payment_row.setVisibility(View.GONE);
                    items_table.setVisibility(View.GONE);

                    guide_view.setOnClickListener(view -> {
                        DialogGuide guide_dialog = new DialogGuide(view.getContext(), R.string.storno_guide_v5_v8_wifi);
                        guide_dialog.show();
                    });

                    storno_button.setOnClickListener(view -> {
                        try {
                            // Reading the settings again here picks up any change made since the
                            // dialog opened, and an empty value is rejected below as a generic
                            // error.
                            jsonDataString = cash_reg_data.getString("ORDER_PAGE_SETTINGS", "");
                            day_number = daynumber_edit.getText().toString();
                            receipt_number = receiptnumber_edit.getText().toString();
                            reason = getKeyByValue(reason_spinner.getSelectedItem().toString(), options);


                            // The checks run in order and stop at the first failure. For example,
                            // an empty day number reports NULL_DAY_OPENING_NUMBER even when the
                            // receipt number is also missing.
                            if (isNullOrWhiteSpace(jsonDataString)) {
                                throw new Exception();
                            } else if (isNullOrWhiteSpace(day_number)) {
                                throw new InvalidStornoException(InvalidStornoException.InvalidStornoMessage.NULL_DAY_OPENING_NUMBER);
                            } else if (day_number.equals("0")) {
                                throw new InvalidStornoException(InvalidStornoException.InvalidStornoMessage.ZERO_DAY_OPENING_NUMBER);
                            } else if (isNullOrWhiteSpace(receipt_number)) {
                                throw new InvalidStornoException(InvalidStornoException.InvalidStornoMessage.NULL_RECEIPT_NUMBER);
                            } else if (receipt_number.equals("0")) {
                                throw new InvalidStornoException(InvalidStornoException.InvalidStornoMessage.ZERO_RECEIPT_NUMBER);
                            } else if (reason < 0) {
                                throw new InvalidStornoException(InvalidStornoException.InvalidStornoMessage.INVALID_REASON);
                            } else {
                                String JSONString = returnJSONString(jsonDataString, day_number, receipt_number, reason);
                                cashRegBasic.sendStorno(JSONString);
                            }
                        } catch (InvalidStornoException e) {
                            // Validation failures show their specific title and message, and the
                            // early return keeps the dialog open so the user can correct the
                            // input.
                            this.dialog_simple_exception.show(e.getTitle(), e.getMessage());
                            return;
                        } catch (Exception e) {
                            // Any other failure, such as bad settings JSON or an exception thrown
                            // by sendStorno, shows the default error and also leaves the dialog
                            // open.
                            this.dialog_simple_exception.show();
                            return;
                        }
                        // Reached only when sendStorno returned without throwing.
                        dialog.dismiss();
                    });
                    break;
                case "DATECS":
                    break;
                case "SENTO":
                    break;
                case "SAM4S":
                case "SAM4S2":
                case "SAM4S3":
                case "SAM4SA":
                case "V7A": {
                    // A single block serves five types; these two flags switch on the differences
                    // in which rows are shown, which fields are validated and whether items are
                    // collected.
                    boolean isSam4sa = "SAM4SA".equals(enumStr);
                    boolean isV7A = "V7A".equals(enumStr);

                    // ---------------- SAM4SA INIT ----------------
                    if (isSam4sa) {
                        items_table.setVisibility(View.GONE);

                        // The cash register number arrives asynchronously; a null response is
                        // normalised to an empty string and trimmed, and the field is filled only
                        // when isValidCashRegisterNumber accepts it.
                        cashRegBasic.requestSam4saCashRegisterNumber(resp -> {
                            if (resp == null) resp = "";
                            resp = resp.trim();

                            if (isValidCashRegisterNumber(resp)) {
                                final String finalResp = resp;
                                // View.post queues the text update onto the UI thread, whichever
                                // thread runs the callback.
                                cashreg_edit.post(() -> cashreg_edit.setText(finalResp));
                            }
                        });
                    }

                    // ---------------- V7A INIT ----------------
                    if (isV7A) {
                        items_table.setVisibility(View.GONE);
                        time_row.setVisibility(View.GONE);

                        // cashreg_row marad látható!
                        String savedAp = cash_reg_data.getString("fiscatv7a_apnumber", "");
                        if (isValidCashRegisterNumber(savedAp)) {
                            cashreg_edit.setText(savedAp);
                        }
                    }

                    guide_view.setOnClickListener(view -> {
                        DialogGuide guide_dialog = new DialogGuide(view.getContext(), R.string.storno_guide_sam4s_2_3);
                        guide_dialog.show();
                    });

                    // The picker opens on today's date, taken from the device clock.
                    date_edit.setOnClickListener(v -> {
                        final Calendar c = Calendar.getInstance();
                        int year = c.get(Calendar.YEAR);
                        int month = c.get(Calendar.MONTH);
                        int day = c.get(Calendar.DAY_OF_MONTH);

                        DatePickerDialog dpd = new DatePickerDialog(context,
                                (view, y, m, d) -> {
                                    // DatePicker months are zero-based, so the +1 is required;
                                    // January arrives as m=0 and is written as "01", and day 7
                                    // becomes "07", giving the form yyyy-MM-dd.
                                    String date = String.format("%04d-%02d-%02d", y, m + 1, d);
                                    date_edit.setText(date);
                                }, year, month, day);

                        // Caps the selectable date at the current moment, so a future date cannot
                        // be chosen.
                        dpd.getDatePicker().setMaxDate(c.getTimeInMillis());
                        dpd.show();
                    });

                    time_edit.setOnClickListener(v -> {
                        final Calendar c = Calendar.getInstance();
                        int hour = c.get(Calendar.HOUR_OF_DAY);
                        int minute = c.get(Calendar.MINUTE);

                        TimePickerDialog tpd = new TimePickerDialog(context,
                                (view, h, min) -> {
                                    // Uses 24-hour input (the last constructor argument), so 9 and
                                    // 5 become "09:05".
                                    String time = String.format(Locale.getDefault(), "%02d:%02d", h, min);
                                    time_edit.setText(time);
                                }, hour, minute, true);

                        tpd.show();
                    });

                    storno_button.setOnClickListener(view -> {
                        try {
                            jsonDataString = cash_reg_data.getString("ORDER_PAGE_SETTINGS", "");
                            day_number = daynumber_edit.getText().toString();
                            receipt_number = receiptnumber_edit.getText().toString();
                            String date = date_edit.getText().toString();
                            String time = time_edit.getText().toString();
                            String cashregisternumber = cashreg_edit.getText().toString();
                            reason = getKeyByValue(reason_spinner.getSelectedItem().toString(), options);
                            String paymentMethod = getKeyByValue(payment_spinner.getSelectedItem().toString(), paymentMethods);
                            JSONArray items = new JSONArray();
                            // Only SAM4S, SAM4S2 and SAM4S3 send item rows; the other two types
                            // always send an empty array.
                            if (!isSam4sa && !isV7A) {
                                items = getStornoItems();
                            }

                            if (isNullOrWhiteSpace(jsonDataString)) {
                                throw new Exception();
                            } else if (isNullOrWhiteSpace(day_number)) {
                                throw new InvalidStornoException(InvalidStornoException.InvalidStornoMessage.NULL_DAY_OPENING_NUMBER);
                            } else if (day_number.equals("0")) {
                                throw new InvalidStornoException(InvalidStornoException.InvalidStornoMessage.ZERO_DAY_OPENING_NUMBER);
                            } else if (isNullOrWhiteSpace(receipt_number)) {
                                throw new InvalidStornoException(InvalidStornoException.InvalidStornoMessage.NULL_RECEIPT_NUMBER);
                            } else if (receipt_number.equals("0")) {
                                throw new InvalidStornoException(InvalidStornoException.InvalidStornoMessage.ZERO_RECEIPT_NUMBER);
                            } else if (date.isEmpty()) {
                                throw new InvalidStornoException(InvalidStornoException.InvalidStornoMessage.NULL_DATE);
                            } else if (!isV7A && time.isEmpty()) {
                                throw new InvalidStornoException(InvalidStornoException.InvalidStornoMessage.NULL_TIME);
                            } else if (!isSam4sa && cashregisternumber.isEmpty()) {
                                throw new InvalidStornoException(InvalidStornoException.InvalidStornoMessage.NULL_CASH_REG_NUMBER);
                            } else if (reason < 0) {
                                throw new InvalidStornoException(InvalidStornoException.InvalidStornoMessage.INVALID_REASON);
                            } else if (!isSam4sa && !isV7A && items.length() == 0) {
                                throw new InvalidStornoException(InvalidStornoException.InvalidStornoMessage.NULL_ITEMS);
                            } else {
                                // Reason is passed as a string, so this payload carries
                                // "reason":"2" where the three-field variant would put the number
                                // 2.
                                String JSONString = returnJSONString(jsonDataString, day_number, receipt_number, date, time, cashregisternumber, String.valueOf(reason), paymentMethod, items);

                                cashRegBasic.sendStorno(JSONString);
                            }
                        } catch (InvalidStornoException e) {
                            this.dialog_simple_exception.show(e.getTitle(), e.getMessage());
                            return;
                        } catch (Exception e) {
                            this.dialog_simple_exception.show();
                            return;
                        }
                        dialog.dismiss();
                    });
                }
                break;
                case "ELCOM":
                    break;
                case "ELCOM2":
                case "CC":
                    break;
                case "OPTIMA":
                    break;
                case "FISCAL":
                    break;
            }
        } catch (Exception e) {
            // Hungarian text; it reports that an error occurred while loading the page.
            this.dialog_simple_exception.show("Hiba", "Hiba történt az oldal betöltése alatt!");
        }
    }
    /**
     * Each spinner's position follows the insertion order of its LinkedHashMap, so key 0 ("Egyéb")
     * is inserted last and appears last in the reason list.
     */
    private void configureSpinners() {
        options.put(1, "Ügyfél elállása");
        options.put(2, "Téves bevitel");
        options.put(3, "Téves fizetőeszköz bevitel");
        options.put(4, "Termék nincs készleten");
        options.put(5, "Téves bizonylattípus kibocsátása");
        options.put(6, "Sikertelen fizetőeszköz használata");
        options.put(7, "Téves ügyfél adat/hibás bevitel");
        options.put(8, "Próbavásárlás");
        options.put(0, "Egyéb");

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

        afa_keys.put("A00", "5%");
        afa_keys.put("B00", "18%");
        afa_keys.put("C00", "27%");
        afa_keys.put("E00", "0%");

        // The adapter receives a copy of the map's values, so changing the map later would not
        // change the spinner.
        List<String> options_values = new ArrayList<>(options.values());
        ArrayAdapter<String> adapter_options = new ArrayAdapter<>(this.dialogView.getContext(), android.R.layout.simple_spinner_item, options_values);
        adapter_options.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reason_spinner.setAdapter(adapter_options);

        List<String> paymentMethod_values = new ArrayList<>(paymentMethods.values());
        ArrayAdapter<String> adapter_payments = new ArrayAdapter<>(this.dialogView.getContext(), android.R.layout.simple_spinner_item, paymentMethod_values);
        adapter_payments.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        payment_spinner.setAdapter(adapter_payments);

        // A single adapter is shared by every spinner found in the item table; it has no spinner
        // of its own outside the table.
        List<String> afakey_values = new ArrayList<>(afa_keys.values());
        ArrayAdapter<String> adapter_afa = new ArrayAdapter<>(this.dialogView.getContext(), android.R.layout.simple_spinner_item, afakey_values);
        adapter_afa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Scans each cell of each TableRow and assigns the tax adapter to any Spinner it finds,
        // whatever its column.
        for (int i = 0; i < items_table.getChildCount(); i++) {
            View rowView = items_table.getChildAt(i);
            if (rowView instanceof TableRow) {
                TableRow row = (TableRow) rowView;

                for (int j = 0; j < row.getChildCount(); j++) {
                    View cellView = row.getChildAt(j);
                    if (cellView instanceof Spinner) {
                        Spinner spinner = (Spinner) cellView;
                        spinner.setAdapter(adapter_afa);
                    }
                }
            }
        }
    }

    /**
     * Collects the filled item rows as objects with "name", "total" and the tax code under "afa".
     * A row with only one of name or total filled throws an InvalidStornoException, while fully
     * empty rows are skipped.
     */
    private JSONArray getStornoItems() throws Exception {
        JSONArray stornoObjects = new JSONArray();
        // Starts at index 1, so the first child of the table is never read as an item row.
        for (int i = 1; i < items_table.getChildCount(); i++) {
            JSONObject stronoObject = new JSONObject();

            View rowView = items_table.getChildAt(i);
            if (rowView instanceof TableRow) {
                TableRow row = (TableRow) rowView;
                // Each item row must hold an EditText, an EditText and a Spinner in its first
                // three cells; any other layout makes a cast fail, and the submit handler's
                // generic catch reports that.
                EditText nameEdit = (EditText) row.getChildAt(0);
                EditText totalEdit = (EditText) row.getChildAt(1);
                Spinner afaSpinner = (Spinner) row.getChildAt(2);

                String name = nameEdit.getText().toString().trim();
                String total = totalEdit.getText().toString().trim();
                // The tax key is looked up even for empty rows, so each row needs a selected
                // spinner item.
                String afa = getKeyByValue(afaSpinner.getSelectedItem().toString(), afa_keys);

                // Both values are trimmed, so a row holding only spaces counts as empty and is
                // skipped.
                if (!name.isEmpty() || !total.isEmpty()) {
                    if (!name.isEmpty() && total.isEmpty()) {
                        throw new InvalidStornoException(InvalidStornoException.InvalidStornoMessage.NULL_PRODUCT_PRICE);
                    } else if (name.isEmpty() && !total.isEmpty()) {
                        throw new InvalidStornoException(InvalidStornoException.InvalidStornoMessage.NULL_PRODUCT_NAME);
                    } else {
                        stronoObject.put("name", name);
                        stronoObject.put("total", total);
                        stronoObject.put("afa", afa);

                        stornoObjects.put(stronoObject);
                    }
                }
            }
        }
        return stornoObjects;
    }

    /**
     * Payload for the V5/V8/WIFI types: the numbers are kept as strings, the reason as an int, and
     * the stored settings are nested as a parsed object under "settings".
     */
    private String returnJSONString(String jsonString, String day_number, String receipt_number, int reason) throws Exception {
        JSONObject data = new JSONObject();
        // A settings string that is not valid JSON throws here, and the caller shows the generic
        // error.
        JSONObject settings = new JSONObject(jsonString);

        data.put("daynumber", day_number);
        data.put("blokknumber", receipt_number);
        data.put("reason", reason);
        data.put("settings", settings);

        return data.toString();
    }

    /**
     * Full payload for the SAM4S-family and V7A types; "items" is the array built by
     * getStornoItems, or an empty array.
     */
    private String returnJSONString(String jsonString, String daynumber, String blokknumber, String date, String time, String cashregisternumber, String reason, String paymentMethod, JSONArray items) throws Exception {
        JSONObject data = new JSONObject();
        JSONObject settings = new JSONObject(jsonString);

        // The values are taken from the fields set by the submit handler just before this call,
        // which hold the same text as the arguments it passes.
        data.put("daynumber", day_number);
        data.put("blokknumber", receipt_number);
        data.put("date", date);
        data.put("time", time);
        data.put("cashregisternumber", cashregisternumber);
        data.put("reason", reason);
        data.put("paymentMethod", paymentMethod);
        data.put("items", items);
        data.put("settings", settings);

        return data.toString();
    }
    /**
     * Rejects null, blank, and the literal words "null" and "error" in any letter case; for
     * example, "NULL" and "  " both return false, and a trimmed numeric string returns true.
     */
    private boolean isValidCashRegisterNumber(String value) {
        return value != null
                && !value.isBlank()
                && !"null".equalsIgnoreCase(value)
                && !"error".equalsIgnoreCase(value);
    }
}
