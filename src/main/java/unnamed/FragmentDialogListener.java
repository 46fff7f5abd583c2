package unnamed;

import android.content.DialogInterface;

/**
 * Buttons of the editor's dialogs. Kind 15 is "Would you like to remove watermark?" on saving: yes
 * opens the sheet that sells the ad-free version (as the watermark button does), no goes on to
 * the export options and saves with the watermark.
 */
public final class FragmentDialogListener implements AdListener2 {
    public final StickerEditorFragment editor;
    public final int kind;

    public FragmentDialogListener(StickerEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 15 && which == DialogInterface.BUTTON_POSITIVE) {
            if (AppUtils.isContextAlive(editor.getActivity()) && editor.isAdded()) {
                ActionHandler.getInstance().showBottomExportSheet(editor.getActivity(), RequestQueueHelper.bundleOf("come_from", "editor_watermark"), new ColorJsonLoader(13));
            }
        } else if (kind == 15 && which == DialogInterface.BUTTON_NEGATIVE) {
            if (AppUtils.isContextAlive(editor.getActivity()) && editor.isAdded()) {
                editor.showExportDialog();
            }
        } else if (dialog != null) {
            dialog.dismiss();
        }
    }
}
