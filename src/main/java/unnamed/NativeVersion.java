package unnamed;

import android.os.Build;

/** The last API level on which vector drawables are loaded through the compat resources. */
public final class NativeVersion {

    public static final int value = Build.VERSION_CODES.KITKAT_WATCH;
    public static final int version = value;
}
