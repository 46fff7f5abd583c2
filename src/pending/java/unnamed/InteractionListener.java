package unnamed;

import android.content.DialogInterface;

/** The editor's error dialog ("Oops!"): its only button closes it and leaves the editor as it was. */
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
}
