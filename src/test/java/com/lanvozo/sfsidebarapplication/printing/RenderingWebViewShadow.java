package com.lanvozo.sfsidebarapplication.printing;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Test shadow: Robolectric's WebView renders nothing, so this one lays out the loaded HTML's text,
 * one line per block, in black on white, and reports the page as ready to draw. The app's bitmap
 * makers (SFBitmapCreator, MainActivity's hidden WebView) then draw it as they would a real page.
 */
@Implements(WebView.class)
public class RenderingWebViewShadow extends ShadowWebView {
    private static final int LINE = 32;

    @RealObject private WebView real;

    private String[] lines() {
        String html = getLastLoadDataWithBaseURL() != null ? getLastLoadDataWithBaseURL().data
                : getLastLoadData() != null ? getLastLoadData().data : "";
        return html.replaceAll("(?i)<br\\s*/?>|</(p|div|h\\d|tr|li)>", "\n").replaceAll("<[^>]*>", "")
                .trim().split("\n+");
    }

    private void drawText(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(LINE - 6);
        String[] lines = lines();
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 0, (i + 1) * LINE - 6, paint);
        }
    }

    @Implementation
    protected int getContentHeight() {
        return lines().length * LINE + 1;
    }

    @Implementation
    protected void onMeasure(int widthSpec, int heightSpec) {
        ReflectionHelpers.callInstanceMethod(View.class, real, "setMeasuredDimension",
                ReflectionHelpers.ClassParameter.from(int.class, View.MeasureSpec.getSize(widthSpec)),
                ReflectionHelpers.ClassParameter.from(int.class, getContentHeight()));
    }

    /** WebView hands its frame to the provider, which Robolectric leaves empty; View's own keeps it. */
    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(ViewReflector.class, real).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface ViewReflector {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }

    @Implementation
    protected void onDraw(Canvas canvas) {
        drawText(canvas);
    }

    @Implementation
    protected Picture capturePicture() {
        Picture picture = new Picture();
        drawText(picture.beginRecording(real.getWidth(), getContentHeight()));
        picture.endRecording();
        return picture;
    }

    @Implementation
    protected void postVisualStateCallback(long requestId, WebView.VisualStateCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(requestId));
    }
}
