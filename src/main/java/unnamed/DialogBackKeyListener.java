/*
 * Routes a back-key press on a bottom-sheet dialog to handling chosen by variant: 0 casts the
 * fragment to BottomDialogFragment, 1 to RecordWaveformController, and any other value to
 * PremiumPurchaseSheet. onKey returns true once it has handled the key, so the dialog skips its
 * own back handling.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class DialogBackKeyListener implements DialogInterface.OnKeyListener {

    /**
     * Must match the concrete type of fragment, because onKey casts fragment by this value without
     * checking.
     */
    public final int variant;

    public final BottomSheetDialogFragment fragment;

    public DialogBackKeyListener(final BottomSheetDialogFragment bottomSheetDialogFragment, int mode) {
        this.variant = mode;
        this.fragment = bottomSheetDialogFragment;
    }

    /**
     * Handles back key presses for various dialog fragments.
     */
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (variant == 0 || variant == 1) {
            // Key code 4 is the back key and action 0 is a press down, so variants 0 and 1 act
            // once per press and leave the matching release unconsumed.
            if (keyCode == 4 && event.getAction() == 0) {
                ErrorReporter.log();
                if (variant == 0) {
                    BottomDialogFragment bdf = (BottomDialogFragment) this.fragment;
                    if (bdf.confirmOnBack) {
                        // With confirmOnBack set, a stored non-empty name and a nonzero id send
                        // the pending item to handlePendingItem instead of closing; a null or
                        // empty name or an id of 0 falls back to dismissing.
                        if (bdf.pendingName == null || bdf.pendingName.length() <= 0 || bdf.pendingId == 0L) {
                            // The dismiss runs only while the activity is alive and the fragment
                            // is still attached.
                            if (ActivityUtils.isActivityAlive(bdf.activity) && bdf.isAdded()) {
                                bdf.dismissAllowingStateLoss();
                            }
                        } else {
                            bdf.handlePendingItem(bdf.pendingName, bdf.pendingId);
                        }
                    } else if (ActivityUtils.isActivityAlive(bdf.activity) && bdf.isAdded()) {
                        bdf.dismissAllowingStateLoss();
                    }
                } else {
                    RecordWaveformController rwc = (RecordWaveformController) this.fragment;
                    // Unless direct dismiss is allowed, back shows an exit prompt and leaves the
                    // sheet open.
                    if (!rwc.allowDirectDismiss) {
                        RecordWaveformController.showExitPrompt(rwc);
                    } else if (ActivityUtils.isActivityAlive(rwc.activity) && rwc.isAdded()) {
                        rwc.dismissAllowingStateLoss();
                    }
                }
                consumed = true;
            }
        } else if (keyCode == 4) {
            ((PremiumPurchaseSheet) this.fragment).dismissSheet();
            consumed = true;
        }
        return consumed;
    }
}
