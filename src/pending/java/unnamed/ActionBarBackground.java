/*
 * Paints an ActionBarContainer's backgrounds by reading its fields on each call, so it holds no
 * drawables of its own. The flag i chooses between g alone and the layered d and f, and getOutline
 * follows the same flag.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarBackground extends Drawable {

    /**
     * Read afresh on every call, so changes to the container's fields show on the next draw
     * without building a new drawable.
     */
    public final ActionBarContainer container;

    public ActionBarBackground(ActionBarContainer actionBarContainer) {
        this.container = actionBarContainer;
    }

    @Override
    public void draw(Canvas canvas) {
        ActionBarContainer container = this.container;
        Drawable drawable;
        // When i is set, only g is drawn. Otherwise d is drawn first, then f on top, but f only
        // when j is set.
        if (container.i) {
            drawable = container.g;
            if (drawable != null) {
                drawable.draw(canvas);
            }
        } else {
            drawable = container.d;
            if (drawable != null) {
                drawable.draw(canvas);
            }

            drawable = container.f;
            if (drawable != null && container.j) {
                drawable.draw(canvas);
            }
        }

    }

    @Override
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN.
        return 0;
    }

    /**
     * The outline comes only from g or d, never from f; if the chosen drawable is null, the
     * outline is left as passed in.
     */
    @Override
    public void getOutline(Outline outline) {
        ActionBarContainer container = this.container;
        if (container.i) {
            if (container.g != null) {
                container.g.getOutline(outline);
            }
        } else {
            Drawable drawable = container.d;
            if (drawable != null) {
                drawable.getOutline(outline);
            }
        }

    }

    /**
     * Left empty, so alpha set here does not reach the drawn layers.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
