package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Stops the premium card list's sliding once the user drags it or it has reached its end. */
public final class PremiumCardScrollListener extends RecyclerView.OnScrollListener {
    public final PremiumPurchaseSheet sheet;
    public final int kind;

    public PremiumCardScrollListener(PremiumPurchaseSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if ((newState == RecyclerView.SCROLL_STATE_DRAGGING || !recyclerView.canScrollHorizontally(1))
                && sheet.secondHandler != null && sheet.secondRunnable != null) {
            sheet.secondHandler.removeCallbacks(sheet.secondRunnable);
        }
    }
}
