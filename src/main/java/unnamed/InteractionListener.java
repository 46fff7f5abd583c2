package unnamed;

import android.content.DialogInterface;

/**
 * The editor's error dialog ("Oops!"): its only button closes it and leaves the editor as it was.
 * Also the layer list's clickListener: a layer's lock or eye was toggled there.
 */
public final class InteractionListener implements AdListener2 {
    public final StickerEditorFragment editor;

    public InteractionListener(StickerEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        editor.resetBusy();
    }

    /** kind 0: lock toggled, kind 1: visibility toggled; the design view redraws with the new flag. */
    public void onLayerToggled(StickerItem2 item, int kind) {
        editor.contentChanged = true;
        if (editor.stickerView == null) {
            return;
        }
        if (kind == 1) {
            editor.stickerView.setStickerVisibility(item);
        } else {
            editor.stickerView.invalidate();
        }
    }
}
