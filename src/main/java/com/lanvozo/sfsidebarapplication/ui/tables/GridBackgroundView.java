/*
 * Draws a square grid of lines spaced cellSize pixels apart as a view background. onSizeChanged
 * precomputes every line's endpoints into one float array in the layout Canvas.drawLines expects,
 * four values per line. onDraw just draws that array, so no geometry is recomputed per frame.
 */
package com.lanvozo.sfsidebarapplication.ui.tables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanvozo.sfsidebarapplication.R;

class GridBackgroundView extends View {
    private static final float LINE_WIDTH_DP = 1.6f;

    private final Paint linePaint = new Paint();
    private final int cellSize;
    private final float lineWidth;
    private float[] linePoints = new float[0];

    GridBackgroundView(Context context, int cellSize) {
        super(context);
        // At least 1, so the loops in onSizeChanged always advance.
        this.cellSize = Math.max(1, cellSize);
        // Example: 1.6 dp at density 2 gives 3.2 px, rounded to 3; the floor keeps the stroke at
        // least one pixel wide.
        this.lineWidth = Math.max(1f, Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                LINE_WIDTH_DP,
                context.getResources().getDisplayMetrics()
        )));
        linePaint.setColor(ContextCompat.getColor(context, R.color.grey_800));
        linePaint.setStrokeWidth(lineWidth);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Matches the loop counts below: width 100 with cellSize 40 gives lines at 0, 40 and 80,
        // and 100 / 40 + 1 = 3.
        int verticalLineCount = width / cellSize + 1;
        int horizontalLineCount = height / cellSize + 1;
        float[] points = new float[(verticalLineCount + horizontalLineCount) * 4];
        int lineIndex = 0;

        for (int x = 0; x <= width; x += cellSize) {
            float lineX = clamp(x, width);
            points[lineIndex++] = lineX;
            points[lineIndex++] = 0f;
            points[lineIndex++] = lineX;
            points[lineIndex++] = height;
        }

        for (int y = 0; y <= height; y += cellSize) {
            float lineY = clamp(y, height);
            points[lineIndex++] = 0f;
            points[lineIndex++] = lineY;
            points[lineIndex++] = width;
            points[lineIndex++] = lineY;
        }

        linePoints = points;
        invalidate();
    }

    // Keeps edge lines fully inside the view so they are not half cut off
    private float clamp(int coordinate, int size) {
        // With a 3 px line, x = 0 is drawn at 1.5 and x = width at width - 1.5.
        float halfLineWidth = lineWidth / 2f;
        return Math.min(Math.max(coordinate, halfLineWidth), size - halfLineWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Empty until the first size change, so nothing is drawn before layout.
        if (linePoints.length > 0) {
            canvas.drawLines(linePoints, linePaint);
        }
    }
}
