package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.core.pojo.LayerJson;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the images that the editor's ImagePicker read. Only the first is used: it goes to
 * StickerEditorFragment.onImageSelected on the main thread, which checks and crops it. An empty
 * list shows the pick failure.
 * As the layer list's ItemCallback it drags rows with the editor's ItemTouchHelper, moves the
 * sticker layers with them and records the moves of one drag as a layer change (undo code 14).
 */
public final class PickerCallback implements ItemListListener, ItemCallback {
    public final StickerEditorFragment editor;
    public ArrayList<LayerJson> moves = new ArrayList<>();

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

    @Override
    public void startDrag(RecyclerView.ViewHolder holder) {
        if (editor.helper != null) {
            editor.helper.startDrag(holder);
        }
    }

    /** The list shows the layers in reverse, so row 0 is the top layer. */
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        int last = editor.stickerList.size() - 1;
        int from = last - fromPosition;
        int to = last - toPosition;
        moves.add(new LayerJson(Integer.valueOf(from), Integer.valueOf(to)));
        editor.stickerView.swapLayers(from, to);
    }

    @Override
    public void onMoveFinished() {
        if (moves.size() == 0) {
            return;
        }
        editor.layerJson.setFromPosition(moves.get(0).getFromPosition());
        editor.layerJson.setToPosition(moves.get(moves.size() - 1).getToPosition());
        editor.layerJson.setLayerPositionList(moves);
        moves = new ArrayList<>();
        editor.contentChanged = true;
        editor.applyUndoRedo(14, null);
    }
}
