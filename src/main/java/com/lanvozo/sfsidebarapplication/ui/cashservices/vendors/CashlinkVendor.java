package com.lanvozo.sfsidebarapplication.ui.cashservices.vendors;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lanvozo.sfsidebarapplication.ui.cashservices.CashServiceFunctionItem;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceCashService;

import java.util.List;

/**
 * Abstraction for cashlink vendors to customize UI and actions.
 * Implementations should be stateless so instances can be created on demand.
 */
public interface CashlinkVendor {

    /**
     * Create function items for the vendor configuration.
     *
     * @param fragment The host fragment
     * @return The list of menu items to show.
     */
    List<CashServiceFunctionItem> createFunctionItems(@NonNull Fragment fragment);

    /**
     * Handle a selected action.
     *
     * @param fragment   Host fragment UI
     * @param action     The selected action id
     * @param cashlink   Implemented web interface for cashlink communication
     */
    void handleAction(@NonNull Fragment fragment, @NonNull String action, @NonNull WebInterfaceCashService cashlink);
}
