/*
 * Wraps a Bitmap so escpos-coffee reads sizes, crops and pixels straight from it; each crop is
 * wrapped in a new instance.
 */
package com.lanvozo.sfsidebarapplication.misc;

import android.graphics.Bitmap;

import com.github.anastaciocintra.escpos.image.CoffeeImage;

/**
 * Hands an Android Bitmap to escpos-coffee, which reads images through CoffeeImage (ARGB pixels).
 */
public class CoffeeImageAndroidImpl implements CoffeeImage {
    private final Bitmap bitmap;

    public CoffeeImageAndroidImpl(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public CoffeeImage getSubimage(int x, int y, int w, int h) {
        return new CoffeeImageAndroidImpl(Bitmap.createBitmap(bitmap, x, y, w, h));
    }

    @Override
    public int getRGB(int x, int y) {
        // getPixel already gives a packed ARGB int, so no conversion is needed; coordinates
        // outside the bitmap make it throw IllegalArgumentException.
        return bitmap.getPixel(x, y);
    }
}
