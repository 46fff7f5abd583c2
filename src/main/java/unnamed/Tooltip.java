/*
 * Shows one line of text in a bubble-shaped, non-focusable PopupWindow placed against an anchor
 * view. show builds the label and popup, and keeps the popup in a field; dismiss, the tap on the
 * label and the timed close all act on that field. Each show makes a new popup, so only the last
 * one shown can be dismissed through this object.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short message in a bubble next to an anchor view: gravity 80 (Gravity.BOTTOM) puts it below the
 * anchor, 48 (TOP) above, offsetDp away from it. With autoDismiss it goes away by itself after a
 * few seconds; a tap closes it too. dismissListener hears when it has gone.
 */
public class Tooltip {
    public static final long AUTO_DISMISS_MS = 3000L;
    public final View anchor;
    public final int style;
    public String text;
    public boolean autoDismiss;
    public boolean showShadow = true;
    public float offsetDp;
    public int gravity = Gravity.BOTTOM;
    public PopupWindow.OnDismissListener dismissListener;
    public PopupWindow popup;

    public Tooltip(View anchor, int style) {
        this.anchor = anchor;
        this.style = style;
    }

    public void show() {
        // A view with no window token is not attached to a window, and a popup cannot be shown
        // against it.
        if (anchor == null || anchor.getWindowToken() == null || text == null) {
            return;
        }
        TextView label = new TextView(anchor.getContext());
        label.setText(text);
        label.setTextColor(Color.WHITE);
        // 10 dp at the sides and half that above and below.
        int pad = dp(10);
        label.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(0xE6333333);
        bubble.setCornerRadius(dp(6));
        label.setBackground(bubble);
        popup = new PopupWindow(label, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setOutsideTouchable(true);
        popup.setElevation(showShadow ? dp(4) : 0);
        popup.setOnDismissListener(dismissListener);
        label.setOnClickListener(v -> dismiss());
        // Measured with no limits so its size is known before it is placed.
        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int offset = dp(offsetDp);
        // Centres the label under the anchor: a 200 px anchor and a 120 px label give x = 40.
        int x = (anchor.getWidth() - label.getMeasuredWidth()) / 2;
        // showAsDropDown puts the popup below the anchor's bottom edge; for TOP it is moved up by
        // the anchor's and label's heights plus the gap, e.g. 100 + 40 + 8 = -148, leaving the
        // label's bottom 8 px above the anchor.
        int y = gravity == Gravity.TOP ? -(anchor.getHeight() + label.getMeasuredHeight() + offset) : offset;
        popup.showAsDropDown(anchor, x, y);
        if (autoDismiss) {
            // dismiss checks isShowing, so running it after a tap has already closed the popup
            // does nothing.
            new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, AUTO_DISMISS_MS);
        }
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public int dp(float value) {
        // Converts by the anchor's screen density and truncates: 10 dp at density 2.75 is 27 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, anchor.getResources().getDisplayMetrics());
    }
}
