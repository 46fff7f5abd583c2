package com.image.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.fragment.app.Fragment;

/** The editor's design card: keeps the ratio and redraws its host screen's view when resized. */
public class MyCardViewNew extends MyCardView {
    public Fragment host;

    public MyCardViewNew(Context context) {
        this(context, null);
    }

    public MyCardViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRestartActivity(Fragment host) {
        this.host = host;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (host != null && host.getView() != null) {
            host.getView().invalidate();
        }
    }
}
