package unnamed;

import java.text.DecimalFormat;

/** Sizes of files as people read them. */
public final class FileSizeUtils {
    public static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** The size in the largest unit that keeps it at or above 1, e.g. 1536 gives "1.5 KB". */
    public static String readableSizeUnit(long size) {
        if (size <= 0) {
            return "0 B";
        }
        int group = (int) (Math.log10(size) / Math.log10(1024));
        group = Math.min(group, UNITS.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + UNITS[group];
    }
}
