package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Where the video compressor writes its output frames: directoryPath is built once from
 * baseDirectory, "sampleapp" and folderName, and stays "" until then.
 */
public final class FileHelper {
    public static File baseDirectory = Environment.getExternalStorageDirectory();
    public static String folderName = "";
    public static String directoryPath = "";

    private FileHelper() {
    }
}
