package unnamed;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener of the eraser's loads; kind picks the load. Kind 0: the backdrop image, whose
 * spinner hides when it arrives or fails. Kind 1: the image to erase, whose failure makes
 * EraserFragment fall back to its placeholder. The resource itself goes on to the load's target.
 * The video eraser (EraserFragment2) loads the same two images through it.
 */
public final class LoadCallback implements RequestListener {
    public final Object target;
    public final int kind;

    public LoadCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        if (this.target instanceof EraserFragment2) {
            EraserFragment2 fragment = (EraserFragment2) this.target;
            if (kind == 0) {
                if (fragment.progressBar != null) {
                    fragment.progressBar.setVisibility(View.GONE);
                }
            } else {
                fragment.dismissProgress();
                if (fragment.getView() != null) {
                    fragment.loadImage(false);
                }
            }
            return false;
        }
        EraserFragment fragment = (EraserFragment) this.target;
        if (kind == 0) {
            if (fragment.progressBar != null) {
                fragment.progressBar.setVisibility(View.GONE);
            }
        } else {
            fragment.dismissDialog();
            if (fragment.getView() != null) {
                fragment.loadImage(false);
            }
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        if (this.target instanceof EraserFragment2) {
            EraserFragment2 fragment = (EraserFragment2) this.target;
            if (kind == 0 && fragment.progressBar != null) {
                fragment.progressBar.setVisibility(View.GONE);
            }
            return false;
        }
        EraserFragment fragment = (EraserFragment) this.target;
        if (kind == 0 && fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        return false;
    }
}
