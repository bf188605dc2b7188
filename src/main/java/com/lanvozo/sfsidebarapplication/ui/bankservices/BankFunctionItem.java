/*
 * Immutable value object for one tile in the bank-function grid: its display label, a drawable
 * resource id, and an action id string.
 */
package com.lanvozo.sfsidebarapplication.ui.bankservices;

public class BankFunctionItem {

    private final String label;
    private final int imageResId;
    /**
     * Matched by exact string in the fragment's click switch to choose which dialog opens.
     */
    private final String actionId;

    public BankFunctionItem(String label, int imageResId, String actionId) {
        this.label = label;
        this.imageResId = imageResId;
        this.actionId = actionId;
    }

    public String getLabel() {
        return label;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getActionId() {
        return actionId;
    }
}
