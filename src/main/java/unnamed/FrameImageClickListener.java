package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.core.pojo.FrameImageStickerJson;
import com.image.ui.view.sticker.CustomImageView;

/**
 * A tap beside the open frame slot (on the background while the slot's overlay is shown) ends the
 * frame edit: the overlay closes, the slot shows its empty placeholder again if it has no image,
 * and the other layers take touches again.
 */
public final class FrameImageClickListener implements View.OnClickListener {
    public final StickerEditorFragment editor;
    public final int activeId;
    public final RelativeLayout emptyLayout;
    public final FrameLayout addLayout;
    public final FrameImageStickerJson frame;
    public final CustomImageView imageView;

    public FrameImageClickListener(StickerEditorFragment editor, int activeId, RelativeLayout emptyLayout, FrameLayout addLayout, FrameImageStickerJson frame, CustomImageView imageView) {
        this.editor = editor;
        this.activeId = activeId;
        this.emptyLayout = emptyLayout;
        this.addLayout = addLayout;
        this.frame = frame;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        editor.refreshFrameStickers(activeId);
        if (!imageView.imageAdded && (frame.getStickerImage() == null || frame.getStickerImage().isEmpty())) {
            emptyLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
        }
        editor.selectedImageView = null;
        editor.stickerView.setStickersLocked(false);
        editor.imageStickerView.setStickersLocked(false);
        editor.textStickerView.setStickersLocked(false);
        editor.hideToolPanel();
    }
}
