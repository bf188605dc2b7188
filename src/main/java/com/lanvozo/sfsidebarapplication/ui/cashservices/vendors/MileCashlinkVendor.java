/*
 * Builds on the Cashmatic vendor by adding cash-closing, closing-query and recycler-emptying
 * functions. createFunctionItems takes the parent's list and inserts the closing pair right after
 * "show_levels", or at the end if that item is absent. It then adds the recycler item after
 * "start_empty_cashbox_menu" when present and moves "start_empty_menu" directly before that
 * cashbox item. handleAction serves the three new ids and passes every other id to the parent.
 */
package com.lanvozo.sfsidebarapplication.ui.cashservices.vendors;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.ui.cashservices.CashServiceFunctionItem;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceCashService;

import java.util.List;

/**
 * Vendor customization for MILE terminals.
 * Extends Cashmatic functionality with additional MILE-specific features.
 */
public class MileCashlinkVendor extends CashmaticCashlinkVendor {

    /**
     * These ids are used both by the created items and by the checks in handleAction, so the two
     * must stay in step.
     */
    private static final String ACTION_CASH_CLOSING = "perform_cash_closing";
    private static final String ACTION_QUERY_CLOSINGS = "query_cash_closings";
    private static final String ACTION_START_EMPTY_RECYCLER_MENU = "start_empty_recycler_menu";

    @Override
    public List<CashServiceFunctionItem> createFunctionItems(@NonNull Fragment fragment) {
        // The add calls below require the parent to return a modifiable list.
        List<CashServiceFunctionItem> items = super.createFunctionItems(fragment);
        // Defaults to appending. For example, a parent list [a, show_levels, b] gives insertAt 2,
        // so closing lands at 2, query at 3, and b moves to 4.
        int insertAt = items.size();
        for (int i = 0; i < items.size(); i++) {
            if ("show_levels".equals(items.get(i).getActionId())) {
                insertAt = i + 1;
                break;
            }
        }
        // Add MILE-specific actions after show levels.
        items.add(insertAt, new CashServiceFunctionItem(
                fragment.getString(R.string.tv_cashlink_cash_closing),
                R.drawable.receipt_solid,
                ACTION_CASH_CLOSING));
        items.add(insertAt + 1, new CashServiceFunctionItem(
                fragment.getString(R.string.tv_cashlink_query_closings),
                R.drawable.chart_line_solid,
                ACTION_QUERY_CLOSINGS));

        // Looked up after the two inserts, so the index already accounts for them.
        int cashboxIndex = indexOfAction(items, "start_empty_cashbox_menu");
        if (cashboxIndex >= 0) {
            items.add(cashboxIndex + 1, new CashServiceFunctionItem(
                    fragment.getString(R.string.tv_cashlink_start_empty_recycler),
                    R.drawable.money_down,
                    ACTION_START_EMPTY_RECYCLER_MENU));
        }

        // Keep Empty menu immediately before Empty Cashbox menu.
        moveItemBefore(items, "start_empty_menu", "start_empty_cashbox_menu");
        return items;
    }

    private static void moveItemBefore(List<CashServiceFunctionItem> items, String actionId, String beforeActionId) {
        int fromIndex = indexOfAction(items, actionId);
        int beforeIndex = indexOfAction(items, beforeActionId);
        // Nothing moves if either id is missing or the item already sits directly in front.
        if (fromIndex < 0 || beforeIndex < 0 || fromIndex == beforeIndex - 1) {
            return;
        }
        CashServiceFunctionItem item = items.remove(fromIndex);
        // Recomputed because removing an earlier item shifts the target left. [start_empty_menu,
        // x, cashbox] becomes [x, cashbox] with cashbox at 1, giving [x, start_empty_menu,
        // cashbox]. When the moved item came from a later position, the index is unchanged.
        beforeIndex = indexOfAction(items, beforeActionId);
        items.add(beforeIndex, item);
    }

    /**
     * Returns the first matching position or -1; an item with a null action id never matches.
     */
    private static int indexOfAction(List<CashServiceFunctionItem> items, String actionId) {
        for (int i = 0; i < items.size(); i++) {
            if (actionId.equals(items.get(i).getActionId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void handleAction(@NonNull Fragment fragment, @NonNull String action, @NonNull WebInterfaceCashService cashlink) {
        if (ACTION_CASH_CLOSING.equals(action)) {
            cashlink.performCashClosing();
            return;
        }

        if (ACTION_QUERY_CLOSINGS.equals(action)) {
            cashlink.queryCashClosings();
            return;
        }

        if (ACTION_START_EMPTY_RECYCLER_MENU.equals(action)) {
            showRecyclerChoiceDialog(fragment, cashlink);
            return;
        }

        // Any id not handled above goes to the Cashmatic handling.
        super.handleAction(fragment, action, cashlink);
    }

    private void showRecyclerChoiceDialog(@NonNull Fragment fragment, @NonNull WebInterfaceCashService cashlink) {
        String title = fragment.getString(R.string.tv_cashlink_start_empty_recycler);
        // showPeripheralChoiceOptions and withConfirmation are inherited. Each choice (all, coins,
        // notes) is wrapped with the same title and confirmation message. The method references
        // bind cashlink here but do not call it.
        showPeripheralChoiceOptions(
                fragment,
                title,
                fragment.getString(R.string.cashlink_empty_recycler_choice_message),
                withConfirmation(fragment, title,
                        fragment.getString(R.string.tv_cashlink_option_all),
                        R.string.cashlink_empty_recycler_confirm_message,
                        cashlink::startEmptyRecyclerAll),
                withConfirmation(fragment, title,
                        fragment.getString(R.string.tv_cashlink_option_coins),
                        R.string.cashlink_empty_recycler_confirm_message,
                        cashlink::startEmptyRecyclerCoins),
                withConfirmation(fragment, title,
                        fragment.getString(R.string.tv_cashlink_option_notes),
                        R.string.cashlink_empty_recycler_confirm_message,
                        cashlink::startEmptyRecyclerNotes));
    }
}
