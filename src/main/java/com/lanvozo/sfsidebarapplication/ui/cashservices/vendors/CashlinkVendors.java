package com.lanvozo.sfsidebarapplication.ui.cashservices.vendors;

import androidx.annotation.Nullable;

/**
 * Factory helper for cashlink vendor handlers.
 */
public final class CashlinkVendors {

    private CashlinkVendors() {
    }

    /**
     * Create a handler based on the persisted preference key.
     *
     * @param vendorKey Preference value ("cashmatic", "mile", ...)
     * @return An implementation of {@link CashlinkVendor}
     */
    public static CashlinkVendor fromPreference(@Nullable String vendorKey) {
        // A null key and any unknown key both give Cashmatic, so a bad preference value never
        // fails.
        if (vendorKey == null) {
            vendorKey = "cashmatic";
        }
        // Every call returns a new handler instance.
        switch (vendorKey) {
            case "mile":
                return new MileCashlinkVendor();
            case "cashmatic":
            default:
                return new CashmaticCashlinkVendor();
        }
    }
}
