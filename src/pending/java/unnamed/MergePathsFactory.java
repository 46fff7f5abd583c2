/*
 * Creates merge-paths content for a Lottie drawable only when merge paths are enabled on it.
 * Otherwise it logs a warning and returns null, so callers must handle a null result.
 */
package unnamed;

public final class MergePathsFactory implements ViewHolderFactory {
    public final MergePathsMode mode;
    public final boolean hidden;

    /**
     * The name argument is not stored, so toString shows only the mode.
     */
    public MergePathsFactory(String name, MergePathsMode mode, boolean hidden) {
        this.mode = mode;
        this.hidden = hidden;
    }

    @Override
    public final NamedListObserver create(LottieDrawable lottieDrawable, LottieComposition lottieComposition, AnimationHost animationHost) {
        if (lottieDrawable.mergePathsEnabled) {
            return new MergePathsContent(this);
        }
        LogUtil.warning("Animation contains merge paths but they are disabled.");
        return null;
    }

    @Override
    public final String toString() {
        return "MergePaths{mode=" + this.mode + "}";
    }
}
