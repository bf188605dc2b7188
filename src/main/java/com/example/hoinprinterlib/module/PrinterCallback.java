package com.example.hoinprinterlib.module;

/**
 * Reports of a printer module. States: 4/5 network connected/closed, 2/3 Bluetooth, 6/7 USB.
 * Errors: 1005 network connect failed, 1006 no USB printer, 1009 not connected.
 */
public interface PrinterCallback {
    void onState(int state);

    void onError(int errorCode);

    void onEvent(PrinterEvent event);
}
