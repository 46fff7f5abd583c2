/*
 * Builds Glide requests through one request manager made at construction from the given context.
 * Each method takes a URL or file path string and may add a listener, a priority or extra options
 * before handing the result to an ImageView or to a caller-supplied target. clear detaches
 * whatever request is bound to a view.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Loads images (URLs or file paths) with Glide into views, or into the memory and disk caches
 * ahead of use.
 */
public class ImageLoaderImpl implements ImageLoader2 {
    /**
     * Obtained once from Glide.with(context), so every request made here follows that context's
     * lifecycle.
     */
    public final RequestManager requestManager;

    public ImageLoaderImpl(Context context) {
        this.requestManager = Glide.with(context);
    }

    public final void loadImage(ImageView imageView, String url, RequestListener<Drawable> listener) {
        requestManager.load(url).listener(listener).into(imageView);
    }

    /**
     * The result goes to the caller's target instead of a view, which is how images are warmed
     * ahead of use; with skipMemoryCache true, Glide neither reads nor writes the memory cache for
     * this load.
     */
    public final void preload(String url, RequestListener<Drawable> listener, SimpleTarget<Drawable> target, boolean skipMemoryCache, Priority priority) {
        requestManager.load(url).listener(listener).skipMemoryCache(skipMemoryCache).priority(priority).into(target);
    }

    public final void loadImage(ImageView imageView, String url, RequestListener<Drawable> listener, Priority priority) {
        requestManager.load(url).priority(priority).listener(listener).into(imageView);
    }

    /** Loads with the given request options (for example animation off) besides the priority. */
    public final void loadImageWithOptions(ImageView imageView, String url, com.bumptech.glide.request.BaseRequestOptions<?> options, RequestListener<Drawable> listener, Priority priority) {
        // apply(options) runs before priority(priority), so the priority argument wins over any
        // priority already set in options.
        requestManager.load(url).apply(options).priority(priority).listener(listener).into(imageView);
    }

    /**
     * Cancels any load still pending for this view and releases what Glide holds for it.
     */
    public final void clear(ImageView imageView) {
        requestManager.clear(imageView);
    }
}
