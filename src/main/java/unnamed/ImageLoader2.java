package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;

/** What the adapters ask of an image loader: load a URL or path into a view, preload it, clear a view. */
public interface ImageLoader2 {
    void loadImage(ImageView imageView, String url, RequestListener<Drawable> listener);

    void preload(String url, RequestListener<Drawable> listener, SimpleTarget<Drawable> target, boolean skipMemoryCache, Priority priority);

    void clear(ImageView imageView);
}
