/*
 * Touch x and stored values are related linearly through the view's width, so the same two private
 * conversions serve drawing and dragging: onDraw turns selectedMin and selectedMax into pixels,
 * and onTouchEvent turns a finger's x back into milliseconds and passes it through the two
 * clamping setters. Those setters are what keep the gap of at least minCutTime, and they read
 * minCutTime at the moment they run, so the cut time has to be set before values are set; changing
 * it later does not re-clamp the current selection.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Trim range bar: a selection from selectedMin to selectedMax (milliseconds) within 0..maxValue,
 * never shorter than min_cut_time. A finger drags the nearer end; with notifyWhileDragging the
 * listener hears every move, else only the release.
 */
public class VideoRangeSeekBar extends View {
    public interface OnRangeChangedListener {
        void onRangeChanged(VideoRangeSeekBar bar, long minValue, long maxValue);
    }

    public final long maxValue;
    public long selectedMin;
    public long selectedMax;
    public long minCutTime;
    public boolean notifyWhileDragging;
    public OnRangeChangedListener listener;
    private boolean draggingMin;
    private final Paint rangePaint = new Paint();
    private final Paint shadePaint = new Paint();

    public VideoRangeSeekBar(Context context, long maxValue) {
        super(context);
        // Floored at 1 so the divisions in toX and toValue never divide by zero; a 0 ms video
        // becomes a 1 ms range.
        this.maxValue = Math.max(1L, maxValue);
        this.selectedMax = this.maxValue;
        rangePaint.setColor(Color.WHITE);
        rangePaint.setStyle(Paint.Style.STROKE);
        rangePaint.setStrokeWidth(6f);
        shadePaint.setColor(Color.argb(150, 0, 0, 0));
    }

    public void setSelectedMinValue(Long value) {
        // Clamps into 0..selectedMax - minCutTime: with selectedMax 10000 and minCutTime 3000, a
        // value of 8000 becomes 7000. If minCutTime exceeds selectedMax the bound goes negative
        // and the outer max pins the result to 0. A null Long throws on unboxing.
        selectedMin = Math.max(0L, Math.min(value, selectedMax - minCutTime));
        invalidate();
    }

    public void setSelectedMaxValue(Long value) {
        // With selectedMin 2000 and minCutTime 3000, a value of 4000 is raised to 5000; maxValue
        // then wins, so close to the end the gap can end up shorter than minCutTime.
        selectedMax = Math.min(maxValue, Math.max(value, selectedMin + minCutTime));
        invalidate();
    }

    public Long getSelectedMinValue() {
        return selectedMin;
    }

    public Long getSelectedMaxValue() {
        return selectedMax;
    }

    public void setMin_cut_time(long minCutTime) {
        this.minCutTime = minCutTime;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    /**
     * Width 500 px, maxValue 10000, value 2500 gives x 125.
     */
    private float toX(long value) {
        return getWidth() * (float) value / maxValue;
    }

    private long toValue(float x) {
        // x is clamped to the view, so a drag past either edge pins to 0 or maxValue; width is
        // floored at 1, so before layout (width 0) every touch maps to 0. Example: x 125 on 500 px
        // with maxValue 10000 gives 2500.
        return (long) (Math.max(0f, Math.min(x, getWidth())) / Math.max(1, getWidth()) * maxValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = toX(selectedMin);
        float right = toX(selectedMax);
        canvas.drawRect(0, 0, left, getHeight(), shadePaint);
        canvas.drawRect(right, 0, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(left, 0, right, getHeight(), rangePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        long value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A tie goes to the start: with 2000..8000, a touch at 5000 drags the start and
                // one at 6000 drags the end.
                draggingMin = Math.abs(value - selectedMin) <= Math.abs(value - selectedMax);
                // fall through: the press already moves the nearer end
            case MotionEvent.ACTION_MOVE:
                if (draggingMin) {
                    setSelectedMinValue(value);
                } else {
                    setSelectedMaxValue(value);
                }
                if (notifyWhileDragging && listener != null) {
                    listener.onRangeChanged(this, selectedMin, selectedMax);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release and cancel always report the final range, so with notifyWhileDragging on
                // the listener hears the last value twice.
                if (listener != null) {
                    listener.onRangeChanged(this, selectedMin, selectedMax);
                }
                return true;
            // Every action is consumed so the view keeps receiving the whole gesture.
            default:
                return true;
        }
    }
}
