package unnamed;

import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener of the image prefetches and previews; kind tells the caller in the log. It only
 * reports a failed load and leaves showing the image or the error drawable to Glide.
 */
public final class PlaceholderConfig implements RequestListener<Object> {
    public final int kind;

    public PlaceholderConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        Log.w("PlaceholderConfig", "load " + kind + " failed: " + model, e);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
