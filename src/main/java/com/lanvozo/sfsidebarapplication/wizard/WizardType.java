package com.lanvozo.sfsidebarapplication.wizard;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.TerminalWizardController;

/**
 * Top-level wizard flows. Starting a wizard means picking a {@link WizardType}
 * and letting the host {@link BaseWizardFragment} hand control to the matching
 * {@link WizardController} — this keeps vendor-specific flows
 * isolated from the generic wizard chrome.
 */
public enum WizardType {
    /**
     * Stored in the intent as name() and read back with valueOf. Unknown names fall back to this
     * constant.
     */
    BANKCARD_WIZARD;

    @NonNull
    public WizardController createController(@NonNull BaseWizardFragment host,
                                            @NonNull Context context) {
        TerminalVendorManager vendorManager = TerminalVendorManager.getInstance(context);
        // Every constant, and the default branch, builds a TerminalWizardController for the vendor
        // focused when the controller is created.
        switch (this) {
            case BANKCARD_WIZARD:
            default:
                return new TerminalWizardController(vendorManager.getFocusedVendor(), host);
        }
    }
}
