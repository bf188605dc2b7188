/*
 * Builds the cash-register query dialog. Its buttons turn user input into a JSON request and pass
 * it to SFCashRegBasic.sendInquiry. The constructor inflates the layout, captures its views and
 * fills the query-type spinner. configureDialog then reads the register type from the "enum" field
 * of the ORDER_PAGE_SETTINGS preference and picks one of two layouts: a day-number and query-type
 * form, or the SAM4SA form with date, closing-number and copy fields. Every request wraps the
 * parsed settings object with a numeric "type" code and its own parameters. A handler closes the
 * dialog only after sendInquiry returns without throwing; otherwise it shows an error and the
 * dialog stays open for correction.
 */
package com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.dialogs;

import android.app.DatePickerDialog;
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
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions.InvalidQueriesException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class DialogQueries extends Dialog {
    /**
     * Raw ORDER_PAGE_SETTINGS JSON. It is read in configureDialog and read again by the day-number
     * query button before each send; every other handler sends whatever value this field holds
     * when it is clicked.
     */
    private String jsonDataString;
    /**
     * The day number and query-type key are read by the day-number query button and used only
     * between that read and the send that follows it.
     */
    private String day_number;
    private Integer type;
    private Context context;
    private SharedPreferences cash_reg_data;
    private DialogSimpleException dialog_simple_exception;
    /**
     * Maps a query-type key to its spinner label. The spinner shows only the labels, so a selected
     * label is mapped back to its key by value.
     */
    private Map<Integer, String> options;

    private View dialogView;
    private ConstraintLayout guide_view;
    private Button daily_summary_button;
    private Button previous_day_summary_button;
    private EditText day_number_edit;
    private Spinner query_type_spinner;
    private Button query_button;
    private Button sam4sa_fourth_query_button;

    private LinearLayout query_day_number_row;
    private LinearLayout query_type_row;

    private LinearLayout sam4sa_date_from_row;
    private LinearLayout sam4sa_date_to_row;
    private EditText sam4sa_date_from_edit;
    private EditText sam4sa_date_to_edit;

    private LinearLayout sam4sa_clnr_from_row;
    private LinearLayout sam4sa_clnr_to_row;
    private EditText sam4sa_clnr_from_edit;
    private EditText sam4sa_clnr_to_edit;

    private LinearLayout sam4sa_zrcopy_clnr_row;
    private EditText sam4sa_zrcopy_clnr_edit;

    private AlertDialog dialog;

    private SFMessagePopup messagePopup;

    private SFCashRegBasic cashRegBasic;


    public DialogQueries(SharedPreferences cash_reg_data, Context context) {
        this.context = context;
        this.cash_reg_data = cash_reg_data;
        dialog_simple_exception = new DialogSimpleException(context);
        options = new LinkedHashMap<>();

        // Inflated without a parent; the AlertDialog built below hosts this view through setView.
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_queries, null);
        guide_view = dialogView.findViewById(R.id.guide_view);
        daily_summary_button = dialogView.findViewById(R.id.daily_summary_button);
        previous_day_summary_button = dialogView.findViewById(R.id.previous_day_summary_button);
        day_number_edit = dialogView.findViewById(R.id.day_number_edit);
        query_type_spinner = dialogView.findViewById(R.id.query_type_spinner);
        query_button = dialogView.findViewById(R.id.query_button);

        sam4sa_fourth_query_button = dialogView.findViewById(R.id.sam4sa_fourth_query_button);

        query_day_number_row = dialogView.findViewById(R.id.query_day_number_row);
        query_type_row = dialogView.findViewById(R.id.query_type_row);

        sam4sa_date_from_row = dialogView.findViewById(R.id.sam4sa_date_from_row);
        sam4sa_date_to_row = dialogView.findViewById(R.id.sam4sa_date_to_row);
        sam4sa_date_from_edit = dialogView.findViewById(R.id.sam4sa_date_from_edit);
        sam4sa_date_to_edit = dialogView.findViewById(R.id.sam4sa_date_to_edit);

        sam4sa_clnr_from_row = dialogView.findViewById(R.id.sam4sa_clnr_from_row);
        sam4sa_clnr_to_row = dialogView.findViewById(R.id.sam4sa_clnr_to_row);
        sam4sa_clnr_from_edit = dialogView.findViewById(R.id.sam4sa_clnr_from_edit);
        sam4sa_clnr_to_edit = dialogView.findViewById(R.id.sam4sa_clnr_to_edit);

        sam4sa_zrcopy_clnr_row = dialogView.findViewById(R.id.sam4sa_zrcopy_clnr_row);
        sam4sa_zrcopy_clnr_edit = dialogView.findViewById(R.id.sam4sa_zrcopy_clnr_edit);

        dialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();

        configureSpinners();
        configureDialog();

        // cashRegBasic is assigned after configureDialog has already attached the click handlers.
        // This works because the handlers read the field only when clicked, which happens after
        // the constructor has finished.
        messagePopup = new SFMessagePopup();
        cashRegBasic  = new SFCashRegBasic(context, cash_reg_data, null, messagePopup);
    }

    @Override
    public void show() {
        dialog.show();
    }

    /**
     * Keys 2 to 8 are the type codes sent by the day-number query. The LinkedHashMap keeps
     * insertion order, so the spinner lists key 2 at the top and key 8 at the bottom. Labels must
     * stay unique, because the selected label is turned back into a key by its text.
     */
    private void configureSpinners() {
        options.put(2, "Napi összes blokk");
        options.put(3, "Napnyitás");
        options.put(4, "X jelentés");
        options.put(5, "Napi zárás");
        options.put(6, "Be- és kifizetések");
        options.put(7, "Visszárú bizonylatok");
        options.put(8, "Sztornó bizonylatok");

        List<String> options_values = new ArrayList<>(options.values());

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                dialogView.getContext(), // Context
                android.R.layout.simple_spinner_item,
                options_values
        );

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        query_type_spinner.setAdapter(adapter);
    }

    @Override
    protected void configureDialog() {
        try {
            jsonDataString = cash_reg_data.getString("ORDER_PAGE_SETTINGS", "");
            // If the preference is missing, its default empty string is not valid JSON and parsing
            // throws. A missing "enum" field also throws. In either case the outer catch shows the
            // default error, no handlers are attached, and the visibility changes below are
            // skipped.
            JSONObject data = new JSONObject(jsonDataString);
            // The value is upper-cased so it matches the case labels no matter how its letters
            // were stored.
            String enumValue = data.getString("enum").toUpperCase();

            // Hides every SAM4SA-only widget first, so each other register type sees only the
            // shared day-number layout. The SAM4SA branch turns these widgets back on.
            sam4sa_fourth_query_button.setVisibility(View.GONE);

            sam4sa_date_from_row.setVisibility(View.GONE);
            sam4sa_date_to_row.setVisibility(View.GONE);

            sam4sa_clnr_from_row.setVisibility(View.GONE);
            sam4sa_clnr_to_row.setVisibility(View.GONE);

            sam4sa_zrcopy_clnr_row.setVisibility(View.GONE);

            switch (enumValue) {
                // Here the daily summary sends type 0 and the previous-day summary sends type 1,
                // both with day number "0". The query button sends the typed day number together
                // with the spinner key, which is 2 to 8.
                case "SIMPLE", "WIFI", "V5", "V8", "V7A" -> {
                    guide_view.setOnClickListener(view -> new DialogGuide(view.getContext(), R.string.query_guide_v5_v8_wifi).show());

                    daily_summary_button.setOnClickListener(view -> {
                        try {
                            // Uses the settings string stored while the dialog was being
                            // configured.
                            cashRegBasic.sendInquiry(returnJSONString(jsonDataString, "0", 0));
                        } catch (Exception e) {
                            dialog_simple_exception.show();
                            return;
                        }

                        dialog.dismiss();
                    });
                    previous_day_summary_button.setOnClickListener(view -> {
                        try {
                            cashRegBasic.sendInquiry(returnJSONString(jsonDataString, "0", 1));
                        } catch (Exception e) {
                            dialog_simple_exception.show();
                            return;
                        }
                        dialog.dismiss();
                    });
                    query_button.setOnClickListener(view -> {
                        try {
                            // Settings are read again, so a change made since the dialog was built
                            // is picked up.
                            jsonDataString = cash_reg_data.getString("ORDER_PAGE_SETTINGS", "");
                            day_number = day_number_edit.getText().toString();
                            // If the lookup yields null, unboxing in the type <= 0 check throws,
                            // and the generic catch shows the default error.
                            type = getKeyByValue(query_type_spinner.getSelectedItem().toString(), options);

                            if (isNullOrWhiteSpace(jsonDataString)) {
                                throw new InvalidQueriesException(InvalidQueriesException.InvalidQueriesMessage.INVALID_DATA);
                            }

                            // The day number is not trimmed, so it is sent as typed. Blank text is
                            // rejected here, and the exact string "0" is rejected next.
                            if (isNullOrWhiteSpace(day_number)) {
                                throw new InvalidQueriesException(InvalidQueriesException.InvalidQueriesMessage.NULL_DAY_OPENING_NUMBER);
                            }

                            if (day_number.equals("0")) {
                                throw new InvalidQueriesException(InvalidQueriesException.InvalidQueriesMessage.ZERO_DAY_OPENING_NUMBER);
                            }

                            // Spinner keys are 2 to 8, so this check fails only when the lookup
                            // returns zero or a negative value.
                            if (type <= 0) {
                                throw new InvalidQueriesException(InvalidQueriesException.InvalidQueriesMessage.NULL_TYPE);
                            }

                            cashRegBasic.sendInquiry(returnJSONString(jsonDataString, day_number, type));
                        } catch (InvalidQueriesException e) {
                            dialog_simple_exception.show(e.getTitle(), e.getMessage());
                            return;
                        } catch (Exception e) {
                            dialog_simple_exception.show();
                            return;
                        }

                        dialog.dismiss();
                    });
                }
                // SAM4SA reuses the three shared buttons under new labels and adds a fourth. The
                // codes are 100 for the day summary, 101 for a closing copy, 102 for a
                // closing-number range and 103 for a date range.
                case "SAM4SA" -> {
                    guide_view.setOnClickListener(view -> new DialogGuide(view.getContext(), R.string.query_guide_v5_v8_wifi).show());

                    // The day-number and type rows are hidden because the SAM4SA requests do not
                    // read them.
                    query_day_number_row.setVisibility(View.GONE);
                    query_type_row.setVisibility(View.GONE);

                    sam4sa_date_from_row.setVisibility(View.VISIBLE);
                    sam4sa_date_to_row.setVisibility(View.VISIBLE);

                    sam4sa_clnr_from_row.setVisibility(View.VISIBLE);
                    sam4sa_clnr_to_row.setVisibility(View.VISIBLE);

                    sam4sa_zrcopy_clnr_row.setVisibility(View.VISIBLE);

                    // The date fields get their text from a picker dialog when tapped.
                    setupDatePickers();

                    daily_summary_button.setText(R.string.sam4sa_query_getdaysum);
                    previous_day_summary_button.setText(R.string.sam4sa_query_zrcopy);
                    query_button.setText(R.string.sam4sa_query_listnr);
                    sam4sa_fourth_query_button.setText(R.string.sam4sa_query_fourth);
                    sam4sa_fourth_query_button.setVisibility(View.VISIBLE);

                    daily_summary_button.setOnClickListener(view -> {
                        try {
                            cashRegBasic.sendInquiry(returnJSONString(jsonDataString, "0", 100));
                        } catch (Exception e) {
                            dialog_simple_exception.show();
                            return;
                        }

                        dialog.dismiss();
                    });
                    previous_day_summary_button.setOnClickListener(view -> {
                        try {
                            String zrcopyClNr = sam4sa_zrcopy_clnr_edit.getText().toString().trim();

                            if (isNullOrWhiteSpace(zrcopyClNr)) {
                                throw new InvalidQueriesException(InvalidQueriesException.InvalidQueriesMessage.INVALID_DATA);
                            }

                            // The parsed value is discarded, so this line serves only as a numeric
                            // check. Input such as "12a", or a number beyond int range, raises
                            // NumberFormatException and its specific message. The trimmed text is
                            // what gets sent.
                            Integer.parseInt(zrcopyClNr);

                            cashRegBasic.sendInquiry(returnJSONStringSam4saZrCopy(jsonDataString, 101, zrcopyClNr));
                        } catch (InvalidQueriesException e) {
                            dialog_simple_exception.show(e.getTitle(), e.getMessage());
                            return;
                        } catch (NumberFormatException e) {
                            dialog_simple_exception.show("Hiba!", "A zárás sorszáma mezőnek számot kell tartalmaznia.");
                            return;
                        } catch (Exception e) {
                            dialog_simple_exception.show();
                            return;
                        }

                        dialog.dismiss();
                    });
                    query_button.setOnClickListener(view -> {
                        try {
                            String clNrFrom = sam4sa_clnr_from_edit.getText().toString().trim();
                            String clNrTo = sam4sa_clnr_to_edit.getText().toString().trim();

                            if (isNullOrWhiteSpace(clNrFrom) || isNullOrWhiteSpace(clNrTo)) {
                                throw new InvalidQueriesException(InvalidQueriesException.InvalidQueriesMessage.INVALID_DATA);
                            }

                            // Both bounds are parsed only to compare them; the trimmed strings
                            // themselves are sent, so "007" goes out unchanged. From "5" to "3" is
                            // rejected below, while equal bounds such as "3" and "3" pass.
                            int from = Integer.parseInt(clNrFrom);
                            int to = Integer.parseInt(clNrTo);

                            if (from > to) {
                                throw new InvalidQueriesException(InvalidQueriesException.InvalidQueriesMessage.INVALID_DATA);
                            }

                            cashRegBasic.sendInquiry(returnJSONStringSam4saListNr(jsonDataString, 102, clNrFrom, clNrTo));
                        } catch (InvalidQueriesException e) {
                            dialog_simple_exception.show(e.getTitle(), e.getMessage());
                            return;
                        } catch (NumberFormatException e) {
                            dialog_simple_exception.show("Hiba!", "A sorszám mezőknek számot kell tartalmazniuk.");
                            return;
                        } catch (Exception e) {
                            dialog_simple_exception.show();
                            return;
                        }

                        dialog.dismiss();
                    });
                    sam4sa_fourth_query_button.setOnClickListener(view -> {
                        try {
                            // The dates are checked only for being empty. The text is sent as it
                            // stands, which is normally the picker's format.
                            String dateFrom = sam4sa_date_from_edit.getText().toString().trim();
                            String dateTo = sam4sa_date_to_edit.getText().toString().trim();

                            if (isNullOrWhiteSpace(dateFrom) || isNullOrWhiteSpace(dateTo)) {
                                throw new InvalidQueriesException(InvalidQueriesException.InvalidQueriesMessage.INVALID_DATA);
                            }

                            cashRegBasic.sendInquiry(returnJSONStringSam4saDate(jsonDataString, 103, dateFrom, dateTo));
                        } catch (InvalidQueriesException e) {
                            dialog_simple_exception.show(e.getTitle(), e.getMessage());
                            return;
                        } catch (Exception e) {
                            dialog_simple_exception.show();
                            return;
                        }

                        dialog.dismiss();
                    });
                }
                // These types keep the shared layout, but no guide or button handlers are
                // attached, so clicks do nothing. The default branch behaves the same way.
                case "JOTA", "JOTAE", "JOTAK10", "JOTAE2", "ELCOM", "ELCOM2", "CC", "DATECS", "SENTO", "OPTIMA", "FISCAL", "SAM4S", "SAM4S2", "SAM4S3" -> {
                    sam4sa_fourth_query_button.setVisibility(View.GONE);
                }
                default -> {

                }
            }
        } catch (Exception e) {
            dialog_simple_exception.show();
        }
    }

    /**
     * Settings are parsed again from the string, so invalid JSON throws here and the caller shows
     * the default error. For example, day "12" with type 4 gives daynumber "12", type "4" and the
     * settings object.
     */
    private String returnJSONString(String jsonString, String day_number, Integer type) throws Exception {
        JSONObject data = new JSONObject();

        JSONObject settings = new JSONObject(jsonString);

        data.put("daynumber", day_number);
        data.put("type", type.toString());
        data.put("settings", settings);

        return data.toString();
    }

    /**
     * Same wrapping as returnJSONString, but without daynumber; the date range is carried under
     * dateFrom and dateTo.
     */
    private String returnJSONStringSam4saDate(String jsonString, Integer type, String dateFrom, String dateTo) throws Exception {
        JSONObject data = new JSONObject();

        JSONObject settings = new JSONObject(jsonString);

        data.put("type", type.toString());
        data.put("dateFrom", dateFrom);
        data.put("dateTo", dateTo);
        data.put("settings", settings);

        return data.toString();
    }

    /**
     * Carries the closing-number range under clNrFrom and clNrTo, with type 102 from its caller.
     */
    private String returnJSONStringSam4saListNr(String jsonString, Integer type, String clNrFrom, String clNrTo) throws Exception {
        JSONObject data = new JSONObject();

        JSONObject settings = new JSONObject(jsonString);

        data.put("type", type.toString());
        data.put("clNrFrom", clNrFrom);
        data.put("clNrTo", clNrTo);
        data.put("settings", settings);

        return data.toString();
    }

    /**
     * Carries the single closing number under zrcopyClNr, with type 101 from its caller.
     */
    private String returnJSONStringSam4saZrCopy(String jsonString, Integer type, String zrcopyClNr) throws Exception {
        JSONObject data = new JSONObject();

        JSONObject settings = new JSONObject(jsonString);

        data.put("type", type.toString());
        data.put("zrcopyClNr", zrcopyClNr);
        data.put("settings", settings);

        return data.toString();
    }

    private void setupDatePickers() {
        sam4sa_date_from_edit.setOnClickListener(v -> openDatePicker(sam4sa_date_from_edit));
        sam4sa_date_to_edit.setOnClickListener(v -> openDatePicker(sam4sa_date_to_edit));
    }

    /**
     * Opens a picker that starts on today's date. The callback month is zero-based, so month + 1
     * is written: month index 2 and day 9 become ".03.09." after a year padded to four digits, and
     * the string ends with a dot.
     */
    private void openDatePicker(EditText target) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                context,
                (view, year, month, dayOfMonth) -> {
                    String formattedDate = String.format("%04d.%02d.%02d.", year, month + 1, dayOfMonth);
                    target.setText(formattedDate);
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.show();
    }
}
