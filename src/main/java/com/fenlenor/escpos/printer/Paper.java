/*
 * Collects a print job as an ordered list of bitmaps and two marker objects, and turns it into one
 * ESC/POS byte array when a printer prints it. The markers are told apart by identity, so every
 * other item is cast to Bitmap. Adding the same bitmap or marker twice prints it twice.
 */
package com.fenlenor.escpos.printer;

import android.graphics.Bitmap;

import com.fenlenor.escpos.command.FactoryCommander;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One print job: images, empty lines and cuts, printed in the order they were added.
 */
public class Paper {
    private final List<Object> items = new ArrayList<>();
    private static final Object LINE = new Object();
    private static final Object CUT = new Object();

    public void addImage(Bitmap bitmap) {
        items.add(bitmap);
    }

    public void addLine() {
        items.add(LINE);
    }

    public void addCutPaper() {
        items.add(CUT);
    }

    /**
     * The job's bytes. Images wider than printWidth dots are scaled down to it.
     */
    byte[] toBytes(FactoryCommander commander, int printWidth, byte feedBeforeCut) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each job starts with the first two bytes of commander.init().
        out.write(commander.init(), 0, 2);
        for (Object item : items) {
            byte[] bytes;
            if (item == LINE) {
                bytes = commander.lineFeed();
            } else if (item == CUT) {
                bytes = commander.cut(feedBeforeCut);
            } else {
                Bitmap bitmap = (Bitmap) item;
                // Keeps the aspect ratio, with a height of at least 1. For example, 768×300 at
                // printWidth 384 gives 384×150. A printWidth of 0 or less leaves images unscaled.
                if (printWidth > 0 && bitmap.getWidth() > printWidth) {
                    int height = Math.max(1, bitmap.getHeight() * printWidth / bitmap.getWidth());
                    bitmap = Bitmap.createScaledBitmap(bitmap, printWidth, height, true);
                }
                bytes = commander.image(bitmap);
            }
            out.write(bytes, 0, bytes.length);
        }
        return out.toByteArray();
    }
}
