/*
 * Builds a menu popup on first use and keeps it until dismiss clears it, so the next show builds a
 * fresh one from the current anchor, callback, icon flag and gravity. Screens whose smaller real
 * side reaches the cascading-menu minimum width get a CascadingMenuPopup, and others a
 * StandardMenuPopup. showAt can move the popup to a point and set its epicenter before showing it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class MenuPopupHelper {

    public final Context context;
    public final MenuBuilder menu;
    public View anchorView;

    public final PopupDismissListener internalDismissListener;
    public PopupWindow.OnDismissListener dismissListener;
    public final boolean overflowOnly;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public MenuPresenterCallback callback;
    public MenuPopup popup;
    public boolean forceShowIcon;
    public int gravity;

    public MenuPopupHelper(int menuStyleAttr, int menuStyleRes, MenuBuilder menuBuilder, Context context, View anchorView, boolean overflowOnly) {
        // 8388611 is Gravity.START.
        this.gravity = 8388611;
        this.internalDismissListener = new PopupDismissListener(this, 0);
        this.context = context;
        this.menu = menuBuilder;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
        this.popupStyleAttr = menuStyleAttr;
        this.popupStyleRes = menuStyleRes;
    }


    /**
     * Settings changed after the popup exists, such as gravity or forceShowIcon, are not pushed to
     * it and take effect on the next build.
     */
    public final MenuPopup getPopup() {
        if (popup == null) {
            Context context2 = this.context;
            Display defaultDisplay = ((WindowManager) context2.getSystemService("window")).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            // Example: a 1080 by 2340 real display has a smallest side of 1080 px, so it cascades
            // when the dimension resolves to 1080 px or less.
            MenuPopup cascadingMenuPopup = Math.min(point.x, point.y) >= context2.getResources().getDimensionPixelSize(Dimens.abc_cascading_menus_min_smallest_width) ? new CascadingMenuPopup(this.context, this.anchorView, this.popupStyleAttr, this.popupStyleRes, this.overflowOnly) : new StandardMenuPopup(this.popupStyleAttr, this.popupStyleRes, this.menu, this.context, this.anchorView, this.overflowOnly);
            cascadingMenuPopup.addMenu(this.menu);
            cascadingMenuPopup.setOnDismissListener(this.internalDismissListener);
            cascadingMenuPopup.setAnchorView(this.anchorView);
            cascadingMenuPopup.setCallback(this.callback);
            cascadingMenuPopup.setForceShowIcon(this.forceShowIcon);
            cascadingMenuPopup.setGravity(this.gravity);
            this.popup = cascadingMenuPopup;
        }
        return this.popup;
    }


    /**
     * Returns false before the first getPopup call and after dismiss.
     */
    public final boolean isShowing() {
        ShowableMenu showableMenu = this.popup;
        return showableMenu != null && showableMenu.isShowing();
    }


    /**
     * Clears the cached popup without calling its own dismiss, then notifies the external listener
     * if one is set.
     */
    public void dismiss() {
        this.popup = null;
        PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }


    public final void showAt(int x, int y, boolean useOffsets, boolean require2Pane) {
        MenuPopup popup2 = getPopup();
        popup2.setShowTitle(require2Pane);
        if (useOffsets) {
            // Masking with 7 keeps the horizontal gravity after START and END are resolved for the
            // anchor's layout direction; 5 is RIGHT, so a right-aligned popup shifts x left by the
            // anchor width.
            if ((Gravity.getAbsoluteGravity(this.gravity, this.anchorView.getLayoutDirection()) & 7) == 5) {
                x -= this.anchorView.getWidth();
            }
            popup2.setHorizontalOffset(x);
            popup2.setVerticalOffset(y);
            // Half of a 48dp square centered on the show position
            int halfSize = (int) (this.context.getResources().getDisplayMetrics().density * 48.0f / 2.0f);
            // At density 2.0, halfSize is 48 px, so x 100 and y 200 give bounds from 52,152 to
            // 148,248, using x after any right-gravity shift.
            popup2.epicenterBounds = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
        }
        popup2.show();
    }
}
