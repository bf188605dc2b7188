/*
 * Draws an empty white box with a grey one-pixel border at its measured size and holds a listener
 * whose callback takes the entered PIN text as a string. onMeasure caches the size, and each
 * onDraw passes it to drawBorder.
 */
package com.fentavel.sdk.pin.pinpad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

class PinPadLayoutView extends View {
    private Paint borderPaint = new Paint();
    private Paint fillPaint = new Paint();
    protected OnPasswordSixListener listener;
    private int width;
    private int height;
    /**
     * Border width in pixels, also the inset of the outlined rectangle at the right and bottom.
     */
    private int strokeWidth = 1;

    protected PinPadLayoutView(Context context) {
        this(context, null);
    }

    protected PinPadLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected PinPadLayoutView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        fillPaint.setColor(Color.parseColor("#000000"));
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The lines at x = width and y = height lie on the far edge of the view; the rectangle inset
     * by strokeWidth draws a right and bottom edge inside the bounds.
     */
    private void drawBorder(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        borderPaint.setColor(Color.parseColor("#a2a6ab"));
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(0, 0, 0, height, borderPaint);
        canvas.drawLine(width, 0, width, height, borderPaint);
        canvas.drawLine(0, 0, width, 0, borderPaint);
        canvas.drawLine(0, height, width, height, borderPaint);
        canvas.drawRect(0, 0, width - strokeWidth, height - strokeWidth, borderPaint);
    }


    protected void setListener(OnPasswordSixListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBorder(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.width = this.getMeasuredWidth();
        this.height = this.getMeasuredHeight();
    }

    /**
     * Callback carrying the entered PIN text.
     */
    protected interface OnPasswordSixListener {
        void isSix(String pwdtext);
    }
}
