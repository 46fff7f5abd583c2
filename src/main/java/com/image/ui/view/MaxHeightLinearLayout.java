package com.image.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** LinearLayout of a list cell whose width the list sets from the screen width. */
public class MaxHeightLinearLayout extends LinearLayout {
    public MaxHeightLinearLayout(Context context) {
        super(context);
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyWidth(Activity activity, int width) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && activity != null && !activity.isFinishing()) {
            lp.width = width;
            setLayoutParams(lp);
        }
    }
}
