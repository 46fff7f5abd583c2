package com.video.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.FlipSide;

/**
 * A card with two faces: the last child is the front, the child before it the back. startFlip
 * turns the card about its vertical axis, showing the other face half way through.
 */
public class EasyFlipView extends FrameLayout {
    public FlipSide flipState = FlipSide.FRONT_SIDE;
    public int flipDuration = 400;

    public EasyFlipView(Context context) {
        super(context);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showFaces();
    }

    public View frontView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    public View backView() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 2) : null;
    }

    public void showFaces() {
        View front = frontView();
        View back = backView();
        if (front != null) {
            front.setVisibility(flipState == FlipSide.FRONT_SIDE ? VISIBLE : INVISIBLE);
        }
        if (back != null) {
            back.setVisibility(flipState == FlipSide.BACK_SIDE ? VISIBLE : INVISIBLE);
        }
    }

    public void setCurentFlipState(FlipSide side) {
        flipState = side;
        showFaces();
    }

    public FlipSide getCurrentFlipState() {
        return flipState;
    }

    public void setFlipDuration(int duration) {
        flipDuration = duration;
    }

    /** Turns the card over: the first half turns the shown face away, the second brings the other in. */
    public void startFlip() {
        final float direction = flipState == FlipSide.FRONT_SIDE ? 1f : -1f;
        ObjectAnimator away = ObjectAnimator.ofFloat(this, View.ROTATION_Y, 0f, 90f * direction);
        away.setDuration(flipDuration / 2);
        away.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                flipState = flipState == FlipSide.FRONT_SIDE ? FlipSide.BACK_SIDE : FlipSide.FRONT_SIDE;
                showFaces();
                ObjectAnimator in = ObjectAnimator.ofFloat(EasyFlipView.this, View.ROTATION_Y, -90f * direction, 0f);
                in.setDuration(flipDuration / 2);
                in.start();
            }
        });
        away.start();
    }
}
