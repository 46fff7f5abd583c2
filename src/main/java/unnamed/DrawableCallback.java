package unnamed;

/** Told the result of one image load: the Drawable or Bitmap, or the failure. */
public interface DrawableCallback {

    void onResourceReady(Object resource);

    void onLoadFailed(Event event);
}
