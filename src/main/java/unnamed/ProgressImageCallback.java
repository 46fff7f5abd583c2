/*
 * Glide listener for an ad picture: either outcome hides the progress bar, and a failure also
 * takes the image view out of the layout. Both callbacks return false, so Glide still updates the
 * target itself.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the progress bar over an ad picture once the picture has loaded or failed; a failed
 * picture's view is hidden too.
 */
public final class ProgressImageCallback implements RequestListener<Drawable> {
    public final ProgressBar progressBar;
    public final ImageView imageView;

    public ProgressImageCallback(ProgressBar progressBar, ImageView imageView) {
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    /**
     * Same as the other constructor with the arguments swapped, so callers may pass them in either
     * order.
     */
    public ProgressImageCallback(ImageView imageView, ProgressBar progressBar) {
        this(progressBar, imageView);
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // GONE rather than INVISIBLE, so the failed picture takes no space.
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        return false;
    }
}
