package com.example.hoinprinterlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.hoinprinterlib.module.BluetoothUnit.BluetoothUnit;
import com.example.hoinprinterlib.module.PrinterCallback;
import com.example.hoinprinterlib.module.PrinterModule;
import com.example.hoinprinterlib.module.UsbUnit.UsbUnit;
import com.example.hoinprinterlib.module.WifiUnit.WifiUnit;

/**
 * One printer at a time, reached over network (type 0), Bluetooth (type 1) or USB (type 2), fed
 * with ESC/POS bytes.
 */
public class HoinPrinter {
    public static final int TYPE_WIFI = 0;
    public static final int TYPE_BLUETOOTH = 1;
    public static final int TYPE_USB = 2;

    private static HoinPrinter sInstance;

    private final int mType;
    private final PrinterCallback mCallback;
    private final PrinterModule mModule;
    private int mPrintWidth = 384;
    private boolean mCenter;

    private HoinPrinter(Context context, int type, PrinterCallback callback) {
        mType = type;
        mCallback = callback;
        if (type == TYPE_WIFI) {
            mModule = new WifiUnit(callback);
        } else if (type == TYPE_BLUETOOTH) {
            mModule = new BluetoothUnit(callback);
        } else {
            mModule = new UsbUnit(context, callback);
        }
    }

    /**
     * Keeps the printer while type and callback stay the same; otherwise the old link is closed and
     * a new one made.
     */
    public static synchronized HoinPrinter getInstance(Context context, int type, PrinterCallback callback) {
        if (sInstance == null || sInstance.mType != type || sInstance.mCallback != callback) {
            if (sInstance != null) {
                sInstance.mModule.destroy();
            }
            sInstance = new HoinPrinter(context, type, callback);
        }
        return sInstance;
    }

    public void connect(Object address) {
        mModule.connect(address);
    }

    /**
     * True for 58 mm paper (384 dots a line), false for 80 mm (576 dots).
     */
    public void switchType(boolean paper58) {
        mPrintWidth = paper58 ? 384 : 576;
    }

    public void setCenter(boolean center) {
        mCenter = center;
    }

    /**
     * Prints the image file as a raster. With fitWidth a wider image is scaled down to the paper.
     */
    public void printImage(String path, boolean fitWidth) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IllegalArgumentException("Cannot read image: " + path);
        }
        if (fitWidth && bitmap.getWidth() > mPrintWidth) {
            int height = Math.max(1, bitmap.getHeight() * mPrintWidth / bitmap.getWidth());
            bitmap = Bitmap.createScaledBitmap(bitmap, mPrintWidth, height, true);
        }
        mModule.sendData(new byte[]{0x1B, 0x40, 0x1B, 0x61, (byte) (mCenter ? 1 : 0)});
        mModule.sendData(raster(bitmap));
        mModule.sendData(new byte[]{0x1B, 0x61, 0});
    }

    /**
     * Feeds four lines and cuts.
     */
    public void testCutting() {
        mModule.sendData(new byte[]{0x1B, 0x64, 4, 0x1D, 0x56, 1});
    }

    /**
     * GS v 0: one bit a dot, dark where the pixel is opaque and its luminance under half.
     */
    static byte[] raster(Bitmap bitmap) {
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
