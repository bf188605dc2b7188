/*
 * Renders a Cheers deposit-fee receipt for one transaction into a bitmap sized for a 384- or
 * 576-pixel-wide printer. create first allocates a white canvas whose height is estimated from the
 * number of category summaries. A ReceiptDrawer then moves one vertical cursor down the canvas as
 * it draws the header, one block per category, the grand total, the transaction details, a QR code
 * of the transaction code and a footer. The image is then cropped to the height the cursor reached
 * and, if requested, passed through Floyd–Steinberg dithering. Static helpers supply text
 * fallbacks, Hungarian money formatting, local date-time formatting and QR generation.
 */
package com.lanvozo.sfsidebarapplication.connections.cheers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.misc.FloydSteinbergDithering;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static-only entry point; the private constructor prevents instances.
 */
public final class CheersReceiptBitmapFactory {

    // Multiplier applied to all receipt font sizes.
    private static final float RECEIPT_FONT_SCALE = 1.30f;

    // Extra blank feed added below the receipt content.
    private static final int BOTTOM_FEED_PIXELS = 160;

    /**
     * Used both for number grouping in amounts and for the receipt date pattern.
     */
    private static final Locale HUNGARIAN_LOCALE = new Locale("hu", "HU");

    private CheersReceiptBitmapFactory() {
    }

    /**
     * Renders the original receipt, not a copy.
     */
    public static Bitmap create(Context context,
                                CheersConnection.HybridRevoTransactionResult transaction,
                                int printerWidth,
                                boolean applyDithering,
                                String organizationName,
                                String placeName) {
        return create(context, transaction, printerWidth, applyDithering, organizationName, placeName, false);
    }

    /**
     * Returns a new bitmap owned by the caller, and the intermediate bitmaps made here are
     * recycled before returning. When isCopy is set, a copy marker line is drawn at both the top
     * and the bottom, and the height budget grows by 80 pixels.
     */
    public static Bitmap create(Context context,
                                CheersConnection.HybridRevoTransactionResult transaction,
                                int printerWidth,
                                boolean applyDithering,
                                String organizationName,
                                String placeName,
                                boolean isCopy) {

        // Any width up to 384 uses the narrow layout and anything larger uses 576, so a width of
        // 500 renders at 576.
        int width = printerWidth <= 384 ? 384 : 576;

        // The canvas is sized before drawing, so this is only an estimate: with 3 categories it is
        // 1700 + 3 * 280 = 2540 pixels. Content drawn below this height falls outside the canvas
        // and is not kept.
        int estimatedHeight = 1700 + (transaction.categorySummaries.size() * 280);
        if (isCopy) estimatedHeight += 80;
        Bitmap bitmap = Bitmap.createBitmap(width, estimatedHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        ReceiptDrawer d = new ReceiptDrawer(canvas, width);

        if (isCopy) {
            d.drawCentered("--- MÁSOLAT ---", d.brandPaint, 1);
            d.drawDivider();
        }

        d.drawHeader(context, organizationName, placeName);
        d.drawCentered("Betétdíj - Bevételi bizonylat", d.titlePaint, 1);
        d.drawDivider();

        // Running sum of unit deposit times active item count over all categories, printed as the
        // grand total.
        BigDecimal total = BigDecimal.ZERO;

        if (transaction.categorySummaries.isEmpty()) {
            d.drawCentered("Nincs kategória adat", d.normalPaint, 1);
            d.drawDivider();
        } else {
            for (CheersConnection.HybridRevoCategorySummary s : transaction.categorySummaries) {
                String categoryName = safeText(s.name, "Névtelen kategória");
                BigDecimal unit = BigDecimal.valueOf(s.depositGross);
                BigDecimal sum = unit.multiply(BigDecimal.valueOf(s.activeItemCount));
                total = total.add(sum);

                // Keep category names on separate long lines, not inside narrow two-column rows.
                d.drawWrappedLeft(categoryName, d.boldPaint);
                d.drawRow("Letéti díj", formatMoney(unit, s.currencyCode) + " / db", d.normalPaint, d.normalPaint);
                d.drawRow("Darabszám", s.activeItemCount + " db", d.normalPaint, d.normalPaint);
                d.drawRow("Összesen", formatMoney(sum, s.currencyCode), d.boldPaint, d.boldPaint);
                d.drawRow("Lejárat", formatDateTime(s.expiresAt), d.smallPaint, d.smallPaint);
                d.drawDivider();
            }
        }

        // The grand total is labelled with the first category's currency code; with no categories
        // it gets no currency suffix.
        String currency = transaction.categorySummaries.isEmpty() ? "" : transaction.categorySummaries.get(0).currencyCode;

        d.drawRow("Összesen", formatMoney(total, currency), d.titlePaint, d.titlePaint);
        d.drawDivider();

        d.drawRow("Tranzakció időpontja", formatDateTime(transaction.createdAt), d.smallPaint, d.smallPaint);
        d.drawRow("Sorszám", safeText(transaction.sequenceNumber, "-"), d.normalPaint, d.boldPaint);

        // Long transaction id is wrapped over several lines.
        d.drawLabelWithWrappedValue("Tranzakció", safeText(transaction.transactionId, "-"), d.smallPaint);
        d.drawDivider();

        // The newline splits this into two centered lines, each wrapped separately.
        d.drawCentered("Olvasd be a QR kódot\na visszaváltáshoz!", d.boldPaint, 2);

        // QR size follows the layout width, 240 pixels on narrow paper and 280 on wide. A blank
        // code or an encoding error yields null, and then only the code text below is printed.
        Bitmap qr = createQrCode(transaction.code, width <= 384 ? 240 : 280);
        if (qr != null) {
            d.drawCenteredBitmap(qr);
        }

        // Long QR code text is wrapped as well.
        d.drawCenteredWrapped(safeText(transaction.code, "-"), d.codePaint);
        d.drawDivider();

        d.drawCentered("Töltsd le a CHEERS appot!", d.boldPaint, 1);
        d.drawCentered("cheers.hu", d.smallPaint, 1);

        if (isCopy) {
            d.drawDivider();
            d.drawCentered("--- MÁSOLAT ---", d.brandPaint, 1);
        }

        d.addBottomPadding();

        // The cursor marks how far drawing went; at least 1 pixel is kept because a bitmap cannot
        // have zero height.
        int finalHeight = Math.max(1, d.getContentHeight());

        // Caps the crop at the allocated height, since createBitmap rejects a region larger than
        // its source.
        finalHeight = Math.min(bitmap.getHeight(), finalHeight);

        // The cropped bitmap is a new image, so the oversized source can be recycled right after.
        Bitmap finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, finalHeight);
        bitmap.recycle();

        // Dithering produces another bitmap, so the undithered crop is recycled and the dithered
        // one is returned in its place.
        if (applyDithering) {
            Bitmap dithered = FloydSteinbergDithering.apply(finalBitmap);
            finalBitmap.recycle();
            return dithered;
        }
        return finalBitmap;
    }

    /**
     * Returns the trimmed value, or the fallback when the value is null, empty or only whitespace.
     */
    private static String safeText(String value, String fallback) {
        return value != null && !value.trim().isEmpty() ? value.trim() : fallback;
    }

    /**
     * Uses Hungarian grouping and a decimal comma, with at most two fraction digits and no
     * trailing zeros. For example, 1234.5 with "HUF" gives "1 234,5 Ft". Another code such as
     * "EUR" is appended as it is, and a blank code adds no suffix.
     */
    private static String formatMoney(BigDecimal amount, String currency) {
        java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance(HUNGARIAN_LOCALE);
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(2);
        String suffix = "HUF".equalsIgnoreCase(currency) ? "Ft" : safeText(currency, "");
        String number = format.format(amount);
        return suffix.isEmpty() ? number : number + " " + suffix;
    }

    /**
     * Year. month. day. then hour:minute:second in 24-hour time.
     */
    private static final DateTimeFormatter RECEIPT_DATE_TIME_FORMAT =
            DateTimeFormatter.ofPattern("yyyy. MM. dd. HH:mm:ss", HUNGARIAN_LOCALE);

    /**
     * Tries an ISO offset date-time first and then an ISO instant, converting either one to the
     * device's default time zone. Text that neither parser accepts is printed unchanged after
     * trimming, and null or blank input prints "-".
     */
    private static String formatDateTime(String dateTime) {
        if (dateTime == null || dateTime.trim().isEmpty()) return "-";
        String raw = dateTime.trim();

        try {
            return OffsetDateTime.parse(raw)
                    .atZoneSameInstant(ZoneId.systemDefault())
                    .format(RECEIPT_DATE_TIME_FORMAT);
        } catch (Exception ignored) {
        }

        try {
            return Instant.parse(raw)
                    .atZone(ZoneId.systemDefault())
                    .format(RECEIPT_DATE_TIME_FORMAT);
        } catch (Exception ignored) {
        }

        return raw;
    }

    /**
     * Encodes the trimmed value as a square QR code of the given pixel size, using UTF-8 text,
     * medium error correction and a one-module quiet zone. Returns null for null or blank input
     * and for any exception thrown while encoding, so callers must handle a missing image.
     */
    private static Bitmap createQrCode(String value, int size) {
        if (value == null || value.trim().isEmpty()) return null;
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
            hints.put(EncodeHintType.MARGIN, 1);

            BitMatrix matrix = new MultiFormatWriter().encode(value.trim(), BarcodeFormat.QR_CODE, size, size, hints);
            Bitmap qr = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            int[] pixels = new int[size * size];

            // Copies the bit matrix row by row into an ARGB pixel array, black for set modules and
            // white otherwise, then writes it to the bitmap in one call.
            for (int y = 0; y < size; y++) {
                int offset = y * size;
                for (int x = 0; x < size; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }

            qr.setPixels(pixels, 0, size, 0, 0, size, size);
            return qr;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Layout helper bound to one canvas. y is the text baseline cursor: each text method first
     * advances y by a line height and then draws at the new y, while spacing methods only advance
     * it. Items therefore appear on the receipt in exactly the order they are called.
     */
    private static final class ReceiptDrawer {
        private final Canvas canvas;
        private final int width;
        private final int padding;
        private final int contentWidth;
        private final float lineGap;
        /**
         * Only ever grows, and its final value becomes the crop height of the receipt.
         */
        private float y;

        /**
         * These paints are shared across calls and the draw methods change their alignment, so
         * each method sets the alignment it needs before drawing.
         */
        private final Paint brandPaint;
        private final Paint titlePaint;
        private final Paint normalPaint;
        private final Paint boldPaint;
        private final Paint smallPaint;
        private final Paint codePaint;
        private final Paint linePaint;

        /**
         * Layout metrics depend only on width. Narrow receipts get padding 20, line gap 7 and a
         * start offset of 18; wide ones get padding 30, gap 9 and offset 24. At 384 pixels the
         * content width is 384 - 2 * 20 = 344.
         */
        ReceiptDrawer(Canvas canvas, int width) {
            this.canvas = canvas;
            this.width = width;

            this.padding = width <= 384 ? 20 : 30;
            this.contentWidth = width - padding * 2;
            this.lineGap = width <= 384 ? 7 : 9;
            this.y = width <= 384 ? 18 : 24;

            // Wide paper also enlarges fonts by 12 percent, so normal text is 19 * 1.30 = 24.7 on
            // narrow paper and 19 * 1.12 * 1.30 ≈ 27.7 on wide paper.
            float scale = (width <= 384 ? 1.0f : 1.12f) * RECEIPT_FONT_SCALE;

            brandPaint = createTextPaint(30 * scale, true, Paint.Align.CENTER);
            titlePaint = createTextPaint(22 * scale, true, Paint.Align.LEFT);
            normalPaint = createTextPaint(19 * scale, false, Paint.Align.LEFT);
            boldPaint = createTextPaint(19 * scale, true, Paint.Align.LEFT);
            smallPaint = createTextPaint(15 * scale, false, Paint.Align.LEFT);
            codePaint = createTextPaint(13 * scale, false, Paint.Align.CENTER);
            codePaint.setTypeface(Typeface.MONOSPACE);

            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setColor(Color.BLACK);
            linePaint.setStrokeWidth(1f);
        }

        private Paint createTextPaint(float size, boolean bold, Paint.Align align) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(Color.BLACK);
            p.setTextSize(size);
            p.setTextAlign(align);
            p.setTypeface(Typeface.create(Typeface.DEFAULT, bold ? Typeface.BOLD : Typeface.NORMAL));
            return p;
        }

        /**
         * Draws the logo centered at the cursor, then the brand name and the organization and
         * place names with fallbacks, ending with a divider. The cursor skips the logo area even
         * if the drawable cannot be loaded, so the layout below stays the same.
         */
        void drawHeader(Context context, String organizationName, String placeName) {
            int logoSize = width <= 384 ? 64 : 72;
            Drawable logo = ContextCompat.getDrawable(context, R.drawable.ic_cheers_logo);
            if (logo != null) {
                int left = (width - logoSize) / 2;
                logo.setBounds(left, (int) y, left + logoSize, (int) y + logoSize);
                logo.draw(canvas);
            }

            y += logoSize + lineGap;
            drawCentered("CHEERS", brandPaint, 1);
            drawCentered(safeText(organizationName, "Cégnév"), smallPaint, 1);
            drawCentered(safeText(placeName, "BU"), smallPaint, 1);
            y += lineGap;
            drawDivider();
        }

        /**
         * Left-aligns text at the padding and wraps it to the full content width, using one line
         * height per wrapped line.
         */
        void drawWrappedLeft(String text, Paint paint) {
            List<String> lines = wrapText(text, paint, contentWidth);
            for (String line : lines) {
                y += getLineHeight(paint);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(line, padding, y, paint);
            }
            y += lineGap / 2f;
        }

        /**
         * Draws a label on the left and a right-aligned value. Only the value wraps, into 62
         * percent of the content width (about 213 of 344 pixels on narrow paper), and the label
         * appears on the first line only. Each line advances by the taller of the two paints' line
         * heights.
         */
        void drawRow(String left, String right, Paint leftPaint, Paint rightPaint) {
            float gap = contentWidth * 0.62f;
            List<String> rightLines = wrapText(right, rightPaint, gap);
            float before = y;
            float height = Math.max(getLineHeight(leftPaint), getLineHeight(rightPaint));

            for (int i = 0; i < rightLines.size(); i++) {
                y += height;
                if (i == 0) {
                    leftPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(left, padding, y, leftPaint);
                }
                rightPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(rightLines.get(i), width - padding, y, rightPaint);
            }

            if (y == before) y += height;
            y += lineGap / 3f;
        }

        /**
         * Puts the label on its own left-aligned line, then the value right-aligned on the
         * following lines, wrapped over the full content width, all in one paint.
         */
        void drawLabelWithWrappedValue(String label, String value, Paint paint) {
            paint.setTextAlign(Paint.Align.LEFT);
            y += getLineHeight(paint);
            canvas.drawText(label, padding, y, paint);

            List<String> lines = wrapText(value, paint, contentWidth);
            paint.setTextAlign(Paint.Align.RIGHT);
            for (String line : lines) {
                y += getLineHeight(paint);
                canvas.drawText(line, width - padding, y, paint);
            }
            y += lineGap / 3f;
        }

        /**
         * Centers text on the canvas, treating each newline as a forced break and wrapping each
         * part to the content width. If fewer than minimumLines lines were drawn, the cursor still
         * advances by blank line heights until that count is reached.
         */
        void drawCentered(String text, Paint paint, int minimumLines) {
            // The -1 limit keeps trailing empty parts. Since wrapText returns one empty line for
            // an empty part, blank lines still take vertical space.
            String[] parts = text.split("\\n", -1);
            int count = 0;
            paint.setTextAlign(Paint.Align.CENTER);

            for (String part : parts) {
                for (String line : wrapText(part, paint, contentWidth)) {
                    y += getLineHeight(paint);
                    canvas.drawText(line, width / 2f, y, paint);
                    count++;
                }
            }

            while (count < minimumLines) {
                y += getLineHeight(paint);
                count++;
            }

            y += lineGap / 2f;
        }

        void drawCenteredWrapped(String text, Paint paint) {
            drawCentered(text, paint, 1);
        }

        /**
         * Draws the image centered horizontally with its top at the cursor, then recycles it, so
         * the caller must not use the bitmap afterwards.
         */
        void drawCenteredBitmap(Bitmap image) {
            float left = (width - image.getWidth()) / 2f;
            canvas.drawBitmap(image, left, y, null);
            y += image.getHeight() + lineGap;
            image.recycle();
        }

        /**
         * A one-pixel rule with one line gap of space above and below it.
         */
        void drawDivider() {
            y += lineGap;
            canvas.drawLine(padding, y, width - padding, y, linePaint);
            y += lineGap;
        }

        void addBottomPadding() {
            y += BOTTOM_FEED_PIXELS;
        }

        int getContentHeight() {
            return (int) Math.ceil(y);
        }

        /**
         * ascent is negative, so this is the full glyph extent from top to bottom, without extra
         * leading.
         */
        private float getLineHeight(Paint paint) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            return fm.descent - fm.ascent;
        }

        /**
         * Greedy word wrap that always returns at least one line; null or empty text yields a
         * single empty string. Each pass takes as many characters as fit in maxWidth. If text
         * remains, it backs up to the last space in that span, so a word wider than the line, such
         * as a long code without spaces, is split mid-word. Example: if 5 characters of "abc def"
         * fit, the break moves back to the space, giving "abc" and then "def".
         */
        private List<String> wrapText(String text, Paint paint, float maxWidth) {
            List<String> lines = new ArrayList<>();
            String value = text == null ? "" : text;
            if (value.isEmpty()) {
                lines.add("");
                return lines;
            }

            int index = 0;
            while (index < value.length()) {
                int chars = paint.breakText(value, index, value.length(), true, maxWidth, null);
                // Forcing at least one character keeps the loop advancing even when a single glyph
                // is wider than maxWidth.
                if (chars <= 0) chars = 1;
                int end = Math.min(value.length(), index + chars);

                if (end < value.length()) {
                    int breakAt = value.lastIndexOf(' ', end - 1);
                    if (breakAt >= index) end = breakAt;
                }

                // Lines are trimmed, and the spaces after a break are skipped so the next line
                // does not start with a space.
                String line = value.substring(index, end).trim();
                lines.add(line);
                index = end;
                while (index < value.length() && value.charAt(index) == ' ') index++;
            }

            return lines;
        }
    }
}
