/*
 * Turns print requests from page JavaScript into bitmaps and sends them to a USB label printer.
 * HTML tickets are rendered through the activity's bitmap creator on a background thread. Shelf
 * labels arrive as a JSON list and are drawn onto a fixed 440 × 280 canvas with price, name,
 * quantity, unit price and an optional QR code; they are printed one by one on the calling thread.
 * The paints and the blank template bitmap are built once in the constructor and reused for every
 * label. Failures are reported as a toast on the UI thread.
 */
package com.lanvozo.sfsidebarapplication.webinterface;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.printing.SFLabelPrinterUSB;

import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;

public class WebInterfaceLabelPrint {

    /**
     * 440 × 280 is the default "55x35" label size with each side multiplied by 8, the same factor
     * that printTickets applies to the width.
     */
    private final static int WIDTH = 440;
    private final static int HEIGHT = 280;
    private final static float PADDING = 20f;
    /**
     * A quarter of the height; it puts the final price baseline at 12 + 0.25 × 280 + 40 = 122.
     */
    private static final float PRICE_HEIGHT_PERCENT = 0.25f;

    private final Context context;
    private final SFLabelPrinterUSB printer;
    private final SharedPreferences preferences;

    private final Paint finalPricePaint;
    private final Paint discountedPricePaint;
    private final Paint namePaint;
    private final Paint descriptionPaint;
    private final Paint barcodePaint;
    /**
     * Blank template only; createShelfLabelBitmap draws on a mutable copy, so labels never share
     * pixels.
     */
    private final Bitmap bitmap;

    public WebInterfaceLabelPrint(Context context) {
        bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.RGBA_F16);

        this.context = context;
        printer = new SFLabelPrinterUSB(context);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        //FONTS
        this.finalPricePaint = createPaint(Color.BLACK, 60, Paint.Align.RIGHT, Typeface.DEFAULT_BOLD);
        this.discountedPricePaint = createDiscountedPricePaint();
        this.namePaint = createPaint(Color.BLACK, 30, Paint.Align.RIGHT, Typeface.DEFAULT_BOLD);
        this.descriptionPaint = createPaint(Color.BLACK, 30, Paint.Align.LEFT, Typeface.DEFAULT_BOLD);
        this.barcodePaint = createPaint(Color.BLACK, 20, Paint.Align.LEFT, Typeface.DEFAULT_BOLD);
    }

    private Paint createPaint(int color, float textSize, Paint.Align alignment, Typeface typeface) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTextAlign(alignment);
        paint.setTypeface(typeface);
        return paint;
    }

    private Paint createDiscountedPricePaint() {
        Paint paint = createPaint(Color.BLACK, 40, Paint.Align.RIGHT, Typeface.DEFAULT_BOLD);
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        paint.setStrokeWidth(2f);
        return paint;
    }

    @JavascriptInterface
    public void printTickets(String[] tickets) {
        // Takes the first number of the preference, so "55x35" gives 55 × 8 = 440 pixels of width.
        // This parse runs before the try, so a non-numeric value throws out of the method.
        int labelSize = Integer.parseInt(preferences.getString("label_size", "55x35").split("x")[0]) * 8;
        try {
            // Rendering blocks until the HTML is drawn, so the work runs off the JavaScript bridge
            // thread. An exception stops the remaining tickets, and its message is shown as a
            // toast on the UI thread.
            new Thread(() -> {
                try {
                    for (String ticket : tickets) {
                        // Requires the context to be a MainActivity; any other Context fails the
                        // cast inside the thread and ends up as a toast.
                        Bitmap bmp = ((MainActivity) context).getBitmapCreator().makeBitmapFromHtmlBlocking(ticket, labelSize, false, false);
                        printer.print(bmp);
                    }
                } catch (Exception e) {
                    ((Activity) context).runOnUiThread(() -> Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show());
                }
            }).start();
        } catch (Exception e) {
            ((Activity) context).runOnUiThread(() -> Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show());
        }
    }


    @JavascriptInterface
    public void printLabel(String labelJSON) {
        try {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<ShelfLabel>>() {}.getType();
            // Gson builds ShelfLabel objects from a JSON array. Malformed JSON or a null result
            // ends in the catch below, and labels already printed stay printed.
            List<ShelfLabel> shelfLabels = gson.fromJson(labelJSON, listType);
            for (ShelfLabel shelfLabel : shelfLabels) {
                Bitmap shelfLabelBitmap = createShelfLabelBitmap(shelfLabel);
                printer.print(shelfLabelBitmap);
            }
        } catch (Exception e) {
            ((Activity) context).runOnUiThread(() -> Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show());
        }
    }

    public Bitmap createShelfLabelBitmap(ShelfLabel shelfLabel) {
        // Copying leaves the template untouched; the true flag makes the copy mutable so a Canvas
        // can draw on it.
        Bitmap newBitmap = bitmap.copy(bitmap.getConfig(), true);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);

        float TOP_MARGIN = 12;
        String finalPrice = formatNumberWithSpaceSeparator(shelfLabel.getPrice()) + " Ft";
        String discountedPrice = formatNumberWithSpaceSeparator(shelfLabel.getPrice()) + " Ft";
        String mertekegyseg = shelfLabel.getUnit();
        // Price divided by quantity, truncated toward zero: a price of 999 with a quantity of 2
        // gives 499.5, which becomes 499.
        int unitPrice = (int)(shelfLabel.getPrice() / shelfLabel.getQuantity());

        drawBorders(canvas);
        // Right-aligned paints anchor the text's right edge at x = 440 − 20 = 420; here the
        // baseline is y = 122.
        drawTextToCanvas(canvas, finalPricePaint, finalPrice, WIDTH - PADDING, TOP_MARGIN + PRICE_HEIGHT_PERCENT * HEIGHT + 40);

        // Name baseline: 12 + 20 + 30 = 62.
        drawTextToCanvas(canvas, namePaint, shelfLabel.getName(), WIDTH - PADDING, TOP_MARGIN + PADDING + namePaint.getTextSize());

        // Quantity and unit sit at y = 12 + 280 − 20 − 30 − 60 = 182, and the unit-price line sits
        // 30 pixels lower, at 212.
        drawTextToCanvas(canvas, namePaint, formatNumberWithSpaceSeparator(shelfLabel.getQuantity()) + " " + shelfLabel.getUnit(), WIDTH - PADDING, TOP_MARGIN + HEIGHT - PADDING - 30 - namePaint.getTextSize() * 2);

        drawTextToCanvas(canvas, namePaint, formatNumberWithSpaceSeparator(unitPrice) + " Ft/" + mertekegyseg, WIDTH - PADDING, TOP_MARGIN + HEIGHT - PADDING - namePaint.getTextSize() * 2);

        drawTextToCanvas(canvas, descriptionPaint, "", PADDING, TOP_MARGIN + HEIGHT - PADDING - descriptionPaint.getTextSize());

        // The QR code and its text are drawn only when the barcode is neither "None" nor empty.
        // The 112 × 112 code is placed at (20, 72), and the text baseline is at 12 + 40 + 205 + 20
        // = 277, with x shifted left by half the measured text width.
        if(!shelfLabel.getBarcode().equals("None") && !shelfLabel.getBarcode().equals("")) {
            Bitmap barcodeBitmap = generateBarcode(shelfLabel.getBarcode(), 112, 112);
            canvas.drawBitmap(barcodeBitmap, PADDING, TOP_MARGIN + PADDING * 3, null);
            String gtin = shelfLabel.getBarcode();
            drawTextToCanvas(canvas, barcodePaint, gtin, PADDING + 200 - barcodePaint.measureText(gtin)/2, TOP_MARGIN + PADDING * 2 + 205 + barcodePaint.getTextSize());
        }

        if(!finalPrice.equals(discountedPrice)) {
            drawTextToCanvas(canvas, discountedPricePaint, discountedPrice, WIDTH - PADDING, TOP_MARGIN + PADDING * 2 + 50 + discountedPricePaint.getTextSize());
        }

        return newBitmap;
    }

    private void drawBorders(Canvas canvas) {
        Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setColor(Color.BLACK);
        rectPaint.setStrokeWidth(1f);
        rectPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(0, 0, WIDTH, HEIGHT, rectPaint);
    }

    public void drawTextToCanvas(Canvas canvas, Paint paint, String text, float x, float y) {
        // Text wider than 440 − 2 × 20 = 400 pixels is shortened one character at a time until it
        // fits; its last three characters are then replaced with "...".
        float textWidth = paint.measureText(text);
        boolean truncated = textWidth > (WIDTH-2*PADDING);
        while(textWidth > (WIDTH-2*PADDING)) {
            text = text.substring(0, text.length()-1);
            textWidth = paint.measureText(text);
        }
        if(truncated) {
            text = text.substring(0, text.length()-3) + "...";
        }
        canvas.drawText(text, x, y, paint);
    }

    private String formatNumberWithSpaceSeparator(double number) {
        // Locale.US fixes comma grouping and a dot decimal, which are then turned into spaces and
        // trimmed. For example, 1234.5 becomes "1,234.500" and then "1 234.5", while 1000 becomes
        // "1 000." and then loses the dot.
        String numberString = String.format(Locale.US, "%,.3f", number);
        numberString = numberString.replace(",", " ");

        if (numberString.contains(".")) {
            numberString = numberString.replaceAll("0*$", "");

            if (numberString.endsWith(".")) {
                numberString = numberString.substring(0, numberString.length() - 1);
            }
        }

        return numberString;
    }

    private Bitmap generateBarcode(String content, int width, int height) {
        try {
            // Paraméterek a QR kód generálásához
            EnumMap<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // Hibajavítási szint
            hints.put(EncodeHintType.MARGIN, 0);
            // QR kód mátrix generálása
            BitMatrix bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            Bitmap barcodeBitmap = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int x = 0; x < bitMatrix.getWidth(); x++) {
                for (int y = 0; y < bitMatrix.getHeight(); y++) {
                    barcodeBitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }

            // The matrix may not be exactly width × height, so it is stretched onto a bitmap of
            // the requested size; on each axis the scale factor is the requested size over the
            // matrix size.
            Bitmap scaledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(scaledBitmap);

            Matrix matrix = new Matrix();
            matrix.postScale((float) width / bitMatrix.getWidth(), (float) height / bitMatrix.getHeight());

            canvas.drawBitmap(barcodeBitmap, matrix, null);

            return scaledBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return Bitmap.createBitmap(0, 0, Bitmap.Config.ARGB_8888);
        }
    }
}
