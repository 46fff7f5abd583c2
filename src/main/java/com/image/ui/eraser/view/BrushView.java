package com.image.ui.eraser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay of the eraser screen that shows where the tool acts: a circle of the brush size offset
 * above the finger (eraser and restore), a cross-hair (magic wand), or the lasso outline drawn so
 * far. Mode 0 (zoom) draws nothing. EraserFragment sets the fields and calls invalidate.
 */
public class BrushView extends View {
    public int mode = 1;
    public float centerX;
    public float centerY;
    public float radius = 30f;
    public int offset;
    public final Path lassoPath = new Path();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushView(Context context) {
        this(context, null);
    }

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3f);
        strokePaint.setColor(Color.RED);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.argb(90, 255, 0, 0));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mode == 0) {
            return;
        }
        float y = centerY - offset;
        if (offset != 0) {
            // The finger sits offset pixels below the point the tool acts on.
            canvas.drawCircle(centerX, centerY, 12f, fillPaint);
            canvas.drawLine(centerX, centerY, centerX, y, strokePaint);
        }
        if (mode == 1) {
            canvas.drawCircle(centerX, y, radius, fillPaint);
            canvas.drawCircle(centerX, y, radius, strokePaint);
        } else if (mode == 2) {
            canvas.drawCircle(centerX, y, 20f, strokePaint);
            canvas.drawLine(centerX - 30f, y, centerX + 30f, y, strokePaint);
            canvas.drawLine(centerX, y - 30f, centerX, y + 30f, strokePaint);
        } else if (mode == 3) {
            canvas.drawPath(lassoPath, strokePaint);
            canvas.drawCircle(centerX, y, 8f, fillPaint);
        }
    }
}
