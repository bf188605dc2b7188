package com.lanvozo.sfsidebarapplication.ui.cashservices;

/**
 * Represents a single function item in the cash service grid.
 * Contains the label (text), icon resource ID, and action identifier.
 */
public class CashServiceFunctionItem {
    private final String label;
    private final int imageResId;
    /**
     * Vendor handlers match this against their action constants, both to dispatch clicks and to
     * position items in the grid.
     */
    private final String actionId;

    public CashServiceFunctionItem(String label, int imageResId, String actionId) {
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
