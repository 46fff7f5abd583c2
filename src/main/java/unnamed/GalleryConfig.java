/*
 * Carries the photo picker's settings as final fields, filled once from a Builder whose setters
 * each return the builder for chaining; GalleryLib.init keeps the built instance in a static
 * field. A setter that is never called leaves its field null or 0.
 */
package unnamed;

import android.content.Context;

/**
 * Look of the photo picker: the loader for its thumbnails, its back icon and toolbar color.
 */
public class GalleryConfig {
    public final Context context;
    public final ImageLoaderImpl imageLoader;
    public final int backIcon;
    public final int toolbarColor;

    private GalleryConfig(Builder builder) {
        this.context = builder.context;
        this.imageLoader = builder.imageLoader;
        this.backIcon = builder.backIcon;
        this.toolbarColor = builder.toolbarColor;
    }

    public static class Builder {
        private Context context;
        private ImageLoaderImpl imageLoader;
        private int backIcon;
        private int toolbarColor;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setImageLoader(ImageLoaderImpl imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder setBackIcon(int backIcon) {
            this.backIcon = backIcon;
            return this;
        }

        public Builder setToolbarColor(int toolbarColor) {
            this.toolbarColor = toolbarColor;
            return this;
        }

        /**
         * Copies the builder's current values, so later setter calls on the same builder do not
         * change this config.
         */
        public GalleryConfig build() {
            return new GalleryConfig(this);
        }
    }
}
