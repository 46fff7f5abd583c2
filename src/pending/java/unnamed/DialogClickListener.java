package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;

/**
 * One listener class serves several controls of BottomSheetFragment; type picks the action.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final BottomSheetFragment owner;

    public DialogClickListener(BottomSheetFragment bottomSheetFragment, int i) {
        this.type = i;
        this.owner = bottomSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // Type 0 dismisses the dialog if there is one.
            case 0:
                BottomSheetFragment bottomSheetFragment2 = this.owner;
                if (bottomSheetFragment2.dialog != null) {
                    bottomSheetFragment2.dialog.dismiss();
                    return;
                }
                return;
            // Types 1 and 2 set primaryChoice and refresh the selection to match.
            case 1:
                BottomSheetFragment bottomSheetFragment3 = this.owner;
                bottomSheetFragment3.primaryChoice = 1;
                bottomSheetFragment3.updateSelection(1);
                return;
            case 2:
                BottomSheetFragment bottomSheetFragment4 = this.owner;
                bottomSheetFragment4.primaryChoice = 2;
                bottomSheetFragment4.updateSelection(2);
                return;
            // Types 3 and 4 set secondaryChoice and refresh with the current primaryChoice.
            // Nothing is refreshed when primaryChoice is neither 1 nor 2.
            case 3:
                BottomSheetFragment bottomSheetFragment5 = this.owner;
                bottomSheetFragment5.secondaryChoice = 1;
                int i = bottomSheetFragment5.primaryChoice;
                if (i == 1) {
                    bottomSheetFragment5.updateSelection(1);
                    return;
                } else {
                    if (i == 2) {
                        bottomSheetFragment5.updateSelection(2);
                        return;
                    }
                    return;
                }
            case 4:
                BottomSheetFragment bottomSheetFragment6 = this.owner;
                bottomSheetFragment6.secondaryChoice = 2;
                int i2 = bottomSheetFragment6.primaryChoice;
                if (i2 == 1) {
                    bottomSheetFragment6.updateSelection(1);
                    return;
                } else {
                    if (i2 == 2) {
                        bottomSheetFragment6.updateSelection(2);
                        return;
                    }
                    return;
                }
            // Type 5 applies and dismisses only when primaryChoice is 1 or 2. appliedChoice keeps
            // its old value when secondaryChoice is neither 1 nor 2, but applyChoice still runs.
            case 5:
                BottomSheetFragment bottomSheetFragment7 = this.owner;
                int i3 = bottomSheetFragment7.primaryChoice;
                if (i3 == 1) {
                    int i4 = bottomSheetFragment7.secondaryChoice;
                    if (i4 == 1) {
                        bottomSheetFragment7.appliedChoice = 1;
                    } else if (i4 == 2) {
                        bottomSheetFragment7.appliedChoice = 2;
                    }
                    bottomSheetFragment7.applyChoice();
                    Dialog dialog = bottomSheetFragment7.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else if (i3 == 2) {
                    int i5 = bottomSheetFragment7.secondaryChoice;
                    if (i5 == 1) {
                        bottomSheetFragment7.appliedChoice = 1;
                    } else if (i5 == 2) {
                        bottomSheetFragment7.appliedChoice = 2;
                    }
                    bottomSheetFragment7.applyChoice();
                    Dialog dialog2 = bottomSheetFragment7.dialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                }
                return;
            case 6:
                BottomSheetFragment.refreshDialogState(this.owner);
                return;
            // Any other type toggles the check box and refreshes the dialog. Nothing happens when
            // the check box is null.
            default:
                BottomSheetFragment bottomSheetFragment8 = this.owner;
                CompoundButton checkBox = bottomSheetFragment8.checkBox;
                if (checkBox != null) {
                    if (checkBox.isChecked()) {
                        bottomSheetFragment8.checkBox.setChecked(false);
                    } else {
                        bottomSheetFragment8.checkBox.setChecked(true);
                    }
                    BottomSheetFragment.refreshDialogState(bottomSheetFragment8);
                    return;
                }
                return;
        }
    }
}
