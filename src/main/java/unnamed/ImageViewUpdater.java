/*
 * Wraps an ImageView and a GradientBuilder as a no-argument Kotlin function; each call copies the
 * builder's drawable, read at call time, into the view and returns Unit.
 */
package unnamed;

import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImageViewUpdater extends Lambda implements Function0 {
    final ImageView imageView;
    final GradientBuilder gradientBuilder;

    public ImageViewUpdater(ImageView imageView, GradientBuilder builder) {
        super(0);
        this.imageView = imageView;
        this.gradientBuilder = builder;
    }

    @Override
    public Object invoke() {
        applyDrawable();
        return Unit.INSTANCE;
    }

    public final void applyDrawable() {
        imageView.setImageDrawable(gradientBuilder.drawable);
    }
}
