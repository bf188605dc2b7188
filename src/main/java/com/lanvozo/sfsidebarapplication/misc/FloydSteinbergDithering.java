package com.lanvozo.sfsidebarapplication.misc;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Turns a receipt image into pure black and white for thermal printers, spreading each pixel's
 * rounding error to its neighbours (Floyd–Steinberg: 7/16 right, 3/16 below left, 5/16 below,
 * 1/16 below right). Transparent pixels count as white paper.
 */
public class FloydSteinbergDithering {

    public static Bitmap apply(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);

        float[] gray = new float[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float a = Color.alpha(p) / 255f;
            float lum = 0.299f * Color.red(p) + 0.587f * Color.green(p) + 0.114f * Color.blue(p);
            gray[i] = lum * a + 255f * (1 - a);
        }

        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                float old = gray[i];
                float value = old < 128 ? 0 : 255;
                float err = old - value;
                pixels[i] = value == 0 ? Color.BLACK : Color.WHITE;
                if (x + 1 < w) gray[i + 1] += err * 7 / 16;
                if (y + 1 < h) {
                    if (x > 0) gray[i + w - 1] += err * 3 / 16;
                    gray[i + w] += err * 5 / 16;
                    if (x + 1 < w) gray[i + w + 1] += err * 1 / 16;
                }
            }
        }

        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }
}
