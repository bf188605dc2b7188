/*
 * Builds the cash-service menu for one kind of cash-handling device, sends the chosen action to a
 * WebInterfaceCashService, and builds the dialogs some actions need first. createFunctionItems
 * makes menu entries that carry action keys, and handleAction maps those keys either straight to a
 * device call or to a dialog that collects a choice, a confirmation or amounts before it calls the
 * device. Two dialogs ask the service for current cash levels and only build their views once the
 * callback returns. Amounts are shown in whole forints with hufFormat, and the level data is keyed
 * in hundredths of a forint, so values are scaled by 100 between the two.
 */
package com.lanvozo.sfsidebarapplication.ui.cashservices.vendors;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.ui.cashservices.CashServiceFunctionItem;
import com.lanvozo.sfsidebarapplication.ui.popup.SFOptionsAdapter;
import com.lanvozo.sfsidebarapplication.ui.popup.SFPopUpManager;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceCashService;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no instance state: every method works only from the Fragment and the service it is given,
 * so one instance can serve any number of screens.
 */
public class CashmaticCashlinkVendor implements CashlinkVendor {
    /**
     * Action keys that createFunctionItems stores in menu items and handleAction switches on; a
     * key and its case label must stay equal or the menu entry does nothing.
     */
    private static final String ACTION_CANCEL_PAYMENT = "cancel_payment";
    private static final String ACTION_REFUND_LAST = "refund_last";
    private static final String ACTION_START_EMPTY_MENU = "start_empty_menu";
    private static final String ACTION_START_EMPTY_ALL = "start_empty_all";
    private static final String ACTION_START_EMPTY_COINS = "start_empty_coins";
    private static final String ACTION_START_EMPTY_NOTES = "start_empty_notes";

    /**
     * Float keys: the menu key opens a choice dialog, and the all/coins/notes keys call the device
     * directly.
     */
    private static final String ACTION_START_FLOAT_MENU = "start_float_menu";
    private static final String ACTION_START_FLOAT_ALL = "start_float_all";
    private static final String ACTION_START_FLOAT_COINS = "start_float_coins";
    private static final String ACTION_START_FLOAT_NOTES = "start_float_notes";

    /**
     * Cashbox-emptying keys follow the same menu plus three direct variants pattern, but the menu
     * adds a confirmation step.
     */
    private static final String ACTION_START_EMPTY_CASHBOX_MENU = "start_empty_cashbox_menu";
    private static final String ACTION_START_EMPTY_CASHBOX_ALL = "start_empty_cashbox_all";
    private static final String ACTION_START_EMPTY_CASHBOX_COINS = "start_empty_cashbox_coins";
    private static final String ACTION_START_EMPTY_CASHBOX_NOTES = "start_empty_cashbox_notes";

    /**
     * Keys that map to a single call or dialog with no sub-choice.
     */
    private static final String ACTION_REBOOT = "reboot";
    private static final String ACTION_POWEROFF = "poweroff";
    private static final String ACTION_SHOW_LEVELS = "show_levels";
    private static final String ACTION_GET_DEVICEINFO = "get_deviceinfo";
    private static final String ACTION_START_DEPOSIT = "start_deposit";
    private static final String ACTION_START_WITHDRAWAL_MENU = "start_withdrawal_menu";
    private static final String ACTION_START_REFILL = "start_refill";

    /**
     * Returns a new Hungarian-locale formatter on every call; callers keep one per dialog. With
     * the separator swapped, 20000 formats as "20 000" and the digits do not break across lines
     * inside the narrow columns. If the locale does not give a DecimalFormat, it is returned
     * untouched with that locale's own separator.
     */
    private static NumberFormat hufFormat() {
        NumberFormat nf = NumberFormat.getInstance(new Locale("hu", "HU"));
        if (nf instanceof DecimalFormat) {
            DecimalFormat df = (DecimalFormat) nf;
            DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
            symbols.setGroupingSeparator('\u00A0'); // non-breaking space
            df.setDecimalFormatSymbols(symbols);
        }
        return nf;
    }

    /**
     * Builds twelve entries in display order, each with a localized label, an icon and an action
     * key. For empty, float, cashbox and withdrawal only the menu keys appear here, so picking one
     * of those always goes through a dialog first.
     */
    @Override
    public List<CashServiceFunctionItem> createFunctionItems(Fragment fragment) {
        List<CashServiceFunctionItem> items = new ArrayList<>();
        items.add(new CashServiceFunctionItem(fragment.getString(R.string.tv_cashlink_cancel_payment), R.drawable.storno_solid, ACTION_CANCEL_PAYMENT));
        items.add(new CashServiceFunctionItem(fragment.getString(R.string.tv_cashlink_refund_last), R.drawable.reply_solid, ACTION_REFUND_LAST));
        items.add(new CashServiceFunctionItem(fragment.getString(R.string.tv_cashlink_start_empty), R.drawable.box_out, ACTION_START_EMPTY_MENU));
        items.add(new CashServiceFunctionItem(fragment.getString(R.string.tv_cashlink_start_refill), R.drawable.battery_charge, ACTION_START_REFILL));
        items.add(new CashServiceFunctionItem(fragment.getString(R.string.tv_cashlink_show_levels), R.drawable.money_calculator, ACTION_SHOW_LEVELS));
        items.add(new CashServiceFunctionItem(fragment.getString(R.string.tv_cashlink_start_deposit), R.drawable.cash_deposit, ACTION_START_DEPOSIT));
        items.add(new CashServiceFunctionItem(fragment.getString(R.string.tv_cashlink_start_withdrawal), R.drawable.cash_payment, ACTION_START_WITHDRAWAL_MENU));
        items.add(new CashServiceFunctionItem(fragment.getString(R.string.tv_cashlink_start_float), R.drawable.wave_w_line, ACTION_START_FLOAT_MENU));
        items.add(new CashServiceFunctionItem(fragment.getString(R.string.tv_cashlink_start_empty_cashbox), R.drawable.money_down, ACTION_START_EMPTY_CASHBOX_MENU));
        items.add(new CashServiceFunctionItem(fragment.getString(R.string.tv_cashlink_get_deviceinfo), R.drawable.internet, ACTION_GET_DEVICEINFO));
        items.add(new CashServiceFunctionItem(fragment.getString(R.string.tv_cashlink_reboot), R.drawable.rotate_right_solid, ACTION_REBOOT));
        items.add(new CashServiceFunctionItem(fragment.getString(R.string.tv_cashlink_poweroff), R.drawable.power_off, ACTION_POWEROFF));
        return items;
    }

    /**
     * Dispatches on the key from a menu item. An unknown key matches no case and does nothing, and
     * a null key throws NullPointerException from the string switch.
     */
    @Override
    public void handleAction(Fragment fragment, String action, WebInterfaceCashService cashlink) {
        // Menu keys open dialogs that call the service later. The direct all/coins/notes keys run
        // the device call at once with no dialog.
        switch (action) {
            case ACTION_REFUND_LAST:
                cashlink.askRefundForLastTransaction();
                break;
            case ACTION_CANCEL_PAYMENT:
                cashlink.cancelCashPayment();
                break;
            case ACTION_START_EMPTY_ALL:
                cashlink.startEmptyAll();
                break;
            case ACTION_START_EMPTY_COINS:
                cashlink.startEmptyCoins();
                break;
            case ACTION_START_EMPTY_NOTES:
                cashlink.startEmptyNotes();
                break;
            case ACTION_START_EMPTY_MENU:
                showEmptyChoiceDialog(fragment, cashlink);
                break;
            case ACTION_START_FLOAT_ALL:
                cashlink.startFloatAll();
                break;
            case ACTION_START_FLOAT_COINS:
                cashlink.startFloatCoins();
                break;
            case ACTION_START_FLOAT_NOTES:
                cashlink.startFloatNotes();
                break;
            // This label is the literal value of ACTION_START_FLOAT_MENU, so changing that
            // constant's text means changing this label too.
            case "start_float_menu":
                showFloatChoiceDialog(fragment, cashlink);
                break;
            case ACTION_START_EMPTY_CASHBOX_ALL:
                cashlink.startEmptyCashboxAll();
                break;
            case ACTION_START_EMPTY_CASHBOX_COINS:
                cashlink.startEmptyCashboxCoins();
                break;
            case ACTION_START_EMPTY_CASHBOX_NOTES:
                cashlink.startEmptyCashboxNotes();
                break;
            // Unlike the empty and float menus, this one asks for a confirmation before it calls
            // the device, because showEmptyCashboxChoiceDialog wraps each option.
            case ACTION_START_EMPTY_CASHBOX_MENU:
                showEmptyCashboxChoiceDialog(fragment, cashlink);
                break;
            case ACTION_START_DEPOSIT:
                cashlink.startDeposit();
                break;
            // Opens a two-way chooser between a plain amount and a per-denomination withdrawal.
            case ACTION_START_WITHDRAWAL_MENU:
                showWithdrawalMenu(fragment, cashlink);
                break;
            // Refill is handed to the service whole, dialog included; no local dialog is built for
            // it.
            case ACTION_START_REFILL:
                cashlink.startRefillWithDialog();
                break;
            case ACTION_SHOW_LEVELS:
                showLevelsDialog(fragment, cashlink);
                break;
            case ACTION_GET_DEVICEINFO:
                cashlink.getDeviceInfo();
                break;
            case ACTION_REBOOT:
                cashlink.rebootDevice();
                break;
            case ACTION_POWEROFF:
                cashlink.poweroffDevice();
                break;
        }
    }

    /**
     * Passes method references, so choosing an option calls the device at once with no
     * confirmation.
     */
    private void showFloatChoiceDialog(Fragment fragment, WebInterfaceCashService cashlink) {
        showPeripheralChoiceOptions(
                fragment,
                fragment.getString(R.string.tv_cashlink_start_float),
                fragment.getString(R.string.cashlink_float_choice_message),
                cashlink::startFloatAll,
                cashlink::startFloatCoins,
                cashlink::startFloatNotes
        );
    }

    /**
     * The title is read once and shared by the chooser and every confirmation it may open.
     */
    private void showEmptyCashboxChoiceDialog(Fragment fragment, WebInterfaceCashService cashlink) {
        String title = fragment.getString(R.string.tv_cashlink_start_empty_cashbox);
        // Each option is wrapped by withConfirmation. Picking "coins", for example, opens a
        // confirmation whose message is formatted with the coins label, and startEmptyCashboxCoins
        // runs only if that is confirmed.
        showPeripheralChoiceOptions(
                fragment,
                title,
                fragment.getString(R.string.cashlink_empty_cashbox_choice_message),
                withConfirmation(fragment, title, fragment.getString(R.string.tv_cashlink_option_all),
                        R.string.cashlink_empty_cashbox_confirm_message, cashlink::startEmptyCashboxAll),
                withConfirmation(fragment, title, fragment.getString(R.string.tv_cashlink_option_coins),
                        R.string.cashlink_empty_cashbox_confirm_message, cashlink::startEmptyCashboxCoins),
                withConfirmation(fragment, title, fragment.getString(R.string.tv_cashlink_option_notes),
                        R.string.cashlink_empty_cashbox_confirm_message, cashlink::startEmptyCashboxNotes)
        );
    }

    /**
     * Shows three options in a fixed order (all, coins, notes), each bound to its Runnable. The
     * option adapter decides when a Runnable runs.
     */
    protected void showPeripheralChoiceOptions(
            Fragment fragment,
            String title,
            String message,
            Runnable allAction,
            Runnable coinsAction,
            Runnable notesAction
    ) {
        // The popup manager needs a MainActivity. If the fragment is detached or hosted elsewhere,
        // the method returns silently and no action runs.
        if (!(fragment.getActivity() instanceof MainActivity)) return;

        List<SFOptionsAdapter.Option> options = new ArrayList<>();
        options.add(new SFOptionsAdapter.Option(fragment.getString(R.string.tv_cashlink_option_all), allAction));
        options.add(new SFOptionsAdapter.Option(fragment.getString(R.string.tv_cashlink_option_coins), coinsAction));
        options.add(new SFOptionsAdapter.Option(fragment.getString(R.string.tv_cashlink_option_notes), notesAction));

        // A new popup manager is made for each call, tied to the current activity.
        new SFPopUpManager((MainActivity) fragment.getActivity()).showOptions(
                title,
                message,
                new SFOptionsAdapter(options)
        );
    }

    /**
     * Shows a confirmation popup that runs onConfirm through the popup manager. Like the chooser,
     * it quietly does nothing when the host is not a MainActivity.
     */
    protected void showConfirmBeforeOptions(
            Fragment fragment,
            String title,
            String message,
            Runnable onConfirm
    ) {
        // Same host check as showPeripheralChoiceOptions, so a detached fragment just drops the
        // confirmation.
        if (!(fragment.getActivity() instanceof MainActivity)) return;

        new SFPopUpManager((MainActivity) fragment.getActivity()).showConfirm(
                title,
                message,
                false,
                onConfirm
        );
    }

    /**
     * Wraps an action in a deferred confirmation step. Nothing is shown when this is called; the
     * returned Runnable shows the confirmation later, when it is run.
     */
    protected Runnable withConfirmation(
            Fragment fragment,
            String title,
            String optionLabel,
            int messageResId,
            Runnable action
    ) {
        // The message is resolved only when the Runnable runs, with optionLabel as the format
        // argument of messageResId, so one message resource serves all three options.
        return () -> showConfirmBeforeOptions(
                fragment,
                title,
                fragment.getString(messageResId, optionLabel),
                action
        );
    }

    /**
     * Like the float chooser, each option calls the device directly with no confirmation.
     */
    private void showEmptyChoiceDialog(Fragment fragment, WebInterfaceCashService cashlink) {
        showPeripheralChoiceOptions(
                fragment,
                fragment.getString(R.string.tv_cashlink_start_empty),
                fragment.getString(R.string.cashlink_empty_choice_message),
                cashlink::startEmptyAll,
                cashlink::startEmptyCoins,
                cashlink::startEmptyNotes
        );
    }

    /**
     * Shows a dialog with two buttons of equal width: one leads to the amount entry and the other
     * to the per-denomination entry, which first needs fresh levels from the device.
     */
    private void showWithdrawalMenu(Fragment fragment, WebInterfaceCashService cashlink) {
        // With no context no dialog can be built, so a detached fragment gets nothing.
        if (fragment.getContext() == null) return;

        // The dialog is created before the buttons so their click handlers can capture it and
        // dismiss it before opening the next step. Cancel has no listener and only closes it.
        AlertDialog dialog = new AlertDialog.Builder(fragment.getContext())
                .setTitle(fragment.getString(R.string.tv_cashlink_start_withdrawal))
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        LinearLayout layout = new LinearLayout(fragment.getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(android.view.Gravity.CENTER);
        // Turns 16 dp into pixels; at density 2.0 that is 32 px.
        int padding = (int) (16 * fragment.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        // Zero width with weight 1 gives each button half of the row. Both buttons share this one
        // params object.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
        );
        int margin = (int) (8 * fragment.getResources().getDisplayMetrics().density);
        params.setMargins(margin, 0, margin, 0);

        // Dismisses the chooser first so only the amount dialog stays on screen.
        Button simpleButton = new Button(fragment.getContext());
        simpleButton.setText(fragment.getString(R.string.tv_cashlink_start_withdrawal_simple));
        simpleButton.setLayoutParams(params);
        simpleButton.setOnClickListener(v -> {
            dialog.dismiss();
            showWithdrawalAmountDialog(fragment, cashlink);
        });

        Button denomsButton = new Button(fragment.getContext());
        denomsButton.setText(fragment.getString(R.string.tv_cashlink_start_withdrawal_denoms));
        denomsButton.setLayoutParams(params);
        // Replaces the chooser with a loading message while levels are fetched, because the
        // denomination dialog labels each row with its stock level.
        denomsButton.setOnClickListener(v -> {
            dialog.dismiss();
            AlertDialog loadingDialog = new AlertDialog.Builder(fragment.getContext())
                    .setMessage(R.string.tv_cashlink_loading_levels)
                    .create();
            loadingDialog.show();
            // The loading message is dismissed when the callback fires, whatever the response
            // holds. A null or failed response still opens the denomination dialog, just without
            // stock counts.
            cashlink.fetchAllLevels(response -> {
                loadingDialog.dismiss();
                showWithdrawalDenominationsDialog(fragment, cashlink, response);
            });
        });

        layout.addView(simpleButton);
        layout.addView(denomsButton);

        dialog.setView(layout);
        dialog.show();
    }

    /**
     * Asks for one total amount in whole forints and starts a withdrawal only for a positive
     * integer. Every other input closes the dialog without any device call.
     */
    private void showWithdrawalAmountDialog(Fragment fragment, WebInterfaceCashService cashlink) {
        if (fragment.getContext() == null) return;

        EditText input = new EditText(fragment.getContext());
        // The number input class gives a numeric keyboard with no sign or decimal point, but the
        // text is still checked below.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint(R.string.tv_cashlink_withdrawal_amount_hint);
        int padding = (int) (16 * fragment.getResources().getDisplayMetrics().density);
        input.setPadding(padding, padding, padding, padding);

        new AlertDialog.Builder(fragment.getContext())
                .setTitle(R.string.tv_cashlink_withdrawal_amount_title)
                .setMessage(R.string.tv_cashlink_withdrawal_amount_message)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Spaces are trimmed first so " 500 " still parses.
                    String text = input.getText().toString().trim();
                    // An empty field means nothing to withdraw, so the dialog just closes.
                    if (text.isEmpty()) return;
                    try {
                        // Values above Integer.MAX_VALUE throw NumberFormatException and are
                        // dropped by the catch below.
                        int amountFt = Integer.parseInt(text);
                        // Zero is rejected here; "0" parses but starts nothing.
                        if (amountFt > 0) {
                            cashlink.startWithdrawalAmount(amountFt);
                        }
                    } catch (NumberFormatException e) {
                        // invalid input, ignore
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Builds a two-column form with one count field per coin and per note denomination, labelled
     * with current recycler stock. It keeps a running total and, on OK, hands the denominations
     * and their fields to the service. The response may be null or a failure, in which case the
     * labels show no counts.
     */
    private void showWithdrawalDenominationsDialog(Fragment fragment,
                                                   WebInterfaceCashService cashlink,
                                                   JSONObject allLevelsResponse) {
        if (fragment.getContext() == null) return;

        // Denominations in whole forints. Each array is index-paired with its EditText array
        // below, and order matters because it is kept when the arrays are merged on OK.
        int[] coinDenoms = {5, 10, 20, 50, 100, 200};
        int[] noteDenoms = {500, 1000, 2000, 5000, 10000, 20000};

        // Maps a denomination's value, in the response's hundredths-of-a-forint units, to its
        // recycler count. A later entry with the same value replaces an earlier one.
        Map<Integer, Integer> levelsByValue = new HashMap<>();
        // Counts are read only when the response reports code 0; otherwise the map stays empty. No
        // currency filter is applied here, unlike showLevelsDialog.
        if (allLevelsResponse != null && allLevelsResponse.optInt("code", -1) == 0) {
            JSONArray data = allLevelsResponse.optJSONArray("data");
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.optJSONObject(i);
                    if (item == null) continue;
                    String routing = item.optString("routing", "");
                    // Only recycler stock is shown. Items with no routing default to "" and are
                    // skipped.
                    if (!"recycle".equalsIgnoreCase(routing)) continue;
                    int value = item.optInt("value", 0);
                    int level = item.optInt("level", 0);
                    // Zero or missing values and levels are left out, so a denomination that is
                    // out of stock shows no count.
                    if (value > 0 && level > 0) {
                        levelsByValue.put(value, level);
                    }
                }
            }
        }

        LinearLayout container = new LinearLayout(fragment.getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        int padding = (int) (16 * fragment.getResources().getDisplayMetrics().density);
        container.setPadding(padding, padding, padding, padding);

        LinearLayout coinsColumn = new LinearLayout(fragment.getContext());
        coinsColumn.setOrientation(LinearLayout.VERTICAL);
        LinearLayout notesColumn = new LinearLayout(fragment.getContext());
        notesColumn.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
        );
        coinsColumn.setLayoutParams(columnParams);
        notesColumn.setLayoutParams(columnParams);

        // Filled inside the loops below and read later by the total watcher and the OK handler, so
        // index i always matches coinDenoms[i] or noteDenoms[i].
        EditText[] coinInputs = new EditText[coinDenoms.length];
        EditText[] noteInputs = new EditText[noteDenoms.length];
        // One formatter serves all labels, the running total and its updates.
        NumberFormat ftFormat = hufFormat();

        TextView coinsHeader = new TextView(fragment.getContext());
        coinsHeader.setText(R.string.tv_cashlink_coins_column);
        coinsColumn.addView(coinsHeader);

        // One row per coin: a label and a count field, each at weight 1 so they split the row
        // equally.
        for (int i = 0; i < coinDenoms.length; i++) {
            LinearLayout row = new LinearLayout(fragment.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);

            TextView label = new TextView(fragment.getContext());
            int valueFt = coinDenoms[i];
            // Map keys are in hundredths, so a 20 Ft coin is looked up under 2000. A missing key
            // gives 0.
            int level = levelsByValue.getOrDefault(valueFt * 100, 0);
            String valueStr = ftFormat.format(valueFt);
            // With a count, a 200 Ft coin with level 35 reads "200 Ft (35 db)". Without one it
            // reads "200 Ft". Non-breaking spaces keep the value and its unit together.
            label.setText(level > 0 ? (valueStr + "\u00A0Ft (" + ftFormat.format(level) + "\u00A0db)") : (valueStr + "\u00A0Ft"));

            EditText edit = new EditText(fragment.getContext());
            edit.setInputType(InputType.TYPE_CLASS_NUMBER);
            edit.setHint("0");

            // New params objects for each row, since a view's layout params should not be shared
            // across rows that may be changed separately.
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
            );
            LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
            );
            label.setLayoutParams(labelParams);
            edit.setLayoutParams(editParams);

            row.addView(label);
            row.addView(edit);
            coinsColumn.addView(row);
            coinInputs[i] = edit;
        }

        TextView notesHeader = new TextView(fragment.getContext());
        notesHeader.setText(R.string.tv_cashlink_notes_column);
        notesColumn.addView(notesHeader);

        // Same row layout as the coins loop, for notes. A 20000 Ft note is looked up under 2000000
        // and shows as "20 000 Ft".
        for (int i = 0; i < noteDenoms.length; i++) {
            LinearLayout row = new LinearLayout(fragment.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);

            TextView label = new TextView(fragment.getContext());
            int valueFt = noteDenoms[i];
            int level = levelsByValue.getOrDefault(valueFt * 100, 0);
            String valueStr = ftFormat.format(valueFt);
            label.setText(level > 0 ? (valueStr + "\u00A0Ft (" + ftFormat.format(level) + "\u00A0db)") : (valueStr + "\u00A0Ft"));

            EditText edit = new EditText(fragment.getContext());
            edit.setInputType(InputType.TYPE_CLASS_NUMBER);
            edit.setHint("0");

            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
            );
            LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
            );
            label.setLayoutParams(labelParams);
            edit.setLayoutParams(editParams);

            row.addView(label);
            row.addView(edit);
            notesColumn.addView(row);
            noteInputs[i] = edit;
        }

        container.addView(coinsColumn);

        // The divider is an empty TextView that only shows a background colour, 2 dp wide and as
        // tall as the row of columns, with 16 dp of space on each side.
        TextView divider = new TextView(fragment.getContext());
        divider.setText(" ");
        int dividerWidth = (int) (2 * fragment.getResources().getDisplayMetrics().density);
        int dividerMargin = (int) (16 * fragment.getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(dividerWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        dividerParams.setMargins(dividerMargin, 0, dividerMargin, 0);
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(0xFFFF8800); // orange

        container.addView(divider);

        container.addView(notesColumn);

        // Starts at a formatted zero so the line is filled before any field changes.
        TextView totalView = new TextView(fragment.getContext());
        totalView.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        totalView.setText(fragment.getString(R.string.tv_cashlink_withdrawal_total, ftFormat.format(0)));

        LinearLayout root = new LinearLayout(fragment.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(container);
        root.addView(totalView);

        // One watcher is attached to all twelve fields. Any edit recomputes the full sum from
        // every field rather than adding the change, so deleted or replaced text is handled too.
        TextWatcher totalWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sums count × face value in whole forints. For example, 3 in the 20 Ft field and
                // 2 in the 1000 Ft field give 60 + 2000 = 2060.
                int totalFt = 0;

                // Empty, non-numeric, overflowing or non-positive entries add nothing, so typing
                // never throws.
                for (int i = 0; i < coinDenoms.length; i++) {
                    String t = coinInputs[i].getText().toString().trim();
                    if (t.isEmpty()) continue;
                    try {
                        int c = Integer.parseInt(t);
                        if (c > 0) totalFt += coinDenoms[i] * c;
                    } catch (NumberFormatException ignored) {
                    }
                }

                for (int i = 0; i < noteDenoms.length; i++) {
                    String t = noteInputs[i].getText().toString().trim();
                    if (t.isEmpty()) continue;
                    try {
                        int c = Integer.parseInt(t);
                        if (c > 0) totalFt += noteDenoms[i] * c;
                    } catch (NumberFormatException ignored) {
                    }
                }

                // The total is only shown on screen; it is not passed to the service on OK.
                totalView.setText(fragment.getString(R.string.tv_cashlink_withdrawal_total, ftFormat.format(totalFt)));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        // The watcher is attached after all fields exist, because it reads every input array while
        // it runs.
        for (EditText e : coinInputs) {
            e.addTextChangedListener(totalWatcher);
        }
        for (EditText e : noteInputs) {
            e.addTextChangedListener(totalWatcher);
        }

        // OK sends whatever the fields hold; Cancel closes with no call.
        new AlertDialog.Builder(fragment.getContext())
                .setTitle(R.string.tv_cashlink_start_withdrawal_denoms)
                .setMessage(R.string.tv_cashlink_withdrawal_denoms_message)
                .setView(root)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Merges coins and notes into parallel 12-entry arrays, coins first, so
                    // allDenoms[k] always pairs with allInputs[k].
                    int[] allDenoms = new int[coinDenoms.length + noteDenoms.length];
                    EditText[] allInputs = new EditText[coinInputs.length + noteInputs.length];

                    System.arraycopy(coinDenoms, 0, allDenoms, 0, coinDenoms.length);
                    System.arraycopy(noteDenoms, 0, allDenoms, coinDenoms.length, noteDenoms.length);
                    System.arraycopy(coinInputs, 0, allInputs, 0, coinInputs.length);
                    System.arraycopy(noteInputs, 0, allInputs, coinInputs.length, noteInputs.length);

                    // The EditText views themselves are passed rather than parsed counts, so
                    // reading and checking the entries is left to the service.
                    cashlink.startWithdrawalDenominations(allDenoms, allInputs);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Fetches all cash levels and shows forint stock in two columns, recycler and cashbox, each
     * with coin, note and column totals plus a grand total below.
     */
    private void showLevelsDialog(Fragment fragment, WebInterfaceCashService cashlink) {
        if (fragment.getContext() == null) return;

        // Shown before the request so the user sees progress while waiting for the device.
        AlertDialog loadingDialog = new AlertDialog.Builder(fragment.getContext())
                .setMessage(R.string.tv_cashlink_loading_levels)
                .create();
        loadingDialog.show();

        // Everything below runs in the callback, after the response arrives.
        cashlink.fetchAllLevels(response -> {
            // Dismissed first, so neither the error path nor the success path leaves it on screen.
            loadingDialog.dismiss();

            // The fragment may have detached while waiting. Without a context no dialog can be
            // built, so the result is dropped.
            if (fragment.getContext() == null) return;

            // A null response or any code other than 0 shows the same error dialog as a missing
            // data array.
            if (response == null || response.optInt("code", -1) != 0) {
                new AlertDialog.Builder(fragment.getContext())
                        .setTitle(R.string.tv_cashlink_show_levels)
                        .setMessage(R.string.tv_cashlink_levels_error)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                return;
            }

            JSONArray data = response.optJSONArray("data");
            if (data == null) {
                new AlertDialog.Builder(fragment.getContext())
                        .setTitle(R.string.tv_cashlink_show_levels)
                        .setMessage(R.string.tv_cashlink_levels_error)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                return;
            }

            // Each entry is {value in forints, count}. The two lists hold the recycler and cashbox
            // rows.
            List<int[]> recycleList = new ArrayList<>();
            List<int[]> cashboxList = new ArrayList<>();
            // Per-column, per-kind totals in whole forints, added from value × count of each
            // matching entry.
            int recycleCoinTotalFt = 0;
            int recycleNoteTotalFt = 0;
            int cashboxCoinTotalFt = 0;
            int cashboxNoteTotalFt = 0;
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.optJSONObject(i);
                if (item == null) continue;
                String currency = item.optString("currency", "");
                // Only HUF entries are counted, matched without regard to case. Items with no
                // currency default to "" and are skipped.
                if (!"HUF".equalsIgnoreCase(currency)) continue;
                String routing = item.optString("routing", "");
                String type = item.optString("type", "");
                int valueCents = item.optInt("value", 0);
                int level = item.optInt("level", 0);
                // Zero, negative or missing values and counts are skipped, so they add no row and
                // nothing to the totals.
                if (valueCents <= 0 || level <= 0) continue;
                // The response's value is in hundredths, so 2000 becomes 20 Ft. Integer division
                // drops any remainder below one forint.
                int valueFt = valueCents / 100;
                int[] entry = new int[]{valueFt, level};
                // Routings other than recycle and cashbox are ignored completely.
                if ("recycle".equalsIgnoreCase(routing)) {
                    recycleList.add(entry);
                    // An entry whose type is neither coin nor note still gets a row but is left
                    // out of every total.
                    if ("coin".equalsIgnoreCase(type)) recycleCoinTotalFt += valueFt * level;
                    else if ("note".equalsIgnoreCase(type)) recycleNoteTotalFt += valueFt * level;
                } else if ("cashbox".equalsIgnoreCase(routing)) {
                    cashboxList.add(entry);
                    if ("coin".equalsIgnoreCase(type)) cashboxCoinTotalFt += valueFt * level;
                    else if ("note".equalsIgnoreCase(type)) cashboxNoteTotalFt += valueFt * level;
                }
            }

            // Rows are sorted by ascending face value. Entries with the same value stay as
            // separate rows.
            recycleList.sort((a, b) -> Integer.compare(a[0], b[0]));
            cashboxList.sort((a, b) -> Integer.compare(a[0], b[0]));

            // For example, 50 recycler coins of 20 Ft and 10 recycler notes of 1000 Ft give a coin
            // total of 1000, a note total of 10000 and a recycler total of 11000.
            int recycleTotalFt = recycleCoinTotalFt + recycleNoteTotalFt;
            int cashboxTotalFt = cashboxCoinTotalFt + cashboxNoteTotalFt;
            // The grand total sums both columns, so stock is counted once per routing.
            int grandTotalFt = recycleTotalFt + cashboxTotalFt;
            NumberFormat ftFormat = hufFormat();

            // Same two-column layout as the denomination dialog: equal-weight columns with an
            // orange divider between them.
            LinearLayout container = new LinearLayout(fragment.getContext());
            container.setOrientation(LinearLayout.HORIZONTAL);
            int padding = (int) (16 * fragment.getResources().getDisplayMetrics().density);
            container.setPadding(padding, padding, padding, padding);

            LinearLayout recycleColumn = new LinearLayout(fragment.getContext());
            recycleColumn.setOrientation(LinearLayout.VERTICAL);
            LinearLayout cashboxColumn = new LinearLayout(fragment.getContext());
            cashboxColumn.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
            );
            recycleColumn.setLayoutParams(columnParams);
            cashboxColumn.setLayoutParams(columnParams);

            TextView recycleHeader = new TextView(fragment.getContext());
            recycleHeader.setText(R.string.tv_cashlink_levels_recycle);
            recycleColumn.addView(recycleHeader);
            // Each row fills the line resource with a formatted value and its count.
            for (int[] e : recycleList) {
                TextView row = new TextView(fragment.getContext());
                row.setText(fragment.getString(R.string.tv_cashlink_levels_line, ftFormat.format(e[0]), ftFormat.format(e[1])));
                recycleColumn.addView(row);
            }
            // The three totals follow the rows, always in the order coins, notes, then column
            // total.
            TextView recycleCoinsTotalView = new TextView(fragment.getContext());
            recycleCoinsTotalView.setText(fragment.getString(R.string.tv_cashlink_levels_total_recycle_coins, ftFormat.format(recycleCoinTotalFt)));
            recycleColumn.addView(recycleCoinsTotalView);
            TextView recycleNotesTotalView = new TextView(fragment.getContext());
            recycleNotesTotalView.setText(fragment.getString(R.string.tv_cashlink_levels_total_recycle_notes, ftFormat.format(recycleNoteTotalFt)));
            recycleColumn.addView(recycleNotesTotalView);
            TextView recycleTotalView = new TextView(fragment.getContext());
            recycleTotalView.setText(fragment.getString(R.string.tv_cashlink_levels_total_recycle, ftFormat.format(recycleTotalFt)));
            recycleColumn.addView(recycleTotalView);

            TextView cashboxHeader = new TextView(fragment.getContext());
            cashboxHeader.setText(R.string.tv_cashlink_levels_cashbox);
            cashboxColumn.addView(cashboxHeader);
            for (int[] e : cashboxList) {
                TextView row = new TextView(fragment.getContext());
                row.setText(fragment.getString(R.string.tv_cashlink_levels_line, ftFormat.format(e[0]), ftFormat.format(e[1])));
                cashboxColumn.addView(row);
            }
            TextView cashboxCoinsTotalView = new TextView(fragment.getContext());
            cashboxCoinsTotalView.setText(fragment.getString(R.string.tv_cashlink_levels_total_cashbox_coins, ftFormat.format(cashboxCoinTotalFt)));
            cashboxColumn.addView(cashboxCoinsTotalView);
            TextView cashboxNotesTotalView = new TextView(fragment.getContext());
            cashboxNotesTotalView.setText(fragment.getString(R.string.tv_cashlink_levels_total_cashbox_notes, ftFormat.format(cashboxNoteTotalFt)));
            cashboxColumn.addView(cashboxNotesTotalView);
            TextView cashboxTotalView = new TextView(fragment.getContext());
            cashboxTotalView.setText(fragment.getString(R.string.tv_cashlink_levels_total_cashbox, ftFormat.format(cashboxTotalFt)));
            cashboxColumn.addView(cashboxTotalView);

            // The recycler column sits left of the divider and the cashbox column sits right of
            // it.
            container.addView(recycleColumn);
            TextView divider = new TextView(fragment.getContext());
            divider.setText(" ");
            int dividerWidth = (int) (2 * fragment.getResources().getDisplayMetrics().density);
            int dividerMargin = (int) (16 * fragment.getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(dividerWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            dividerParams.setMargins(dividerMargin, 0, dividerMargin, 0);
            divider.setLayoutParams(dividerParams);
            divider.setBackgroundColor(0xFFFF8800); // orange
            container.addView(divider);
            container.addView(cashboxColumn);

            // The grand total goes under both columns, centred across the whole dialog.
            LinearLayout root = new LinearLayout(fragment.getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(container);
            TextView grandTotalView = new TextView(fragment.getContext());
            grandTotalView.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
            grandTotalView.setText(fragment.getString(R.string.tv_cashlink_levels_total_all, ftFormat.format(grandTotalFt)));
            root.addView(grandTotalView);

            // A read-only view: OK only closes it, and nothing is sent to the device.
            new AlertDialog.Builder(fragment.getContext())
                    .setTitle(R.string.tv_cashlink_show_levels)
                    .setView(root)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        });
    }
}
