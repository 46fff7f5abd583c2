package unnamed;

import android.view.ViewTreeObserver;

/** Before API 23: lifts the purchase sheet's close button above the content once the sheet is scrolled. */
public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final PremiumPurchaseSheet sheet;

    public ScrollChangedListener(PremiumPurchaseSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onScrollChanged() {
        if (sheet.closeButton != null && sheet.scrollView != null) {
            sheet.closeButton.setSelected(sheet.scrollView.getScrollY() > 0);
        }
    }
}
