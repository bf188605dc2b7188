package com.example.hoinprinterlib.module;

/**
 * One way of reaching the printer. Subclasses do the transport and call these first.
 */
public class PrinterModule {
    /**
     * The address is the IP for network, the MAC for Bluetooth and unused for USB.
     */
    public void connect(Object address) {
    }

    public void sendData(byte[] data) {
    }

    public void sendMessage(String message, String charset) {
    }

    public void destroy() {
    }
}
