/*
 * Routes sticker events from the editor's sticker views into StickerEditorFragment, switching on
 * the type field so one class serves two sticker layers. Edit and move events rewrite the
 * fragment's shared selection state: selectedSticker, selectedType, copyEnabled, the copy icon,
 * and which sticker views accept touches. Remove, copy, rotate, flip and select events record an
 * undo step through applyUndoRedo, with a code chosen by type. On the non-text path these handlers
 * also call refreshStickerList after recording. All state lives in the fragment; this listener
 * holds only the type and the fragment reference.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.core.pojo.TextJson;
import com.image.ui.view.sticker.CustomImageView;
import com.onestory.storymaker.R;

// Type 0 handles text stickers, any other type handles logo stickers.
public final class EditorStickerListener implements StickerListener {
    /**
     * Fixed at construction, so a listener instance serves one sticker layer for its whole
     * lifetime, and the text and logo layers each need their own instance.
     */
    public final int type;
    /**
     * Fragment whose public fields hold the selection, copy and hint state that the handlers below
     * read and overwrite directly.
     */
    public final StickerEditorFragment editor;

    public EditorStickerListener(StickerEditorFragment editor, int type) {
            this.type = type;
            this.editor = editor;
    }

	private final void updateLayer(int layer, CustomImageView view) {

    }

    private final void updateItemIndex(int index, CustomImageView view) {

    }

    private final void setLocked(boolean locked, CustomImageView view) {

    }

    private final void setFlipped(boolean flipped, CustomImageView view) {

    }

    private final void restoreView(CustomImageView view) {

    }

    private final void saveView(CustomImageView view) {

    }

    private final void resetView(CustomImageView view) {

    }

    private final void removeView(CustomImageView view) {

    }

    private final void showPanel(int panel) {

    }

    private final void hidePanel(int panel) {

    }

    @Override
    public final void onStickerVisibilityChanged(boolean visibility, CustomImageView view) {
        switch (type) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStickerEdited(StickerItem2 sticker) {

        switch (type) {
            case 0: {
                // If a frame image is currently selected (imageWidth is not -1 and
                // selectedImageView is set), its frame stickers are refreshed at that width and
                // the image selection is cleared before the text sticker takes over.
                if ((editor.imageWidth != -1) && (editor.selectedImageView != null)) {
                    editor.refreshFrameStickers(editor.imageWidth);
                    editor.selectedImageView = null;
                    editor.needsRefresh = true;
                }
                editor.selectedSticker = sticker;
                editor.selectedType = editor.textStickerType;
                int position = sticker.position;
                // The copy icon and copyEnabled are set only when copyButton exists. When it is
                // null, copyEnabled keeps its previous value.
                ImageView copyView = editor.copyButton;
                if (copyView != null) {
                    editor.copyEnabled = true;
                    copyView.setImageResource(R.drawable.ic_editor_copy);
                }

                // Touch stays on for the image and generic sticker views and is turned off for the
                // text sticker view; the non-text branch mirrors this by turning off stickerView
                // instead.
                editor.imageStickerView.setInteractive(true);
                editor.stickerView.setInteractive(true);
                editor.textStickerView.setInteractive(false);

                // The cast relies on a type-0 listener receiving only TextSticker items; any other
                // StickerItem2 subclass throws ClassCastException here.
                TextJson textJson = ((TextSticker) sticker).toTextJson();
                Bundle bundle = new Bundle();
                bundle.putSerializable("text_sticker", textJson);
                // hasShownHint gates the panel, so fragment 3 with the sticker's text JSON opens
                // only while the flag is false. A task with code 24 is then posted 100 ms later on
                // the current thread's looper.
                if (!editor.hasShownHint) {
                    editor.showFragment(3, bundle);
                    editor.hasShownHint = true;
                    new Handler().postDelayed(new ActionTask(this, 24), 100);
                }
                return;
            }

            default: {
                // Same frame-selection reset as in the text branch, written as nested checks.
                if (editor.imageWidth != -1) {
                    if (editor.selectedImageView != null) {
                        editor.refreshFrameStickers(editor.imageWidth);
                        editor.selectedImageView = null;
                        editor.needsRefresh = true;
                    }
                }
                editor.selectedSticker = sticker;
                // This path takes layerTypeText, while the text branch uses textStickerType;
                // imageSourceBackup is set to 1 only on this path.
                editor.selectedType = editor.layerTypeText;
                editor.imageSourceBackup = 1;
                ImageView copyView = editor.copyButton;
                if (copyView != null) {
                    editor.copyEnabled = true;
                    copyView.setImageResource(R.drawable.ic_editor_copy);
                }

                editor.textStickerView.setInteractive(true);
                editor.imageStickerView.setInteractive(true);
                editor.stickerView.setInteractive(false);
                // Logo stickers get panel 6 and a refreshed sticker list, while other stickers in
                // this layer close the tool panel instead.
                if (sticker.isLogo) {
                    Bundle bundle = new Bundle();
                    // The logo JSON is added only while the activity is alive, so the bundle can
                    // reach showFragment with no entries.
                    if (AppUtils.isContextAlive(editor.activity)) {
                        bundle.putSerializable("logo_sticker", editor.stickerView.buildStickerJson(sticker));
                    }
                    if (!editor.hasShownHint) {
                        editor.showFragment(6, bundle);
                        editor.hasShownHint = true;
                        new Handler().postDelayed(new ActionTask(this, 26), 100);
                    }
                    editor.refreshStickerList();
                    return;
                }
                editor.hideToolPanel();
                return;
            }
        }
    }

    @Override
    public final void onStickerTouched(CustomImageView imageView) {
        switch (type) {
            case 0:
                break;
        }
    }

    @Override
    public final void onStickerRemoved(StickerItem2 sticker) {

        switch (type) {
            case 0: {
                // Removal records undo code 9 for text and 5 otherwise; the non-text path also
                // refreshes the sticker list.
                editor.applyUndoRedo(9, sticker);
                return;
            }

            default: {
                editor.applyUndoRedo(5, sticker);
                editor.refreshStickerList();
                return;
            }
        }
    }

    @Override
    public final void onStickerCopied(StickerItem2 sticker) {
        switch (type) {
            case 0: {
                // Codes 11 (text) and 7 (other) are shared with onStickerRotated and
                // onStickerSelected, so copy, rotate and select all record the same undo codes.
                editor.applyUndoRedo(11, sticker);
                return;
            }

            default: {
                editor.applyUndoRedo(7, sticker);
                editor.refreshStickerList();
                return;
            }
        }
    }

    @Override
    public final void onStickerModeChanged(int mode) {
        switch (type) {
            case 0:
                break;
        }
    }

    @Override
    public final void onStickerDeselected(CustomImageView imageView) {
        switch (type) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStickerMoved(StickerItem2 sticker) {
        switch (type) {
            case 0: {
                // Nothing happens unless contentChanged is set. When it is, the text sticker
                // becomes the selection as in onStickerEdited, but no panel is shown and the move
                // is recorded with undo code 8.
                if (editor.contentChanged) {
                    editor.selectedSticker = sticker;
                    editor.selectedType = editor.textStickerType;
                    int position = sticker.position;
                    ImageView copyView = editor.copyButton;
                    if (copyView != null) {
                        editor.copyEnabled = true;
                        copyView.setImageResource(R.drawable.ic_editor_copy);
                    }

                    editor.imageStickerView.setInteractive(true);
                    editor.stickerView.setInteractive(true);
                    editor.textStickerView.setInteractive(false);

                    TextJson textJsonObj = ((TextSticker) sticker).toTextJson();
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("text_sticker", textJsonObj);
                    editor.applyUndoRedo(8, sticker);
                }
                return;
            }

            default: {
                // The undo step (code 4) is recorded first. contentChanged is checked again after
                // applyUndoRedo returns, so the selection update runs only if the flag is still
                // set at that point.
                if (editor.contentChanged) {
                    editor.applyUndoRedo(4, sticker);
                }
                if (editor.contentChanged) {
                    editor.selectedSticker = sticker;
                    editor.selectedType = editor.layerTypeText;
                    editor.imageSourceBackup = 1;

                    ImageView copyView = editor.copyButton;
                    if (copyView != null) {
                        editor.copyEnabled = true;
                        copyView.setImageResource(R.drawable.ic_editor_copy);
                    }
                    editor.textStickerView.setInteractive(true);
                    editor.imageStickerView.setInteractive(true);
                    editor.stickerView.setInteractive(false);

                    // Logo stickers refresh the sticker list without opening panel 6 as
                    // onStickerEdited does; other stickers close the tool panel.
                    if (sticker.isLogo) {
                        Bundle updatedBundle = new Bundle();
                        if (AppUtils.isContextAlive(editor.activity)) {
                            updatedBundle.putSerializable("logo_sticker", editor.stickerView.buildStickerJson(sticker));
                        }

                        editor.refreshStickerList();
                    } else {
                        editor.hideToolPanel();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onStickerRotated(StickerItem2 sticker) {
        switch (type) {
            case 0: {
                editor.applyUndoRedo(11, sticker);
                return;
            }

            default: {
                editor.applyUndoRedo(7, sticker);
                editor.refreshStickerList();
                return;
            }
        }
    }

    @Override
    public final void onStickerScaled(StickerItem2 sticker) {
        switch (type) {
            case 0: {
                // Only TextSticker items open showIpTextDialog with their current text; any other
                // item reaching the text layer is ignored, and no undo step is recorded on either
                // path.
                if (sticker instanceof TextSticker) {
                    String currentText = ((TextSticker) sticker).text;
                    editor.showIpTextDialog(currentText, true);
                }
                return;
            }

            default: {
                // Scaling on the non-text path records no undo step and only refreshes the sticker
                // list.
                editor.refreshStickerList();
                return;
            }
        }
    }

    @Override
    public final void onStickerFlipped(StickerItem2 sticker) {
        switch (type) {
            case 0: {
                // Flip records undo code 10 (text) or 6 (other), closes the tool panel and, only
                // when copyButton exists, turns copying off with the disabled icon, which is the
                // reverse of what selection sets.
                editor.applyUndoRedo(10, sticker);
                editor.hideToolPanel();
                if (editor.copyButton != null) {
                    editor.copyEnabled = false;
                    editor.copyButton.setImageResource(R.drawable.ic_editor_copy_disable);
                }
                return;
            }

            default: {
                editor.applyUndoRedo(6, sticker);
                editor.refreshStickerList();
                editor.hideToolPanel();
                if (editor.copyButton != null) {
                    editor.copyEnabled = false;
                    editor.copyButton.setImageResource(R.drawable.ic_editor_copy_disable);
                }
                return;
            }
        }
    }

    @Override
    public final void onStickerLayerChanged(int layer, CustomImageView view) {
        switch (type) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStickerSelected(StickerItem2 sticker) {
        switch (type) {
            case 0:
                // Selection records the same undo codes as copy and rotate: 11 for text, 7 plus a
                // list refresh otherwise.
                editor.applyUndoRedo(11, sticker);
                return;
            default:
                editor.applyUndoRedo(7, sticker);
                editor.refreshStickerList();
                return;
        }
    }
}
