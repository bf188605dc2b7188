/*
 * Maps the stored vendor key to a new provider instance. Exactly "mile" yields the Mile provider,
 * while null, "cashmatic" and any other string fall back to Cashmatic, so an unknown key never
 * fails.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders;

import android.content.SharedPreferences;

import com.lanvozo.sfsidebarapplication.MainActivity;

/**
 * Factory for the selected software CashLink service provider.
 */
public final class CashServiceProviders {
    private CashServiceProviders() {
    }

    public static CashServiceProvider fromPreference(String vendorKey, MainActivity context, SharedPreferences preferences) {
        String key = vendorKey == null ? "cashmatic" : vendorKey;
        switch (key) {
            case "mile":
                return new MileCashServiceProvider(context, preferences);
            case "cashmatic":
            default:
                return new CashmaticCashServiceProvider(context, preferences);
        }
    }
}
