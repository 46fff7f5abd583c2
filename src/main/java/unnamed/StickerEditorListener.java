/*
 * Applies sticker callbacks and dialog clicks to HighLightEditorFragment's fields and views.
 * Several callbacks only forward to notifyStickerAction with a code: moved while enabled sends 0,
 * removed 1, flipped 2, and copied, rotated and selected 3. onStickerEdited and the enabled path
 * of onStickerMoved repeat the same selection steps. Both set the selected sticker, save the mode,
 * enable copy, show the image and sticker views, hide the text view and switch to mode 2.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.image.ui.view.sticker.CustomImageView;
import com.image.ui.view.sticker.StickerView;
import com.onestory.storymaker.R;
import com.image.ui.fragment.story_highlight.editor.HighLightEditorActivity;
import com.image.ui.fragment.story_highlight.editor.HighLightLandScapEditorActivity;

/**
 * Listener implementation that bridges sticker editor events with the parent HighLightEditorFragment.
 * This listener translates sticker-related callbacks into fragment operations and UI updates.
 */
public final class StickerEditorListener implements AdListener2, StickerListener {

    public final HighLightEditorFragment editorFragment;

    public StickerEditorListener(HighLightEditorFragment fragment) {
        this.editorFragment = fragment;
    }

    @Override
    public void onStickerVisibilityChanged(boolean visible, CustomImageView sticker) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Acts only on -1, DialogInterface.BUTTON_POSITIVE. The activity is relaunched with its
        // own intent. Only one of the two casts below can match, and the other's
        // ClassCastException is caught and printed.
        if (which == -1) {
            final FragmentActivity activity = editorFragment.getActivity();
            if (AppUtils.isContextAlive(activity)) {

                // Restart portrait editor activity
                try {
                    HighLightEditorActivity editorActivity =
                            (HighLightEditorActivity) activity;

                    editorActivity.finish();
                    editorActivity.startActivity(editorActivity.getIntent());
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // Restart landscape editor activity
                try {
                    HighLightLandScapEditorActivity landscapeActivity =
                            (HighLightLandScapEditorActivity) activity;

                    landscapeActivity.finish();
                    landscapeActivity.startActivity(landscapeActivity.getIntent());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onStickerEdited(StickerItem2 item) {
        // Select the sticker and update the editor mode
        editorFragment.selectedSticker = item;
        // editMode is saved before updateMode(2, null) switches it, and the layer index goes back
        // to 0.
        editorFragment.savedMode = editorFragment.editMode;
        editorFragment.layerIndex = 0;

        // Enable copy action
        ImageView copyButton = editorFragment.copyButton;
        if (copyButton != null) {
            editorFragment.copyEnabled = true;
            copyButton.setImageResource(R.drawable.ic_editor_copy);
        }

        // The image and sticker views are shown and the text sticker view hidden before the mode
        // switch.
        editorFragment.imageStickerView.setVisible(true);
        editorFragment.stickerView.setVisible(true);
        editorFragment.textStickerView.setVisible(false);

        editorFragment.updateMode(2, null);
    }

    @Override
    public void onStickerTouched(CustomImageView sticker) {
    }

    public void onStickerUpdated(StickerItem2 updatedItem) {
        updatedItem.toString();

        StickerView stickerView = editorFragment.stickerView;
        if (stickerView != null) {
            // No break, so every sticker with the same id receives the new data.
            for (StickerItem2 item : stickerView.getAllSticker()) {
                if (item.id == updatedItem.id) {
                    item.data = updatedItem.data;
                }
            }
        }
    }

    @Override
    public void onStickerRemoved(StickerItem2 item) {
        editorFragment.notifyStickerAction(1, item);
    }

    @Override
    public void onStickerCopied(StickerItem2 item) {
        editorFragment.notifyStickerAction(3, item);
    }

    public void onStickerVisibilityChanged(StickerItem2 item) {
        item.toString();

        StickerView stickerView = editorFragment.stickerView;
        if (stickerView != null) {
            // Stops at the first sticker with a matching id. The fragment refreshes only when the
            // changed sticker is the one selected.
            for (StickerItem2 item2 : stickerView.getAllSticker()) {
                if (item2.id == item.id) {
                    item2.isVisible = item.isVisible;
                    editorFragment.stickerView.setStickerVisibility(item2);
                    break;
                }
            }

            StickerItem2 selected = editorFragment.selectedSticker;
            if (selected != null && selected.id == item.id) {
                editorFragment.refreshSticker();
            }
        }
    }

    @Override
    public void onStickerModeChanged(int mode) {
    }

    @Override
    public void onStickerDeselected(CustomImageView sticker) {
    }

    @Override
    public void onStickerMoved(StickerItem2 item) {
        // Only unpicks a loaded sticker unless stickerEnabled. Otherwise it repeats the selection
        // steps of onStickerClicked, then reports action 0.
        if (editorFragment.stickerEnabled) {

            // Update the selected sticker tracking and editor mode
            editorFragment.selectedSticker = item;
            editorFragment.savedMode = editorFragment.editMode;
            editorFragment.layerIndex = 0;

            // Enable copy action
            ImageView copyButton = editorFragment.copyButton;
            if (copyButton != null) {
                editorFragment.copyEnabled = true;
                copyButton.setImageResource(R.drawable.ic_editor_copy);
            }

            editorFragment.imageStickerView.setVisible(true);
            editorFragment.stickerView.setVisible(true);
            editorFragment.textStickerView.setVisible(false);

            editorFragment.updateMode(2, null);
            // Reported only after the selection and mode switch above.
            editorFragment.notifyStickerAction(0, item);
        } else {
            // A sticker of the loaded cover is left unpicked, so the first tap on it picks it.
            editorFragment.stickerView.resetSelection(true);
            editorFragment.imageStickerView.resetSelection(true);
        }
    }

    @Override
    public void onStickerRotated(StickerItem2 item) {
        editorFragment.notifyStickerAction(3, item);
    }

    @Override
    public void onStickerScaled(StickerItem2 item) {
    }

    @Override
    public void onStickerFlipped(StickerItem2 item) {
        // Flipping reports code 2, refreshes, and then turns copy off with the disabled icon.
        editorFragment.notifyStickerAction(2, item);
        editorFragment.refreshSticker();

        // Disable copy action
        ImageView copyButton = editorFragment.copyButton;
        if (copyButton != null) {
            editorFragment.copyEnabled = false;
            copyButton.setImageResource(R.drawable.ic_editor_copy_disable);
        }
    }

    @Override
    public void onStickerLayerChanged(int layer, CustomImageView sticker) {
    }

    @Override
    public void onStickerSelected(StickerItem2 item) {
        editorFragment.notifyStickerAction(3, item);
    }
}
