package com.example.hoinprinterlib.module;

/**
 * Something the printer sent; type 4 carries received bytes.
 */
public class PrinterEvent {
    public final int type;
    public final byte[] data;

    public PrinterEvent(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }
}
