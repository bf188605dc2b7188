/*
 * Base for the cash-register dialogs, which set up their views in configureDialog and display them
 * through show, sharing two input helpers.
 */
package com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.dialogs;

import java.util.Map;

public abstract class Dialog {
    protected abstract void configureDialog();
    public abstract void show();

    public boolean isNullOrWhiteSpace(String input) {
        return input == null || input.trim().isEmpty();
    }

    /**
     * Returns the first key, in the map's iteration order, whose value equals selectedValue, or
     * null when none matches.
     */
    public <T, S> T getKeyByValue(S selectedValue, Map<T, S> key_value_pairs) {
        for (Map.Entry<T, S> entry : key_value_pairs.entrySet()) {
            if (entry.getValue().equals(selectedValue)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
