/*
 * Turns clicks on dialog controls into changes on a StickerEditorFragment, with the action fixed
 * by the integer given at construction. The fragment's blendMode and colorIndex fields act as
 * shared selection state. Blend and color clicks write them and redraw the options, and the
 * confirm action reads both to set exportMode before calling saveAndShare. A blend mode of 1 or 2
 * must be chosen before confirming; otherwise confirm does nothing.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;

/**
 * One listener class serves several controls of the export dialog of StickerEditorFragment; type picks the action.
 */
public final class DialogClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 each have their own case; any other value falls to the default branch, which
     * toggles the export switch.
     */
    public final int type;
    public final StickerEditorFragment owner;

    public DialogClickListener(StickerEditorFragment bottomSheetFragment, int i) {
        this.type = i;
        this.owner = bottomSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                StickerEditorFragment bottomSheetFragment2 = this.owner;
                // With no dialog the click changes nothing.
                if (bottomSheetFragment2.progressDialog != null) {
                    bottomSheetFragment2.progressDialog.dismiss();
                    return;
                }
                return;
            case 1:
                StickerEditorFragment bottomSheetFragment3 = this.owner;
                // The mode is stored before the redraw, so a later confirm sees the same value
                // that was just drawn.
                bottomSheetFragment3.blendMode = 1;
                bottomSheetFragment3.updateExportOptionsUi(1);
                return;
            case 2:
                StickerEditorFragment bottomSheetFragment4 = this.owner;
                bottomSheetFragment4.blendMode = 2;
                bottomSheetFragment4.updateExportOptionsUi(2);
                return;
            case 3:
                StickerEditorFragment bottomSheetFragment5 = this.owner;
                bottomSheetFragment5.colorIndex = 1;
                // Color clicks redraw with whatever blend mode is set; if it is neither 1 nor 2,
                // only colorIndex changes.
                int i = bottomSheetFragment5.blendMode;
                if (i == 1) {
                    bottomSheetFragment5.updateExportOptionsUi(1);
                    return;
                } else {
                    if (i == 2) {
                        bottomSheetFragment5.updateExportOptionsUi(2);
                        return;
                    }
                    return;
                }
            case 4:
                StickerEditorFragment bottomSheetFragment6 = this.owner;
                bottomSheetFragment6.colorIndex = 2;
                int i2 = bottomSheetFragment6.blendMode;
                if (i2 == 1) {
                    bottomSheetFragment6.updateExportOptionsUi(1);
                    return;
                } else {
                    if (i2 == 2) {
                        bottomSheetFragment6.updateExportOptionsUi(2);
                        return;
                    }
                    return;
                }
            case 5:
                StickerEditorFragment bottomSheetFragment7 = this.owner;
                // Confirm works only for blend mode 1 or 2, and both branches do the same thing. A
                // colorIndex of 1 or 2 becomes the same exportMode value, and any other colorIndex
                // keeps the previous exportMode. The dialog is dismissed after saveAndShare
                // returns.
                int i3 = bottomSheetFragment7.blendMode;
                if (i3 == 1) {
                    int i4 = bottomSheetFragment7.colorIndex;
                    if (i4 == 1) {
                        bottomSheetFragment7.exportMode = 1;
                    } else if (i4 == 2) {
                        bottomSheetFragment7.exportMode = 2;
                    }
                    bottomSheetFragment7.saveAndShare();
                    Dialog dialog = bottomSheetFragment7.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else if (i3 == 2) {
                    int i5 = bottomSheetFragment7.colorIndex;
                    if (i5 == 1) {
                        bottomSheetFragment7.exportMode = 1;
                    } else if (i5 == 2) {
                        bottomSheetFragment7.exportMode = 2;
                    }
                    bottomSheetFragment7.saveAndShare();
                    Dialog dialog2 = bottomSheetFragment7.progressDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                }
                return;
            case 6:
                // Re-applies the settings without touching the switch.
                StickerEditorFragment.applyExportSettings(this.owner);
                return;
            default:
                // Any type outside 0 to 6 flips the switch, then applies settings with the new
                // checked state. A null switch leaves everything unchanged.
                StickerEditorFragment bottomSheetFragment8 = this.owner;
                CompoundButton checkBox = bottomSheetFragment8.exportSwitch;
                if (checkBox != null) {
                    if (checkBox.isChecked()) {
                        bottomSheetFragment8.exportSwitch.setChecked(false);
                    } else {
                        bottomSheetFragment8.exportSwitch.setChecked(true);
                    }
                    StickerEditorFragment.applyExportSettings(bottomSheetFragment8);
                    return;
                }
                return;
        }
    }
}
