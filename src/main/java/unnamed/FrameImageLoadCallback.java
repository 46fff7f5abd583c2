package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.core.pojo.FrameImageStickerJson;
import com.image.ui.view.sticker.CustomImageView;

/**
 * Puts a loaded image into a frame of the design. With a path only (a picked or typed image for
 * the selected frame) the change is recorded for undo: code 18 when the frame was empty, 17 when
 * it replaces an image. With the frame's JSON (undo, redo or a replaced frame) the frame takes that
 * JSON's url, opacity and colour and shows its image instead of the "add image" placeholder.
 */
public final class FrameImageLoadCallback implements DrawableCallback {
    public final StickerEditorFragment editor;
    public final CustomImageView imageView;
    public final String imageUrl;
    public final int kind;
    public final FrameImageStickerJson frame;
    public final View frameView;
    public final RelativeLayout emptyLayout;
    public final FrameLayout addLayout;

    public FrameImageLoadCallback(StickerEditorFragment editor, CustomImageView imageView, String imageUrl, int kind) {
        this.editor = editor;
        this.imageView = imageView;
        this.imageUrl = imageUrl;
        this.kind = kind;
        this.frame = null;
        this.frameView = null;
        this.emptyLayout = null;
        this.addLayout = null;
    }

    public FrameImageLoadCallback(StickerEditorFragment editor, FrameImageStickerJson frame, CustomImageView imageView, float width, float height, View frameView, RelativeLayout emptyLayout, FrameLayout addLayout) {
        this.editor = editor;
        this.imageView = imageView;
        this.imageUrl = frame.getStickerImage();
        this.kind = 2;
        this.frame = frame;
        this.frameView = frameView;
        this.emptyLayout = emptyLayout;
        this.addLayout = addLayout;
    }

    public FrameImageLoadCallback(StickerEditorFragment editor, FrameImageStickerJson frame, CustomImageView imageView, float width, float height) {
        this(editor, frame, imageView, width, height, null, null, null);
    }

    @Override
    public void onResourceReady(Object resource) {
        editor.dismissProgress();
        if (resource == null || imageView == null) {
            return;
        }
        try {
            boolean hadImage = imageView.imageAdded;
            imageView.setImage(StickerLoadListener.toBitmap(resource));
            imageView.setUrl(imageUrl);
            imageView.setImageAdded(true);
            if (frame != null) {
                imageView.setOpacity(frame.getOpacity());
                String color = frame.getColor();
                imageView.setStickerColorChange(color != null && !color.isEmpty());
                if (color != null && !color.isEmpty()) {
                    imageView.setColor(Color.parseColor(AppUtils.ensureHashPrefix(color)));
                }
                if (frameView != null) {
                    frameView.setVisibility(View.VISIBLE);
                }
                if (emptyLayout != null) {
                    emptyLayout.setVisibility(View.GONE);
                }
                if (addLayout != null) {
                    addLayout.setVisibility(View.VISIBLE);
                }
            } else {
                editor.contentChanged = true;
                editor.recordFrameStickerChange(hadImage ? 17 : 18, imageView);
            }
            imageView.invalidate();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onLoadFailed(Event event) {
        editor.dismissProgress();
        editor.showMessage(editor.getString(com.onestory.storymaker.R.string.err_failed_to_pick_img));
    }
}
