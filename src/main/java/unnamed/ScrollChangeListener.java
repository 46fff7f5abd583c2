package unnamed;

import android.view.View;

/** Lifts the purchase sheet's close button above the content once the sheet is scrolled. */
public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final PremiumPurchaseSheet sheet;

    public ScrollChangeListener(PremiumPurchaseSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (sheet.closeButton != null) {
            sheet.closeButton.setSelected(scrollY > 0);
        }
    }
}
