package com.image.ui.view.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import androidx.appcompat.widget.AppCompatImageButton;
import unnamed.ViewGestureListener;

/** Round share button that shrinks while pressed; its gestures go through ViewGestureListener. */
public class FloatingActionButton extends AppCompatImageButton {
    public final GestureDetector gestureDetector;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ViewGestureListener(this, 0));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            onActionUp();
        }
        return super.onTouchEvent(e);
    }

    public void onActionDown() {
        setPressed(true);
        animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
    }

    public void onActionUp() {
        setPressed(false);
        animate().scaleX(1f).scaleY(1f).setDuration(100).start();
    }
}
