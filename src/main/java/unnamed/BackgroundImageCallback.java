/*
 * Listens to Glide's load of a background image for StickerEditorFragment. Both outcomes hide the
 * editor's progress bar. A failure also logs the image path and shows the no-image message.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener of the design's background image: Glide shows the image itself; a failed load
 * tells the user and the editor stops waiting for it.
 */
public final class BackgroundImageCallback implements RequestListener<Drawable> {
    public final int kind;
    public final StickerEditorFragment editor;
    public final String imagePath;

    public BackgroundImageCallback(int kind, StickerEditorFragment editor, String imagePath) {
        this.kind = kind;
        this.editor = editor;
        this.imagePath = imagePath;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.e("BackgroundImageCallback", "background not loaded: " + imagePath, e);
        editor.hideProgressBar();
        editor.showMessage(editor.getString(com.onestory.storymaker.R.string.err_no_img));
        // Returning false lets Glide go on with its own failure handling, such as an error
        // drawable set on the request.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        editor.hideProgressBar();
        // Returning false means Glide still puts the drawable into the target; returning true
        // would leave the view without it.
        return false;
    }
}
