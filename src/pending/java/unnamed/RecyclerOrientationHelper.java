/*
 * Answers axis questions for a layoutManager along one axis chosen by orientation. The value 0
 * maps start, end, size, padding, mode and offsets to the horizontal axis, and any other value
 * maps them to the vertical axis. The measurement methods add the margins from the view's j layout
 * params to decorated sizes. getChildStart and getChildEnd read a transformed bounding box into
 * the shared tmpRect. getOtherMode and getDecoratedMeasurementOther swap axes, so callers get the
 * cross direction without branching.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class RecyclerOrientationHelper extends BaseOrientationHelper {
    /**
     * 0 selects horizontal; any other value, not only 1, selects vertical.
     */
    public final int orientation;

    public RecyclerOrientationHelper(androidx.recyclerview.widget.i layoutManager, int i) {
        super(layoutManager);
        this.orientation = i;
    }

    @Override
    public final int getStartPadding() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getPaddingLeft();
            default:
                return this.layoutManager.getPaddingTop();
        }
    }

    /**
     * Width minus left and right padding; for example, width 1080 with padding 16 and 24 gives
     * 1040.
     */
    @Override
    public final int getTotalSpaceNoPadding() {
        switch (this.orientation) {
            case 0: {
                androidx.recyclerview.widget.i layoutManager = this.layoutManager;
                return (layoutManager.getWidth() - layoutManager.getPaddingLeft()) - layoutManager.getPaddingRight();
            }
            default: {
                androidx.recyclerview.widget.i layoutManager = this.layoutManager;
                return (layoutManager.getHeight() - layoutManager.getPaddingTop()) - layoutManager.getPaddingBottom();
            }
        }
    }

    /**
     * Decorated start minus the leading margin, so a view whose decorated left is 40 with a
     * leftMargin of 8 starts at 32.
     */
    @Override
    public final int getDecoratedStart(View view) {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getDecoratedLeft(view) - ((androidx.recyclerview.widget.j) view.getLayoutParams()).leftMargin;
            default:
                return this.layoutManager.getDecoratedTop(view) - ((androidx.recyclerview.widget.j) view.getLayoutParams()).topMargin;
        }
    }

    /**
     * Mirrors getDecoratedStart: the decorated right or bottom plus the trailing margin.
     */
    @Override
    public final int getDecoratedEnd(View view) {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getDecoratedRight(view) + ((androidx.recyclerview.widget.j) view.getLayoutParams()).rightMargin;
            default:
                return this.layoutManager.getDecoratedBottom(view) + ((androidx.recyclerview.widget.j) view.getLayoutParams()).bottomMargin;
        }
    }

    @Override
    public final int getTotalSpace() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getWidth();
            default:
                return this.layoutManager.getHeight();
        }
    }

    /**
     * The coordinate where content ends, for example height 1920 minus bottom padding 48 gives
     * 1872; unlike getTotalSpaceNoPadding, it keeps the start padding.
     */
    @Override
    public final int getEndAfterPadding() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getWidth() - this.layoutManager.getPaddingRight();
            default:
                return this.layoutManager.getHeight() - this.layoutManager.getPaddingBottom();
        }
    }

    @Override
    public final int getEndPadding() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getPaddingRight();
            default:
                return this.layoutManager.getPaddingBottom();
        }
    }

    /**
     * Size along the axis including decorations and both margins; a decorated measured width of
     * 200 with margins 8 and 12 gives 220.
     */
    @Override
    public final int getDecoratedMeasurement(View view) {
        switch (this.orientation) {
            case 0: {
                androidx.recyclerview.widget.j params = (androidx.recyclerview.widget.j) view.getLayoutParams();
                return this.layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            }
            default: {
                androidx.recyclerview.widget.j params = (androidx.recyclerview.widget.j) view.getLayoutParams();
                return this.layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            }
        }
    }

    /**
     * Computes the same sum on the cross axis, so horizontal orientation measures height here.
     */
    @Override
    public final int getDecoratedMeasurementOther(View view) {
        switch (this.orientation) {
            case 0: {
                androidx.recyclerview.widget.j params = (androidx.recyclerview.widget.j) view.getLayoutParams();
                return this.layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            }
            default: {
                androidx.recyclerview.widget.j params = (androidx.recyclerview.widget.j) view.getLayoutParams();
                return this.layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            }
        }
    }

    /**
     * Returns the layoutManager's width mode or height mode for the main axis; getOtherMode
     * returns the other one.
     */
    @Override
    public final int getMode() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getWidthMode();
            default:
                return this.layoutManager.getHeightMode();
        }
    }

    @Override
    public final int getOtherMode() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getHeightMode();
            default:
                return this.layoutManager.getWidthMode();
        }
    }

    /**
     * Moves the children by i along the chosen axis through the layoutManager's horizontal or
     * vertical offset call.
     */
    @Override
    public final void offsetChildren(int i) {
        switch (this.orientation) {
            case 0:
                this.layoutManager.offsetChildrenHorizontal(i);
                return;
            default:
                this.layoutManager.offsetChildrenVertical(i);
                return;
        }
    }

    /**
     * tmpRect is overwritten on each call, so its contents hold only until the next getChildStart
     * or getChildEnd; the returned int is copied out before then.
     */
    @Override
    public final int getChildStart(View view) {
        switch (this.orientation) {
            case 0: {
                androidx.recyclerview.widget.i layoutManager = this.layoutManager;
                Rect rect = this.tmpRect;
                layoutManager.getTransformedBoundingBox(view, true, rect);
                return rect.left;
            }
            default: {
                androidx.recyclerview.widget.i layoutManager = this.layoutManager;
                Rect rect = this.tmpRect;
                layoutManager.getTransformedBoundingBox(view, true, rect);
                return rect.top;
            }
        }
    }

    /**
     * Reads the same transformed box as getChildStart and returns its right or bottom edge
     * instead.
     */
    @Override
    public final int getChildEnd(View view) {
        switch (this.orientation) {
            case 0: {
                androidx.recyclerview.widget.i layoutManager = this.layoutManager;
                Rect rect = this.tmpRect;
                layoutManager.getTransformedBoundingBox(view, true, rect);
                return rect.right;
            }
            default: {
                androidx.recyclerview.widget.i layoutManager = this.layoutManager;
                Rect rect = this.tmpRect;
                layoutManager.getTransformedBoundingBox(view, true, rect);
                return rect.bottom;
            }
        }
    }
}
