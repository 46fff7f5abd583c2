/*
 * Connects dialog button clicks and sticker layer events to a HighLightEditorFragment, whose
 * fields and methods it drives directly. For dialogs, mode decides how the pressed button is read:
 * mode 0 treats it as a permission prompt, and any other mode treats it as a choice between two
 * list items. A sticker event either passes an action code and the sticker to notifyStickerAction,
 * or makes the sticker the editor's selection, enables copy, clears the selection on all three
 * layers and switches the editor to mode 3 with the sticker's text. Several callbacks have empty
 * bodies.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import com.core.pojo.TextJson;
import com.image.ui.view.sticker.CustomImageView;
import com.onestory.storymaker.R;

public final class StickerEditorListener2 implements AdListener2, StickerListener {
    /**
     * Chooses how onClick reads its button: 0 means the permission prompt, and every other value
     * means a two-item choice.
     */
    public final int mode;
    public final HighLightEditorFragment editor;

    public StickerEditorListener2(HighLightEditorFragment editor, int mode) {
        this.mode = mode;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // In mode 0, which uses DialogInterface codes: -1 is the positive button and -2 the
        // negative one. The neutral button (-3) and any other value fall through and do nothing.
        switch (this.mode) {
            case 0:
                HighLightEditorFragment fragment = this.editor;
                if (which != -2) {
                    if (which == -1) {
                        // The global flag and pending action 3 are both set before the permission
                        // request is issued.
                        ApiConstants.permissionRequested = true;
                        fragment.pendingAction = 3;
                        // API 33 split broad storage reading into per-media permissions, so
                        // devices at 33 or later get the media request instead.
                        if (Build.VERSION.SDK_INT >= 33) {
                            fragment.requestMediaPermissions();
                        } else {
                            fragment.requestStoragePermissions();
                        }
                        // The font tip is marked as shown only on the accepting path. Declining
                        // leaves it unmarked.
                        SessionManager.getInstance().setFontTipShown();
                        break;
                    }
                } else {
                    fragment.onPermissionDeclined(true);
                    // The decline is reported even when dialog is null. Only the dismiss is
                    // skipped.
                    if (dialog != null) {
                        dialog.dismiss();
                        break;
                    }
                }
                break;
            default:
                HighLightEditorFragment fragment2 = this.editor;
                // Here which is a list item index: 0 and 1 pick the two handlers, and any other
                // index is ignored.
                if (which != 0) {
                    if (which == 1) {
                        fragment2.handleSecondChoice();
                        break;
                    }
                } else {
                    fragment2.handleFirstChoice();
                    break;
                }
                break;
        }
    }

    @Override
    public void onStickerVisibilityChanged(boolean z, CustomImageView iv) {
    }

    @Override
    public void onStickerEdited(StickerItem2 sticker) {
        // Stores the previous editMode in savedMode before the switch to mode 3. The cast below
        // throws ClassCastException for any sticker that is not a TextSticker.
        HighLightEditorFragment editor = this.editor;
        editor.selectedSticker = sticker;
        editor.savedMode = editor.editMode;
        int t = sticker.type;
        ImageView copyButton = editor.copyButton;
        if (copyButton != null) {
            editor.copyEnabled = true;
            copyButton.setImageResource(R.drawable.ic_editor_copy);
        }
        // All three layers drop their selection, and only the text layer gets false as its
        // argument.
        editor.imageStickerView.resetSelection(true);
        editor.stickerView.resetSelection(true);
        editor.textStickerView.resetSelection(false);
        TextJson textJson = ((TextSticker) sticker).toTextJson();
        // The text travels to mode 3 as a Serializable under the key text_sticker.
        Bundle args = new Bundle();
        args.putSerializable("text_sticker", textJson);
        editor.updateMode(3, args);
    }

    @Override
    public void onStickerTouched(CustomImageView iv) {
    }

    @Override
    public void onStickerRemoved(StickerItem2 sticker) {
        // Removal reports action 9. Copy, rotate and select report 11, flip reports 10, and a move
        // on an editor with stickers enabled reports 8.
        this.editor.notifyStickerAction(9, sticker);
    }

    @Override
    public void onStickerCopied(StickerItem2 sticker) {
        this.editor.notifyStickerAction(11, sticker);
    }

    @Override
    public void onStickerModeChanged(int editFrameHeight) {
    }

    @Override
    public void onStickerDeselected(CustomImageView iv) {
    }

    @Override
    public void onStickerMoved(StickerItem2 sticker) {
        HighLightEditorFragment editor = this.editor;
        // Only unpicks a loaded text unless editing is enabled. Otherwise it does the same as a
        // click and also reports action 8.
        if (editor.stickerEnabled) {
            editor.selectedSticker = sticker;
            editor.savedMode = editor.editMode;
            int t = sticker.type;
            ImageView copyButton = editor.copyButton;
            if (copyButton != null) {
                editor.copyEnabled = true;
                copyButton.setImageResource(R.drawable.ic_editor_copy);
            }
            editor.imageStickerView.resetSelection(true);
            editor.stickerView.resetSelection(true);
            editor.textStickerView.resetSelection(false);
            TextJson textJson = ((TextSticker) sticker).toTextJson();
            Bundle args = new Bundle();
            args.putSerializable("text_sticker", textJson);
            editor.updateMode(3, args);
            // Action 8 is reported after updateMode, so the editor is already in mode 3 when it is
            // notified.
            editor.notifyStickerAction(8, sticker);
        } else {
            editor.textStickerView.resetSelection(true);
        }
    }

    @Override
    public void onStickerRotated(StickerItem2 sticker) {
        this.editor.notifyStickerAction(11, sticker);
    }

    @Override
    public void onStickerScaled(StickerItem2 sticker) {
        // Unlike onStickerEdited, this method checks the type first, so a non-text sticker is
        // skipped rather than causing an exception.
        if (sticker instanceof TextSticker) {
            String text = ((TextSticker) sticker).text;
            this.editor.editText(text, true);
        }
    }

    @Override
    public void onStickerFlipped(StickerItem2 sticker) {
        HighLightEditorFragment editor = this.editor;
        // Undoes the copy handling of onStickerEdited: it closes the edit options and greys out
        // the copy button after reporting action 10.
        editor.notifyStickerAction(10, sticker);
        editor.hideEditOptions();
        ImageView copyButton = editor.copyButton;
        if (copyButton != null) {
            editor.copyEnabled = false;
            copyButton.setImageResource(R.drawable.ic_editor_copy_disable);
        }
    }

    @Override
    public void onStickerLayerChanged(int ratio, CustomImageView iv) {
    }

    @Override
    public void onStickerSelected(StickerItem2 sticker) {
        this.editor.notifyStickerAction(11, sticker);
    }
}
