package unnamed;

import java.util.List;

/**
 * Receives the images that the editor's ImagePicker read. Only the first is used: it goes to
 * StickerEditorFragment.onImageSelected on the main thread, which checks and crops it. An empty
 * list shows the pick failure.
 */
public final class PickerCallback implements ItemListListener {
    public final StickerEditorFragment editor;

    public PickerCallback(StickerEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onItemsChanged(List list) {
        try {
            if (list == null || list.size() == 0) {
                editor.showTooltip(editor.getString(com.onestory.storymaker.R.string.err_failed_to_pick_img));
                return;
            }
            PickedImage pickedImage = (PickedImage) list.get(0);
            if (AppUtils.isContextAlive(editor.activity) && editor.isAdded()) {
                editor.activity.runOnUiThread(() -> editor.onImageSelected(pickedImage.sourcePath));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
