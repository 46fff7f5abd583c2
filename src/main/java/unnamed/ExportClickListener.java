package unnamed;

import android.view.View;

/**
 * Taps in the editor's export dialog: 0 close, 1 JPEG, 2 PNG, 3 original size, 4 HD (twice the
 * size), 5 save, 6 the "set as default" switch, 7 its label (toggles the switch). Save keeps the
 * choice as default when the switch is on and saves the design at the chosen size.
 */
public final class ExportClickListener implements View.OnClickListener {
    public final StickerEditorFragment editor;
    public final int kind;

    public ExportClickListener(StickerEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                dismiss();
                break;
            case 1:
            case 2:
                editor.blendMode = kind;
                editor.updateExportOptionsUi(editor.blendMode);
                break;
            case 3:
            case 4:
                editor.colorIndex = kind - 2;
                editor.updateExportOptionsUi(editor.blendMode);
                break;
            case 5:
                dismiss();
                StickerEditorFragment.applyExportSettings(editor);
                editor.exportMode = editor.colorIndex;
                // The saved image then opens in the share screen.
                editor.shareRequested = true;
                editor.showInterstitialOrSave();
                break;
            case 7:
                if (editor.exportSwitch != null) {
                    editor.exportSwitch.toggle();
                }
                break;
            default:
                // The switch (6) keeps its own state; save reads it.
                break;
        }
    }

    public void dismiss() {
        if (editor.progressDialog != null && editor.progressDialog.isShowing()) {
            editor.progressDialog.dismiss();
        }
    }
}
