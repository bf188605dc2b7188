/*
 * Encodes text as a square QR bitmap with high error correction and stamps a small white-framed
 * orange badge with the letters "SP" at its centre. The work runs in one pass: the QR module
 * matrix is rendered into a pixel array, copied into a bitmap, and the badge is painted over it on
 * a canvas.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lanvozo.sfsidebarapplication.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes for the StajerPay wizard, with the StajerPay mark in the middle.
 */
public final class StajerPayQrCodeHelper {

    private StajerPayQrCodeHelper() {
    }

    /**
     * A square QR code of size pixels. High error correction keeps it readable under the mark,
     * which covers a fifth of its width. Returns null when the text cannot be encoded.
     */
    public static Bitmap generateQrWithLogo(Context context, String text, int size) {
        // Any failure inside the block returns null rather than propagating. This includes the
        // encoder's exception and a size of zero or less, which Bitmap.createBitmap rejects.
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A margin of one module keeps a thin quiet zone while leaving most of the bitmap for
            // the code.
            hints.put(EncodeHintType.MARGIN, 1);
            // The writer scales the modules to fill size by size, so the matrix can be indexed
            // with the same bounds as the bitmap.
            BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);

            // Pixels are stored row-major, and setPixels reads them with a stride of size.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The badge square spans a fifth of the width. For size 500, half is 50, centre is
            // 250, and the white square runs from 200 to 300 with a corner radius of about 16.7.
            float half = size / 10f;
            float center = size / 2f;
            RectF mark = new RectF(center - half, center - half, center + half, center + half);
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(mark, half / 3, half / 3, paint);
            // Shrinking by half/6 leaves a white frame. For size 500, the orange square runs from
            // about 208.3 to 291.7 with a corner radius of 12.5.
            mark.inset(half / 6, half / 6);
            paint.setColor(ContextCompat.getColor(context, R.color.stajerpay_orange));
            canvas.drawRoundRect(mark, half / 4, half / 4, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(half);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setFakeBoldText(true);
            // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline
            // until the glyphs sit vertically centred on the badge.
            canvas.drawText("SP", center, center - (paint.descent() + paint.ascent()) / 2, paint);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
