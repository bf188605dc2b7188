/*
 * Checks the bytes a Paper renders through the factory commander: a reset first, then each added
 * item in order, with images sent as raster blocks. One case traces a tiny image dot by dot, up to
 * the trailing feed and cut. The other shows that an image wider than the paper is scaled down to
 * the paper's dot width, with its height scaled by the same ratio.
 */
package com.fenlenor.escpos.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.fenlenor.escpos.command.FactoryCommander;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PaperTest {

    @Test
    public void receiptIsResetRasterLineThenFeedAndCut() {
        // 10 x 2: the first 5 dots black, then white, then transparent black.
        Bitmap image = Bitmap.createBitmap(10, 2, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 2; y++) {
                // Transparent dots print as white: in the expected rows, the byte for dots 8 to 15
                // is zero.
                image.setPixel(x, y, x < 5 ? Color.BLACK : x < 8 ? Color.WHITE : Color.TRANSPARENT);
            }
        }
        Paper paper = new Paper();
        paper.addImage(image);
        paper.addLine();
        paper.addCutPaper();

        byte[] bytes = paper.toBytes(new FactoryCommander(), 384, (byte) 3);

        // Reset, then a raster header of 2 bytes a row (10 dots rounded up to 16, not widened to
        // the 384-dot paper) by 2 rows. Two rows of 11111000 00000000 follow, then a line feed and
        // a feed of the 3 lines passed to toBytes before the cut.
        byte[] expected = {
                0x1B, 0x40,
                0x1D, 0x76, 0x30, 0, 2, 0, 2, 0,
                (byte) 0xF8, 0x00,
                (byte) 0xF8, 0x00,
                0x0A,
                0x1B, 0x64, 3, 0x1D, 0x56, 0};
        assertArrayEquals(expected, bytes);
    }

    @Test
    public void imageWiderThanThePaperIsScaledToIt() {
        Bitmap image = Bitmap.createBitmap(800, 100, Bitmap.Config.ARGB_8888);
        Paper paper = new Paper();
        paper.addImage(image);

        byte[] bytes = paper.toBytes(new FactoryCommander(), 576, (byte) 0);

        // 576 dots = 72 bytes a row, height 100 * 576 / 800 = 72 rows.
        assertArrayEquals(new byte[]{0x1D, 0x76, 0x30, 0, 72, 0, 72, 0}, Arrays.copyOfRange(bytes, 2, 10));
        // Only the reset and the raster block: with no line or cut added, nothing follows them.
        assertEquals(2 + 8 + 72 * 72, bytes.length);
    }
}
