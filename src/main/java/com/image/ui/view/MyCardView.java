package com.image.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.cardview.widget.CardView;

/** Card that keeps the design's width to height ratio inside the space it is given. */
public class MyCardView extends CardView {
    public float ratio;
    public float designWidth;
    public float designHeight;

    public MyCardView(Context context) {
        this(context, null);
    }

    public MyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio, float width, float height) {
        this.ratio = ratio;
        this.designWidth = width;
        this.designHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (ratio > 0) {
            int w = MeasureSpec.getSize(widthSpec);
            int h = MeasureSpec.getSize(heightSpec);
            if (h == 0 || w / ratio <= h) {
                h = (int) (w / ratio);
            } else {
                w = (int) (h * ratio);
            }
            widthSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            heightSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
