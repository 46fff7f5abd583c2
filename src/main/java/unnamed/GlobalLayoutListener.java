package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Watches a screen's layout for the soft keyboard: while the keyboard covers more than 15% of the
 * root view, the search screens hide their banner frame, and show it again when it closes (only
 * for users who have not purchased). kind 0 is a RatioPickerFragment, 1 a SearchFragment, 2 a SearchTagFragment, 3 a
 * SearchTagFragment2.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object owner;
    public final View view;

    public GlobalLayoutListener(int kind, Object owner, View view) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        view.getWindowVisibleDisplayFrame(visible);
        int rootHeight = view.getRootView().getHeight();
        boolean keyboardShown = rootHeight > 0 && rootHeight - visible.bottom > rootHeight * 0.15f;
        FrameLayout banner;
        switch (kind) {
            case 0:
                banner = ((RatioPickerFragment) owner).frameLayout;
                break;
            case 1:
                banner = ((SearchFragment) owner).frameLayout;
                break;
            case 2:
                banner = ((SearchTagFragment) owner).frameLayout;
                break;
            case 3:
                banner = ((SearchTagFragment2) owner).frameLayout;
                break;
            default:
                // Other screens' kinds are handled by their owners' cases.
                return;
        }
        if (banner == null) {
            return;
        }
        if (keyboardShown) {
            banner.setVisibility(View.GONE);
        } else if (!SessionManager.getInstance().isPurchased()) {
            banner.setVisibility(View.VISIBLE);
        }
    }
}
