/*
 * Draws a PIN keypad on a white canvas and turns touches into key codes. onMeasure caches the view
 * size and sizes the paints from its height. keyAt maps a touch point to a code using
 * quarter-width columns and quarter-height rows. onDraw paints the highlight for selectedKey, the
 * grid, the labels from keyLabels and the coloured action keys. A touch-down stores the code in
 * selectedKey and repaints; the matching touch-up sends that code to the handler in a message.
 */
package com.fentavel.sdk.pin.pinpad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

class PinPadKeyBoard extends View {
    public OnKeyBoardClickLitener listener;
    /**
     * Read at indices 0 to 9 in onDraw, so the array needs at least ten entries; each byte is
     * drawn as its decimal value, e.g. byte 7 as "7".
     */
    byte[] keyLabels;
    /**
     * Starting code before any touch; it lies outside 0 to 9, so onDraw highlights nothing.
     */
    private static final int NO_KEY = -2;
    private Paint textPaint = new Paint();
    private Paint linePaint = new Paint();
    private Paint blackPaint = new Paint();
    private Paint whitePaint = new Paint();
    private Paint buttonTextPaint = new Paint();
    private int width = 0;
    private int height = 0;
    int selectedKey = NO_KEY;
    /**
     * One-pixel inset that keeps fills off the grid lines; in several expressions it is added and
     * subtracted, so there it cancels out.
     */
    private static final int INITIAL_STROKE = 1;



    /**
     * Receives a message with what 1 and the touched code in arg1 on each touch-up.
     */
    Handler handler = new KeyBoardHandler(this);

    /**
     * Columns and rows are quarters of the view. The first three columns of the first three rows
     * give 0 to 8, left to right and top to bottom. The bottom row gives 10 in column 0 and 9
     * across columns 1 and 2. The right column gives -1 in its upper half and 11 in its lower
     * half, and a point outside the view gives -4. For a 400 by 400 view, (150, 250) lies in
     * column 1, row 2, giving 3*2+1 = 7.
     */
    private int keyAt(float x, float y) {
        if (x >= width * 0 && x < width * 0.25F && y >= height * 0 && y < height * 0.25F) {
            return 0;
        } else if (x >= width * 0.25F && x < width * 0.5F && y >= height * 0 && y < height * 0.25F) {
            return 1;
        } else if (x >= width * 0.5F && x < width * 0.75F && y >= height * 0 && y < height * 0.25F) {
            return 2;
        } else if (x >= width * 0 && x < width * 0.25F && y >= height * 0.25F && y < height * 0.5F) {
            return 3;
        } else if (x >= width * 0.25F && x < width * 0.5F && y >= height * 0.25F && y < height * 0.5F) {
            return 4;
        } else if (x >= width * 0.5F && x < width * 0.75F && y >= height * 0.25F && y < height * 0.5F) {
            return 5;
        } else if (x >= width * 0 && x < width * 0.25F && y >= height * 0.5F && y < height * 0.75F) {
            return 6;
        } else if (x >= width * 0.25F && x < width * 0.5F && y >= height * 0.5F && y < height * 0.75F) {
            return 7;
        } else if (x >= width * 0.5F && x < width * 0.75F && y >= height * 0.5F && y < height * 0.75F) {
            return 8;
        } else if (x >= width * 0.25F && x < width * 0.75F && y >= height * 0.75F && y < height) {
            return 9;
        } else if (x >= width * 0 && x < width * 0.25F && y >= height * 0.75F && y < height) {
            return 10;
        } else if (x >= width * 0.75F && x < width && y >= height * 0.5F && y < height) {
            return 11;
        } else if (x >= width * 0.75F && x < width && y >= height * 0 && y < height * 0.5F) {
            return -1;
        }
        return -4;
    }


    /**
     * keyLabels stays unset with this constructor; onDraw reads it, so it must be assigned before
     * drawing.
     */
    protected PinPadKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected PinPadKeyBoard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected PinPadKeyBoard(Context context, byte[] keyLabels) {
        super(context);
        this.keyLabels = keyLabels;
    }

    protected void setListener(OnKeyBoardClickLitener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        linePaint.setColor(Color.parseColor("#d2d6db"));
        // Fills the pressed cell in light grey before the grid is drawn over it; key k uses column
        // k%3 and row k/3, e.g. key 5 on a 400 by 400 view fills from (201, 101) to (300, 200).
        if (selectedKey < 9 && selectedKey >= 0) {
            canvas.drawRect((float) width * ((selectedKey + INITIAL_STROKE - INITIAL_STROKE) % 3) / 4 + INITIAL_STROKE, (float) height * ((selectedKey + INITIAL_STROKE - INITIAL_STROKE)
                            / 3) / 4 + INITIAL_STROKE, (float) width * ((selectedKey + INITIAL_STROKE - INITIAL_STROKE) % 3 + INITIAL_STROKE) / 4,
                    (float) height * ((selectedKey + INITIAL_STROKE - INITIAL_STROKE) / 3 + INITIAL_STROKE) / 4, linePaint);
        } else if (selectedKey == 9) {
            // This fill starts at x 0, so it also covers the cancel cell, which the red rectangle
            // drawn later paints over.
            canvas.drawRect(0 * width, (float) height * 3 / 4 + INITIAL_STROKE, (float) width * 3 / 4, height, linePaint);
        }

        linePaint.setColor(Color.parseColor("#8c8c8c"));
        // Right and bottom borders sit one pixel in so they are not clipped at the view edge.
        canvas.drawLine(width - INITIAL_STROKE, 0, width - INITIAL_STROKE, height, linePaint);
        canvas.drawLine(0, height - INITIAL_STROKE, width, height - INITIAL_STROKE, linePaint);

        for (int i = 0; i < 9; i++) {
            if (i < 4) {
                // The line at half width stops at three quarters height because key 9 spans
                // columns 1 and 2 of the bottom row.
                canvas.drawLine(width * i / 4, 0, width * i / 4, i == 2 ? height * 3 / 4 : height, linePaint);
            }

            if (i < 4) {
                // Lines at one and three quarters height stop at three quarters width, so the
                // right column is split only by the full-width line at half height.
                canvas.drawLine(0, i == 1 || i == 3 ? height * i / 4 : height * i / 4, i == 1 || i == 3 ? width * 3 / 4 : width, height * i / 4, linePaint);
            }

            // The x term reduces to width*(2*(i%3)+1)/8, the cell centre, shifted left by
            // width/48; y is the row centre plus height/24 because text is drawn from its
            // baseline.
            canvas.drawText(String.valueOf(keyLabels[i]), ((float) width * ((i % 3 - INITIAL_STROKE) * 2 + 3) / 8) - width * INITIAL_STROKE / 48, ((float) height * (i / 3 * 2 + INITIAL_STROKE)) / 8 + height / 24, textPaint);
        }

        canvas.drawText(String.valueOf(keyLabels[9]), width / 2 - width * INITIAL_STROKE / 64, height * 7 / 8 + height / 24, textPaint);

        // Red cell for code 10, drawn after the highlight so it stays red.
        linePaint.setColor(Color.parseColor("#FF0000"));
        canvas.drawRect(INITIAL_STROKE, height * 3 / 4 + INITIAL_STROKE, width / 4, height - INITIAL_STROKE, linePaint);

        // Yellow upper half of the right column (code -1), which carries the white outline drawn
        // below.
        linePaint.setColor(Color.parseColor("#FFCC33"));
        canvas.drawRect(width * 3 / 4 + INITIAL_STROKE, INITIAL_STROKE, width - INITIAL_STROKE, height / 2 - INITIAL_STROKE, linePaint);

        // Blue lower half of the right column (code 11), where the confirm label goes.
        linePaint.setColor(Color.parseColor("#0066FF"));
        canvas.drawRect(width * 3 / 4 + INITIAL_STROKE, height / 2 + INITIAL_STROKE, width - INITIAL_STROKE, height - INITIAL_STROKE, linePaint);

        // Chinese labels are chosen when the default locale string contains the Chinese language
        // code, as in zh_CN.
        String language = Locale.getDefault().toString();
        if (language.contains(Locale.CHINESE.getLanguage())) {
            canvas.drawText("确认", width * 13 / 16 + 5, height * 13 / 16 - height * INITIAL_STROKE / 24, buttonTextPaint);
            canvas.drawText("取消", width * INITIAL_STROKE / 16, height * 7 / 8 + height / 24, buttonTextPaint);
        } else {
            // The English labels use height/13, then the size is reset to the height/11 from
            // onMeasure so later frames and the Chinese branch keep it.
            buttonTextPaint.setTextSize(height / 13);
            canvas.drawText("CONFIRM", width * 13 / 16 - width * INITIAL_STROKE / 24, height * 13 / 16 - height * INITIAL_STROKE / 24, buttonTextPaint);
            canvas.drawText("CANCEL", width * INITIAL_STROKE / 16 - width * INITIAL_STROKE / 24, height * 7 / 8 + height / 24, buttonTextPaint);
            buttonTextPaint.setTextSize(height / 11);
        }


        // White lines outline a shape pointed on the left with a cross inside, placed in the
        // yellow key; each point is a fraction of width or height, so it scales with the view.
        canvas.drawLine(width * 54f / 63, height * 2 / 8, width * .8809524f, height * 0.21527778f, whitePaint);
        canvas.drawLine(width * .8809524f, height * 0.21527778f, width * 0.92857146f, height * 0.21527778f, whitePaint);

        canvas.drawLine(width * 54f / 63, height * 2 / 8, width * .8809524f, height * 0.2847222f, whitePaint);
        canvas.drawLine(width * .8809524f, height * 0.2847222f, width * 0.92857146f, height * 0.2847222f, whitePaint);

        canvas.drawLine(width * 0.92857146f, height * 0.21527778f, width * 0.92857146f, height * 0.2847222f, whitePaint);

        canvas.drawLine(width * 0.8928572f, height * 0.21527778f + width * 1f / 84, width * 0.9166667f, height * 0.2847222f - width * 1f / 84, whitePaint);
        canvas.drawLine(width * 0.8928572f, height * 0.2847222f - width * 1f / 84, width * 0.9166667f, height * 0.21527778f + width * 1f / 84, whitePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // width and height are cached for onDraw and keyAt; text sizes follow height, e.g. height
        // 360 gives digits of size 40 and button text of size 32.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.width = getMeasuredWidth();
        this.height = getMeasuredHeight();

        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(height / 9);
        textPaint.setAntiAlias(true);

        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(0.6f);
        linePaint.setStyle(Paint.Style.FILL);

        blackPaint.setStrokeWidth(4);
        blackPaint.setColor(Color.BLACK);
        blackPaint.setStyle(Paint.Style.FILL);
        blackPaint.setAntiAlias(true);

        whitePaint.setStrokeWidth(2);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setAntiAlias(true);

        buttonTextPaint.setColor(Color.WHITE);
        buttonTextPaint.setTextSize(height / 11);
        buttonTextPaint.setAntiAlias(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Message msg;
        switch (event.getAction()) {
            // Returning true on touch-down keeps the gesture, so the later touch-up reaches this
            // view.
            case MotionEvent.ACTION_DOWN:
                selectedKey = keyAt(event.getX(), event.getY());
                postInvalidate();
                return true;
            case MotionEvent.ACTION_UP:

                // Touch-up reports the code stored at touch-down, not where the finger lifts;
                // selectedKey is not cleared, so the highlight stays until the next touch-down.
                msg = new Message();
                msg.what = 1;
                msg.arg1 = selectedKey;

                handler.sendMessage(msg);
                return true;
            // Other actions, such as moves, go to the default View handling.
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Callback that takes a key code.
     */
    protected interface OnKeyBoardClickLitener {
        /**
         * 输入以后返回的数字
         */
        void getNumber(int number);
    }
}
