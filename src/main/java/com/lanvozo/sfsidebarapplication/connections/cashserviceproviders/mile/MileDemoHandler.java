package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile;

import org.json.JSONObject;

/**
 * Demo/test seam answering Mile commands in place of the device.
 */
public interface MileDemoHandler {
    String demoLabel();

    /**
     * Returns the reply for command code tipo. Implementations may return null.
     */
    JSONObject handle(int tipo) throws Exception;
}
