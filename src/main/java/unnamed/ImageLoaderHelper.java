package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

/**
 * The editor's image loader: on top of the view loads of ImageLoaderImpl it loads a URL or file
 * path as a Drawable or Bitmap (at its own size or scaled to a width and height), tells the
 * DrawableCallback the result or the failure, and hands the resource on to a Target.
 */
public class ImageLoaderHelper extends ImageLoaderImpl {

    public ImageLoaderHelper(Context context) {
        super(context);
    }

    /** Frame-slot views that show images of this loader; clearImageViews releases them all. */
    public final java.util.ArrayList<android.widget.ImageView> imageViews = new java.util.ArrayList<>();

    public void addImageView(android.widget.ImageView view) {
        imageViews.add(view);
    }

    public void clearImageViews() {
        for (android.widget.ImageView view : imageViews) {
            clear(view);
        }
        imageViews.clear();
    }

    /** Reports the outcome of one request to its callback; Glide then goes on to the target. */
    public static <T> RequestListener<T> report(final DrawableCallback callback) {
        return new RequestListener<T>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<T> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onLoadFailed(new Event(e != null ? e : new Exception("Image not loaded: " + model)));
                }
                return false;
            }

            @Override
            public boolean onResourceReady(T resource, Object model, com.bumptech.glide.request.target.Target<T> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.onResourceReady(resource);
                }
                return false;
            }
        };
    }

    @SuppressWarnings("unchecked")
    public final void into(RequestBuilder builder, DrawableCallback callback, Target target, Priority priority) {
        ((RequestBuilder) builder.listener(report(callback)).priority(priority)).into(target);
    }

    /** Loads the image as a Drawable. */
    public final void loadImage(String url, DrawableCallback callback, Target target, Priority priority) {
        into(requestManager.load(url), callback, target, priority);
    }

    /** Loads the image as a Drawable scaled to width x height. */
    public final void loadImage(String url, DrawableCallback callback, Target target, int width, int height, Priority priority) {
        into(requestManager.load(url).override(width, height), callback, target, priority);
    }

    /** Loads a server image as a Drawable. */
    public final void loadRemoteImage(String url, DrawableCallback callback, Target target, Priority priority) {
        loadImage(url, callback, target, priority);
    }

    /** Loads the image as a Drawable at the size of its file, not of a view. */
    public final void loadNoSize(String url, DrawableCallback callback, Target target, Priority priority) {
        into(requestManager.load(url).override(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL), callback, target, priority);
    }

    /** Loads the image as a Bitmap. */
    public final void loadBitmap(String url, DrawableCallback callback, Target target, Priority priority) {
        into(requestManager.asBitmap().load(url), callback, target, priority);
    }

    /** Loads the image as a Bitmap at Glide's normal priority. */
    public final void loadBitmap(String url, DrawableCallback callback, Target target) {
        loadBitmap(url, callback, target, Priority.NORMAL);
    }

    /** Loads the image as a Bitmap scaled to width x height. */
    public final void loadScaledBitmap(String url, DrawableCallback callback, Target target, int width, int height, Priority priority) {
        into(requestManager.asBitmap().load(url).override(width, height), callback, target, priority);
    }

    /** Loads a local image as a Bitmap at width x height, skipping the caches so an edited file is read again. */
    public final void removeScaleImage(String url, DrawableCallback callback, Target target, int width, int height, Priority priority) {
        into(requestManager.asBitmap().load(url).override(width, height).skipMemoryCache(true)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE), callback, target, priority);
    }

    /** Shows the image in a view, reporting to a Glide listener that knows nothing of its type. */
    public final void loadImage(ImageView imageView, String url, PlaceholderConfig listener) {
        requestManager.load(url).listener((RequestListener) listener).into(imageView);
    }

    /** Stops any load into the view and frees what it showed. */
    public final void clearView(ImageView imageView) {
        clear(imageView);
    }
}
