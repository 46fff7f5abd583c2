/*
 * Forwards a PopupWindow dismissal to a handler chosen by variant: 0 calls
 * MenuPopupHelper.onDismiss, and any other value treats target as an AnchoredPopup to unhook from
 * its anchor and notify.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int variant;
    public final Object target;

    public PopupDismissListener(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss() {
        // variant must match target's type, since each case casts target without checking.
        switch (this.variant) {
            case 0:
                ((MenuPopupHelper) this.target).onDismiss();
                return;
            case 1:
                AnchoredPopup popup = (AnchoredPopup) this.target;
                // The popup's scroll and attach listeners are removed from the anchor first, so
                // the anchor stops calling into the dismissed popup.
                popup.anchorView.getViewTreeObserver().removeOnScrollChangedListener((AnchorScrollListener) popup.scrollListener);
                popup.anchorView.removeOnAttachStateChangeListener((AnchorAttachListener) popup.attachListener);
                PopupWindow.OnDismissListener onDismissListener = (PopupDismissHandler) popup.dismissListener;
                // A popup without a dismiss listener is only unhooked.
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                    return;
                }
                return;
            default:
                // Same steps as variant 1; only the cast of dismissListener differs.
                AnchoredPopup popup2 = (AnchoredPopup) this.target;
                popup2.anchorView.getViewTreeObserver().removeOnScrollChangedListener((AnchorScrollListener) popup2.scrollListener);
                popup2.anchorView.removeOnAttachStateChangeListener((AnchorAttachListener) popup2.attachListener);
                PopupWindow.OnDismissListener onDismissListener2 = (PopupDismissCallback) popup2.dismissListener;
                if (onDismissListener2 != null) {
                    onDismissListener2.onDismiss();
                    return;
                }
                return;
        }
    }
}
