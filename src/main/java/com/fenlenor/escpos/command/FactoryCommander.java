package com.fenlenor.escpos.command;

import android.graphics.Bitmap;

/**
 * ESC/POS commands of the factory printers.
 */
public class FactoryCommander {
    public byte[] init() {
        return new byte[]{0x1B, 0x40};
    }

    public byte[] lineFeed() {
        return new byte[]{0x0A};
    }

    /**
     * Feeds the given number of lines, then makes a full cut.
     */
    public byte[] cut(byte feedLines) {
        return new byte[]{0x1B, 0x64, feedLines, 0x1D, 0x56, 0x00};
    }

    /**
     * GS v 0 raster: one bit a dot, dark where the pixel is opaque and its luminance under half.
     */
    public byte[] image(Bitmap bitmap) {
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
