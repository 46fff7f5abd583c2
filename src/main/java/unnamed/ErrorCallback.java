package unnamed;

/**
 * Target that an editor image load lands in after its DrawableCallback has been told of the
 * resource or of the failure (ImageLoaderHelper.report): it takes the Drawable or Bitmap as it
 * comes and keeps nothing of it. The kind only tells the call sites apart.
 */
public final class ErrorCallback extends Target {
    public final int kind;

    public ErrorCallback(int kind) {
        this.kind = kind;
    }
}
