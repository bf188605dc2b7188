package com.lanvozo.sfsidebarapplication.connections.terminalvendors;

import android.content.Intent;

/**
 * A vendor whose payment app answers through an intent that reaches MainActivity.
 */
public interface IntentTerminalVendor extends TerminalVendor {

    void processIntent(Intent intent);
}
