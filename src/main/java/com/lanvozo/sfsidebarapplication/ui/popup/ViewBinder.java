/*
 * Finds a view by id under the given root and throws IllegalStateException instead of returning
 * null when the view is missing.
 */
package com.lanvozo.sfsidebarapplication.ui.popup;

import android.view.View;

public interface ViewBinder {
    default <T extends View> T bind(View root, int id) {
        T v = root.findViewById(id);

        if (v == null)
            throw new IllegalStateException("View not found: " + id);

        return v;
    }
}
