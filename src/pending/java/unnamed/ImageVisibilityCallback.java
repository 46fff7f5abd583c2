/*
 * Image load callback that hides one of its holder's two views when loading ends, whether it
 * succeeds or fails. Index 0 selects the primary view, and any other index the secondary one.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ImageVisibilityCallback implements DrawableCallback {
    public final int index;
    public final ImageHolder owner;

    public ImageVisibilityCallback(ImageHolder owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(Object response) {
        switch (index) {
            case 0:
                // The cast only checks that the result is a Drawable; any other type throws
                // ClassCastException before the view is hidden.
                response = (Drawable) response;
                owner.primaryView.setVisibility(View.GONE);
                break;
            default:
                response = (Drawable) response;
                owner.secondaryView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onLoadFailed(Event response) {
        switch (index) {
            case 0: {
                owner.primaryView.setVisibility(View.GONE);
                return;
            }
            default: {
                owner.secondaryView.setVisibility(View.GONE);
            }
        }
    }
}
