package unnamed;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Answer to the editor's storage (and camera) permission request: granted goes on with the
 * action the editor put in actionMode (kind 0 from requestStoragePermissions, kind 1 from the
 * sticker mode switch); a permanent refusal shows the dialog that leads to the app's settings.
 */
public final class EditorPermissionsListener implements MultiplePermissionsListener {
    public final StickerEditorFragment editor;
    public final int kind;

    public EditorPermissionsListener(StickerEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (!AppUtils.isContextAlive(editor.activity) || !editor.isAdded()) {
            return;
        }
        if (report.areAllPermissionsGranted()) {
            editor.handleActionClick();
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            StickerEditorFragment.showPermissionDialog(editor);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
