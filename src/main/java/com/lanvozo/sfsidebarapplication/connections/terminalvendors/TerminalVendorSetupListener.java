/*
 * Callback given to a vendor's setup, reporting success or failure.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors;

public interface TerminalVendorSetupListener {

    void onSuccess();

    void onFailure();

}
