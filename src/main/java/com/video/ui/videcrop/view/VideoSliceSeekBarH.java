/*
 * Maps values linearly onto the padded width through toX and toValue. On ACTION_DOWN the thumb
 * nearest the touch is chosen, and that choice holds for the following MOVE events. Each touch
 * goes through setSlice, which clamps the values and notifies listener. setMaxValue resets the
 * slice to the full range without notifying anyone, and setPosition only redraws.
 */
package com.video.ui.videcrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar with a selected slice between two thumbs and a play position. Values run from
 * 0 to maxValue; a finger drags the thumb nearest to it, and the slice never gets shorter than
 * minGap. listener hears every change of the slice.
 */
public class VideoSliceSeekBarH extends View {
    public interface SeekBarChangeListener {
        void onSliceChanged(long leftValue, long rightValue);
    }

    public long maxValue = 100;
    public long leftValue = 0;
    public long rightValue = 100;
    public long position = 0;
    /**
     * Smallest allowed distance between rightValue and leftValue, in the same units as maxValue.
     */
    public long minGap = 0;
    public SeekBarChangeListener listener;
    private final Paint barPaint = new Paint();
    private final Paint slicePaint = new Paint();
    private final Paint thumbPaint = new Paint();
    /**
     * Set once on ACTION_DOWN so the dragged thumb cannot switch in the middle of a gesture.
     */
    private boolean draggingLeft;

    public VideoSliceSeekBarH(Context context) {
        this(context, null);
    }

    public VideoSliceSeekBarH(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.GRAY);
        slicePaint.setColor(Color.WHITE);
        thumbPaint.setColor(Color.YELLOW);
        thumbPaint.setStrokeWidth(6f);
    }

    public void setMaxValue(long maxValue) {
        // Kept at least 1 because toX divides by maxValue.
        this.maxValue = Math.max(1, maxValue);
        leftValue = 0;
        rightValue = this.maxValue;
        invalidate();
    }

    /**
     * Left is clamped to 0..maxValue first, then right is kept at least minGap past it; e.g. with
     * minGap 10, setSlice(20, 25) gives 20..30.
     */
    public void setSlice(long left, long right) {
        leftValue = Math.max(0, Math.min(left, maxValue));
        rightValue = Math.max(leftValue + minGap, Math.min(right, maxValue));
        invalidate();
        if (listener != null) {
            listener.onSliceChanged(leftValue, rightValue);
        }
    }

    public void setPosition(long position) {
        this.position = position;
        invalidate();
    }

    private float toX(long value) {
        // Example: width 300 with 10 px padding on each side leaves 280 px, so value 50 of 100
        // lands at x = 10 + 140 = 150.
        float usable = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + usable * value / maxValue;
    }

    private long toValue(float x) {
        // At least 1 so a view without width does not divide by zero; touches in the padding give
        // values below 0 or above maxValue, which setSlice clamps.
        float usable = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        return Math.round((x - getPaddingLeft()) / usable * maxValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 32 dp tall; resolveSize honours an exact or at-most height from the parent.
        int height = resolveSize((int) (32 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mid = getHeight() / 2f;
        // The bar is 8 px tall, the slice 16 px and the position marker 24 px, all centred on mid.
        canvas.drawRect(getPaddingLeft(), mid - 4, getWidth() - getPaddingRight(), mid + 4, barPaint);
        canvas.drawRect(toX(leftValue), mid - 8, toX(rightValue), mid + 8, slicePaint);
        canvas.drawLine(toX(leftValue), 0, toX(leftValue), getHeight(), thumbPaint);
        canvas.drawLine(toX(rightValue), 0, toX(rightValue), getHeight(), thumbPaint);
        canvas.drawLine(toX(position), mid - 12, toX(position), mid + 12, barPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        long value = toValue(event.getX());
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A tie goes to the left thumb; e.g. with thumbs at 20 and 80, a touch at 50 is 30
            // from each and moves the left one.
            draggingLeft = Math.abs(value - leftValue) <= Math.abs(value - rightValue);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (draggingLeft) {
                // The left thumb stops minGap short of the right one, and the right thumb stays
                // minGap past the left.
                setSlice(Math.min(value, rightValue - minGap), rightValue);
            } else {
                setSlice(leftValue, Math.max(value, leftValue + minGap));
            }
        }
        // Every event is consumed so the whole gesture reaches this view.
        return true;
    }
}
