package unnamed;

/** How a processed video's frames fill the output: kept whole (fit), cut to fill (crop), or as set. */
public enum FillMode {
    PRESERVE_ASPECT_FIT, PRESERVE_ASPECT_CROP, CUSTOM
}
