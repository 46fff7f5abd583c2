package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The purchase sheet's timed work. Kind 0 (a second after the sheet is built) starts the
 * premium card list sliding; kind 1 moves the list on by one card and comes back after
 * slideDelay until the list's end; kind 2 (after the store's product details arrived) shows the
 * offers with their prices.
 */
public final class DelayedRunnable implements Runnable {
    public final PremiumPurchaseSheet sheet;
    public final int kind;

    public DelayedRunnable(PremiumPurchaseSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run() {
        PremiumPurchaseSheet sheet = this.sheet;
        if (!AppUtils.isContextAlive(sheet.activity) || !sheet.isAdded()) {
            return;
        }
        switch (kind) {
            case 0:
                if (sheet.secondHandler != null && sheet.secondRunnable != null) {
                    sheet.secondHandler.postDelayed(sheet.secondRunnable, sheet.slideDelay);
                }
                return;
            case 1:
                RecyclerView list = sheet.premiumList;
                if (list == null || !(list.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                if (list.canScrollHorizontally(1)) {
                    int last = ((LinearLayoutManager) list.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                    list.smoothScrollToPosition(last + 1);
                    if (sheet.secondHandler != null) {
                        sheet.secondHandler.postDelayed(this, sheet.slideDelay);
                    }
                }
                return;
            default:
                sheet.updateSubsPrices(" onProductDetailsResponse() \n");
                sheet.updateInAppPrice(" onProductDetailsResponse() \n");
                sheet.hideUnavailableOffers();
                sheet.displayPurchaseSelection(" onProductDetailsResponse() \n> ");
                return;
        }
    }
}
