/*
 * Animation layer that takes part in the AnimationHost pipeline but takes up no space and draws
 * nothing. getBounds lets the superclass compute its bounds and then zeroes them, and drawContent
 * is empty.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class ZeroBoundsContent extends AnimationHost {
    public ZeroBoundsContent(AF drawable, LayerModel layerModel) {
        super(drawable, layerModel);
    }

    @Override // unnamed.AnimationHost
    public final void getBounds(RectF rectF, Matrix matrix, boolean applyParents) {
        super.getBounds(rectF, matrix, applyParents);
        // Runs after super, so whatever the parent wrote into rectF is replaced with an empty
        // rectangle.
        rectF.set(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override // unnamed.AnimationHost
    public final void drawContent(Canvas canvas, Matrix matrix, int alpha) {
    }
}
