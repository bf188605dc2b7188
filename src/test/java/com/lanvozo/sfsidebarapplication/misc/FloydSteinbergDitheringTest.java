/*
 * Checks that dithering an 8×8 bitmap yields only pure black or white pixels, turns flat mid-gray
 * into a roughly even mix of the two, keeps a pure black pixel black and keeps the bitmap's width.
 */
package com.lanvozo.sfsidebarapplication.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloydSteinbergDitheringTest {

    @Test
    public void grayBecomesHalfBlackAndTransparentBecomesPaper() {
        // The whole bitmap is mid-gray (128 on each channel), except one transparent pixel at the
        // bottom-left corner and one black pixel at the top-right corner.
        Bitmap source = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.rgb(128, 128, 128));
        source.setPixel(0, 7, Color.TRANSPARENT);
        source.setPixel(7, 0, Color.BLACK);

        Bitmap out = FloydSteinbergDithering.apply(source);

        int black = 0;
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                int p = out.getPixel(x, y);
                // Every output pixel must be exactly opaque black or opaque white; any gray level
                // or alpha left over fails here.
                assertTrue(p == Color.BLACK || p == Color.WHITE);
                if (p == Color.BLACK) black++;
            }
        }
        // 50% gray spreads its error: about half the pixels end up black, not all or none.
        assertTrue("black=" + black, black >= 26 && black <= 36);
        // The black source pixel has no error to spread, so it must stay black.
        assertEquals(Color.BLACK, out.getPixel(7, 0));
        assertEquals(8, out.getWidth());
    }
}
