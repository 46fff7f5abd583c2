package unnamed;

import android.content.DialogInterface;
import android.os.Build;

/**
 * "Do you want to save template in draft?" on leaving the editor: "Save as Draft" saves the design
 * to my designs (as the stop-editing dialog does, asking for storage first below Android 13),
 * "Discard" leaves without saving, "Cancel" stays in the editor.
 */
public final class DraftListener implements AdListener2 {
    public final StickerEditorFragment editor;
    public final int kind;

    public DraftListener(StickerEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!AppUtils.isContextAlive(editor.activity) || !editor.isAdded()) {
            return;
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            editor.actionMode = 3;
            if (Build.VERSION.SDK_INT >= 33) {
                editor.handleActionClick();
            } else {
                editor.requestStoragePermissions();
            }
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            editor.activity.finish();
        } else if (dialog != null) {
            dialog.dismiss();
        }
    }
}
