package unnamed;

import androidx.core.content.ContextCompat;

/** The callers' name for ContextCompat: colors, drawables and permission checks. */
public final class ColorCompat extends ContextCompat {
}
