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
}
