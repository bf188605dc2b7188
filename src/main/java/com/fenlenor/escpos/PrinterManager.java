/*
 * Keeps one process-wide context and hands out printer builders for TCP, Bluetooth or USB, each
 * builder filling only the fields of its own link.
 */
package com.fenlenor.escpos;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.fenlenor.escpos.printer.GeneralPrinter;

/**
 * Entry point: init once with a context, then build printers for each link.
 */
public class PrinterManager {
    private static Context sContext;

    /**
     * Must run before any builder method, since each builder gets sContext as it stands at that
     * moment.
     */
    public static void init(Context context) {
        // Keeps the application context when there is one, so the static field does not hold the
        // passed context itself.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static GeneralPrinter.Builder tcpPrinter(String host, int port) {
        return new GeneralPrinter.Builder(sContext, host, port, null, null);
    }

    public static GeneralPrinter.Builder bluetoothPrinter(String address) {
        return new GeneralPrinter.Builder(sContext, null, 0, address, null);
    }

    public static GeneralPrinter.Builder usbPrinter(UsbDevice device) {
        return new GeneralPrinter.Builder(sContext, null, 0, null, device);
    }
}
