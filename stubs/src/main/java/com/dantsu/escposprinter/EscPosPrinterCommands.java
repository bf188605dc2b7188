/*
 * Stand-in for DantSu ESCPOS-ThermalPrinter-Android (served only by JitPack, which is not reachable
 * here). Written from its callers: ESC/POS commands written to a printer connection.
 */
package com.dantsu.escposprinter;

import android.graphics.Bitmap;

import com.dantsu.escposprinter.connection.DeviceConnection;

import java.io.IOException;

public class EscPosPrinterCommands {
    private final DeviceConnection printerConnection;

    public EscPosPrinterCommands(DeviceConnection printerConnection) {
        this.printerConnection = printerConnection;
    }

    public EscPosPrinterCommands connect() throws IOException {
        printerConnection.connect();
        return this;
    }

    public void disconnect() {
        printerConnection.disconnect();
    }

    /**
     * ESC @: back to the printer's start-up settings.
     */
    public EscPosPrinterCommands reset() throws IOException {
        return send(new byte[]{0x1B, 0x40});
    }

    /**
     * Sends an image made by bitmapToBytes.
     */
    public EscPosPrinterCommands printImage(byte[] image) throws IOException {
        return send(image);
    }

    /**
     * ESC J: feeds the paper by the given number of dots, 255 at a time.
     */
    public EscPosPrinterCommands feedPaper(int dots) throws IOException {
        for (; dots > 0; dots -= 255) {
            printerConnection.write(new byte[]{0x1B, 0x4A, (byte) Math.min(dots, 255)});
        }
        printerConnection.send();
        return this;
    }

    /**
     * GS V 1: partial cut.
     */
    public EscPosPrinterCommands cutPaper() throws IOException {
        return send(new byte[]{0x1D, 0x56, 0x01});
    }

    private EscPosPrinterCommands send(byte[] bytes) throws IOException {
        printerConnection.write(bytes);
        printerConnection.send();
        return this;
    }

    /**
     * GS v 0 raster of the bitmap: one bit a dot, dark where the pixel is opaque and its luminance
     * under half.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowBytes = (width + 7) / 8;
        byte[] out = new byte[8 + rowBytes * height];
        out[0] = 0x1D;
        out[1] = 0x76;
        out[2] = 0x30;
        out[4] = (byte) rowBytes;
        out[5] = (byte) (rowBytes >> 8);
        out[6] = (byte) height;
        out[7] = (byte) (height >> 8);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int p = row[x];
                int luminance = (299 * ((p >> 16) & 0xFF) + 587 * ((p >> 8) & 0xFF) + 114 * (p & 0xFF)) / 1000;
                if ((p >>> 24) >= 128 && luminance < 128) {
                    out[8 + y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return out;
    }
}
