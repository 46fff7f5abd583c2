package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that an image load finally lands in, after its DrawableCallback has been told.
 * Subclasses take the resource in handleResource (or override onResourceReady themselves).
 */
public abstract class Target extends CustomTarget<Object> {
    @Override
    public void onResourceReady(Object resource, Transition transition) {
        handleResource(resource, transition);
    }

    /** The loaded Drawable or Bitmap; the base keeps nothing of it. */
    public void handleResource(Object resource, Transition transition) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
