package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Cache folders of the video screens. mode 1 while the external cache is used, else 0. */
public final class StorageUtils {
    public static int mode;

    private StorageUtils() {
    }

    /** The folder name under the external cache (while storage is mounted) or the app cache, made if needed. */
    public static String getCacheDirPath(Context context, String name) {
        File cache = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cache = context.getExternalCacheDir();
        }
        mode = cache != null ? 1 : 0;
        if (cache == null) {
            cache = context.getCacheDir();
        }
        File folder = new File(cache, name);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
