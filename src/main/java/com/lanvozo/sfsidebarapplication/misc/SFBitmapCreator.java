package com.lanvozo.sfsidebarapplication.misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Renders HTML in an offscreen WebView into a bitmap. The WebView work runs on the main thread
 * while the blocking entry point waits on a worker thread.
 */
public class SFBitmapCreator {
    private final Context context;
    private final SharedPreferences preferences;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SFBitmapCreator(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Cuts top to bottom; the last chunk takes the remaining rows. Example: height 1000 with split
     * 384 gives 384, 384 and 232. heightOfSplit must be positive.
     */
    public static List<Bitmap> splitBitmap(Bitmap originalBitmap, int heightOfSplit) {
        List<Bitmap> bitmapList = new ArrayList<>();
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        // Loop through the original bitmap and split it into smaller chunks
        for (int i = 0; i < height; i += heightOfSplit) {
            // Create a new bitmap for each chunk
            int chunkHeight = (i + heightOfSplit >= height) ? height - i : heightOfSplit;
            Bitmap bitmapChunk = Bitmap.createBitmap(originalBitmap, 0, i, width, chunkHeight);
            // Add the chunk to the list
            bitmapList.add(bitmapChunk);
        }
        return bitmapList;
    }



    private Bitmap createBitmapFromWebView(WebView webView) {
        int width = webView.getWidth();
        // Exact width with unspecified height yields the full content height. Without the new
        // layout, the draw would use the 1-pixel-high layout set earlier.
        webView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.UNSPECIFIED);
        int height = webView.getMeasuredHeight();
        webView.layout(0, 0, width, height);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGBA_F16);
        Canvas canvas = new Canvas(bitmap);
        webView.draw(canvas);

        // Dithering is on unless the preference turns it off.
        if (preferences.getBoolean("print_dithering", true)) {
            return FloydSteinbergDithering.apply(bitmap);
        }

        return bitmap;
    }


    private void makeBitmapFromHtml(String html, int printerWidth, boolean isPrinting, boolean isTiny, Consumer<Bitmap> bitmapCreatedEvent) {
        // Delay in ms is setting*100+500, so the default 2 gives 700. Zoom percent is
        // setting*25+50, so 6 gives 200 and label 2 gives 100.
        int printDelay = (preferences.getInt("print_delay", 2) * 100) + 500;
        int webViewZoom = preferences.getInt("webview_zoom", 6);

        int finalPrintZoom = (webViewZoom * 25) + 50;

        int labelZoom = preferences.getInt("label_webview_zoom", 2);

        int finalLabelZoom = (labelZoom * 25) + 50;

        int multiPrintZoomDiff = 0;
        // Widths over 500 px read the 80 mm offset, others the 58 mm one. The default 0 disables
        // the tiny zoom path.
        String idk = printerWidth > 500 ? "multi_zoom_80mm" : "multi_zoom_58mm";
        multiPrintZoomDiff = preferences.getInt(idk, multiPrintZoomDiff);

        final int finalZoomDiff = multiPrintZoomDiff;

        // The WebView is created and driven only on the main thread, so all of it is posted there.
        mainHandler.post(() -> {
            WebView webView = new WebView(context);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAllowContentAccess(true);

            if (isTiny && finalZoomDiff != 0) {
                int x = 200;
                // Zoom is 200*(diff+10)/10, e.g. diff 2 gives 240 and diff -5 gives 100. The floor
                // of 10 catches diff -10 or lower.
                x = (int) ((double) ((double) (finalZoomDiff + 10) / 10) * (double) x);
                x = Math.max(x, 10);
                webSettings.setTextZoom(x);
            } else {
                if (isPrinting) {
                    webSettings.setTextZoom(finalPrintZoom);
                } else {
                    webSettings.setTextZoom(finalLabelZoom);
                }
            }

            // Lays out at printer width before loading so the content wraps to that width. The
            // height of 1 is replaced later.
            webView.layout(0, 0, printerWidth, 1);
            webView.loadData(html, "text/html", "UTF-8");

            // The id 1 is only echoed back. The capture waits printDelay more after the content is
            // ready to draw.
            webView.postVisualStateCallback(1L, new WebView.VisualStateCallback() {
                @Override
                public void onComplete(long requestId) {
                    mainHandler.postDelayed(() -> {
                        // Create and return the Bitmap
                        Bitmap bitmap = createBitmapFromWebView(webView);

                        if (bitmap != null) {
                            // destroy webview
                            webView.destroy();
                            // callback
                            bitmapCreatedEvent.accept(bitmap);
                        } else {
                            SFLogger.log(context, "SFBitmapCreator - onComplete", "received null as bitmap");
                        }
                    }, printDelay);
                }
            });
        });
    }

    /**
     * loadData passes the content as a data URL, where a raw '#' would cut it off. Null returns
     * null, and text without '#' is returned unchanged.
     */
    private String escapeHash(String html) {
        if (html == null) return null;
        if (html.indexOf('#') == -1) return html; // gyors kilépés

        // percent-encoded so the data URL keeps it everywhere, tags and style/script included
        return html.replace("#", "%23");
    }



    public Bitmap makeBitmapFromHtmlBlocking(String html, int printerWidth, boolean isTiny) {
        return makeBitmapFromHtmlBlocking(html, printerWidth, true, isTiny);
    }

    /**
     * The render callback runs on the main looper, so waiting here on the main thread would never
     * end; the check below rejects that. The lock allows one render at a time per instance.
     */
    public Bitmap makeBitmapFromHtmlBlocking(String html, int printerWidth, boolean isPrinter, boolean isTiny) {
        // escape '#' characters in the content
        html = escapeHash(html);


        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new RuntimeException("makeBitmapFromHtmlBlocking should never be called from the main thread!");
        }

        // Synchronize to avoid the use of the same variable
        synchronized (this) {
            // use a CountDownLatch to wait for completion in current thread
            CountDownLatch latch = new CountDownLatch(1);
            // use an AtomicReference to transport the image inside the callback
            AtomicReference<Bitmap> bitmapRef = new AtomicReference<>();

            // Async call to create the image from html
            makeBitmapFromHtml(html, printerWidth, isPrinter, isTiny, bitmap -> {
                bitmapRef.set(bitmap);
                latch.countDown();
            });

            // An interrupt ends the wait early, and the returned bitmap may then be null.
            try {
                // blocking wait
                latch.await();
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }

            // return the image from the reference (extracted inside the callback)
            return bitmapRef.get();
        }
    }
}
