/*
 * Finds the standard Material container inside the shown dialog and drives its
 * BottomSheetBehavior. Any dialog that is not a BottomSheetDialog is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** When the purchase sheet's dialog shows, its bottom sheet opens at full height and cannot collapse half way. */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final PremiumPurchaseSheet sheet;

    public DialogShowListener(PremiumPurchaseSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (!(dialogInterface instanceof BottomSheetDialog)) {
            return;
        }
        View bottomSheet = ((BottomSheetDialog) dialogInterface).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            // With the collapsed state skipped, a downward drag hides the sheet instead of
            // stopping at the peek height.
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
