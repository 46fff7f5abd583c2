/*
 * Builds a text label with the given background, wraps it in a PopupWindow and places it beside
 * the anchor at screen coordinates worked out from the measured label and the anchor's location.
 * Each show call makes and returns a new popup, so the caller holds it to close it later. The same
 * margin serves as the label's padding and as the gap to the anchor.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Builds and shows a tooltip next to anchorView. gravity says on which side of the anchor it
 * goes (Gravity.TOP, BOTTOM, LEFT/START, RIGHT/END), margin is the gap to the anchor, style the
 * background drawable and arrowSize the room the arrow of an arrow style takes. Touches outside or
 * inside close it when the matching flag is set; modal keeps touches from the views below.
 */
public final class TooltipBuilder {
    public final View anchorView;
    public final int kind;
    public boolean dismissOnOutsideTouch;
    public boolean dismissOnInsideTouch;
    public boolean modal;
    public float arrowSize;
    public int gravity;
    public float margin;
    public float textSize;
    public Drawable style;
    public CharSequence text;
    public PopupWindow.OnDismissListener listener;

    public TooltipBuilder(View anchorView, int kind) {
        this.anchorView = anchorView;
        this.kind = kind;
    }

    public PopupWindow show() {
        TextView textView = new TextView(anchorView.getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        if (textSize > 0) {
            // Text size is taken in pixels; zero or less keeps the TextView's default.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        int pad = (int) margin;
        int arrow = (int) arrowSize;
        // An arrow style gets the arrow size, and the label gets that much more padding on the
        // arrow's side so the text stays clear of it: margin 16 and arrow 20 on side 0 give a top
        // padding of 36.
        if (style instanceof TooltipArrowStyle) {
            ((TooltipArrowStyle) style).arrowSize = arrowSize;
            if (((TooltipArrowStyle) style).side == 0) {
                textView.setPadding(pad, pad + arrow, pad, pad);
            } else {
                textView.setPadding(pad + arrow, pad, pad, pad);
            }
        } else {
            textView.setPadding(pad, pad, pad, pad);
        }
        textView.setBackground(style);
        // modal is passed as the popup's focusable flag.
        final PopupWindow popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, modal);
        popup.setOutsideTouchable(dismissOnOutsideTouch);
        if (dismissOnInsideTouch) {
            textView.setOnClickListener(v -> popup.dismiss());
        }
        popup.setOnDismissListener(listener);
        // Measured before showing so its width and height can place it.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = textView.getMeasuredWidth();
        int height = textView.getMeasuredHeight();
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int x;
        int y;
        // Resolves START and END to LEFT or RIGHT by the anchor's layout direction.
        int side = Gravity.getAbsoluteGravity(gravity, anchorView.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        // Vertical gravity is checked first, so TOP combined with a horizontal side still goes
        // above.
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            x = location[0] + (anchorView.getWidth() - width) / 2;
            // Above, centred: anchor at y 500 and a 60 px label with margin 10 give y = 430.
            y = location[1] - height - pad;
        } else if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            x = location[0] + (anchorView.getWidth() - width) / 2;
            y = location[1] + anchorView.getHeight() + pad;
        } else if (side == Gravity.LEFT) {
            x = location[0] - width - pad;
            y = location[1] + (anchorView.getHeight() - height) / 2;
        } else {
            x = location[0] + anchorView.getWidth() + pad;
            y = location[1] + (anchorView.getHeight() - height) / 2;
        }
        // Only the top and left edges are clamped to 0; a position past the right or bottom is
        // passed as is.
        popup.showAtLocation(anchorView, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
        return popup;
    }
}
