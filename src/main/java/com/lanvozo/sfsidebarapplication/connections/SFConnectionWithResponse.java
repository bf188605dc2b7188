/*
 * Adds a single-string send that passes the device's reply to a callback.
 */
package com.lanvozo.sfsidebarapplication.connections;

import java.util.function.Consumer;

public interface SFConnectionWithResponse extends SFConnection {
    void sendData(String data, Consumer<String> responseConsumer);
    @Override
    void sendData(String[] data);
}
