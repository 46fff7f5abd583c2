// Stand-in for com.jaygoo.widget.RangeSeekBar of the jaygoo RangeSeekBar library (not served): a single-thumb seek bar.
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/** The background panels use it as a plain slider set from a float value (0..max). */
public class RangeSeekBar extends AppCompatSeekBar {

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float value) {
        setProgress(Math.round(value));
    }

    /** Reported when the user lets go of the thumb. */
    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view);
    }

    /** State of a thumb; b is its current value. */
    public static final class SeekBarState {
        public float b;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) { }
            @Override public void onStartTrackingTouch(android.widget.SeekBar seekBar) { }
            @Override public void onStopTrackingTouch(android.widget.SeekBar seekBar) { listener.onRangeChanged(RangeSeekBar.this); }
        });
    }

    /** One state per thumb (this bar has a single thumb). */
    public SeekBarState[] getRangeSeekBarState() {
        SeekBarState state = new SeekBarState();
        state.b = getProgress();
        return new SeekBarState[] {state};
    }
}
