package com.fentavel.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;

import com.fentavel.base.SmartPosJni;

import java.util.ArrayList;
import java.util.List;

/**
 * The built-in 58 mm printer. Bitmaps are appended to a job, then setPrintStart lays them out one
 * under the other on a page 384 dots wide and prints it. Status and results are the driver's
 * codes: 0 ready or done, negative on a fault (e.g. -1403 out of paper).
 */
public class Printer {
    public static final int PAGE_WIDTH = 384;

    private final SmartPosJni jni;
    private final List<Bitmap> images = new ArrayList<>();
    private final List<Layout.Alignment> alignments = new ArrayList<>();
    private int gray = 3;

    Printer(SmartPosJni jni) {
        this.jni = jni;
    }

    public int getPrinterStatus() {
        return jni.sdkPrintGetStatus();
    }

    /**
     * Print darkness, 1 (light) to 7 (dark).
     */
    public void setPrintGray(byte level) {
        gray = Math.max(1, Math.min(7, level));
    }

    /**
     * Adds the bitmap to the job; one wider than the page is scaled down to it.
     */
    public synchronized void setPrintAppendBitmap(Bitmap bitmap, Layout.Alignment alignment) {
        if (bitmap.getWidth() > PAGE_WIDTH) {
            int height = Math.max(1, bitmap.getHeight() * PAGE_WIDTH / bitmap.getWidth());
            bitmap = Bitmap.createScaledBitmap(bitmap, PAGE_WIDTH, height, true);
        }
        images.add(bitmap);
        alignments.add(alignment);
    }

    /**
     * Prints the job and empties it. An empty job prints nothing and returns 0.
     */
    public synchronized int setPrintStart() {
        if (images.isEmpty()) {
            return 0;
        }
        int height = 0;
        for (Bitmap b : images) {
            height += b.getHeight();
        }
        Bitmap page = Bitmap.createBitmap(PAGE_WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (int i = 0; i < images.size(); i++) {
            Bitmap b = images.get(i);
            int free = PAGE_WIDTH - b.getWidth();
            int left = alignments.get(i) == Layout.Alignment.ALIGN_CENTER ? free / 2
                    : alignments.get(i) == Layout.Alignment.ALIGN_OPPOSITE ? free : 0;
            canvas.drawBitmap(b, left, top, null);
            top += b.getHeight();
        }
        images.clear();
        alignments.clear();
        return jni.sdkPrintBitmap(page, gray);
    }
}
