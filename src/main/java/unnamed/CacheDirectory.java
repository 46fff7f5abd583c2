/*
 * Wraps file operations around the app's internal files folder and around any path string. The
 * instance methods need a Context and resolve getDirectoryPath, which the root, path and base
 * getters all return; the static helpers take any path. Several methods are aliases that forward
 * to a single implementation. The existence checks return false for a null path rather than
 * throwing.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers over the app's private storage folder: paths, folder creation, existence checks,
 * copying, deleting and listing.
 */
public final class CacheDirectory {

    public final Context context;

    public CacheDirectory(Context context) {
        this.context = context;
    }

    public String getDirectoryPath() {
        return context.getFilesDir().getAbsolutePath();
    }

    public String getRootPath() {
        return getDirectoryPath();
    }

    public String getPath() {
        return getDirectoryPath();
    }

    public String getBasePath() {
        return getDirectoryPath();
    }

    /** The files in the folder; empty when it holds none. */
    public List listFiles(String path) {
        // Only regular files are kept and subfolders are skipped. File.listFiles returns null for
        // a missing or unreadable folder, and that case gives an empty list.
        List<File> list = new ArrayList<>();
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    list.add(file);
                }
            }
        }
        return list;
    }

    public boolean isFileExist(String path) {
        return exists(path);
    }

    public boolean isFileExists(String path) {
        return exists(path);
    }

    /**
     * exists is true for files and folders alike, while fileExists and directoryExists each test
     * one kind.
     */
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).isFile();
    }

    public static boolean directoryExists(String path) {
        return path != null && new File(path).isDirectory();
    }

    public static boolean isDirectoryExists(String path) {
        return directoryExists(path);
    }

    public static boolean isReady(String path) {
        return directoryExists(path);
    }

    public static boolean createDirectory(String path) {
        File dir = new File(path);
        // True when the folder was already there or mkdirs made it along with its parents. Unlike
        // the checks, a null path throws from the File constructor.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean create(String path) {
        return createDirectory(path);
    }

    public static boolean ensureDirectory(String path) {
        return createDirectory(path);
    }

    /** Deletes the file, or the folder with everything in it. */
    public static boolean deleteFile(String path) {
        return deleteRecursive(new File(path));
    }

    private static boolean deleteRecursive(File file) {
        // Children go first because File.delete fails on a folder that is not empty. The result
        // reports only the top entry, so a child that fails shows up as false from its parent.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        return file.delete();
    }

    /** Deletes what the folder holds and keeps the folder. */
    public static void clearDirectory(String path) {
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
    }

    public static boolean copyFile(String sourcePath, String targetPath) {
        File target = new File(targetPath);
        // Missing parent folders of the target are created so the output stream can open. A bare
        // name with no parent skips this step.
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies 8 KB at a time until read returns -1 at end of file. Both streams close when
            // the try ends, including after an IOException, which returns false.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean copy(String sourcePath, String targetPath) {
        return copyFile(sourcePath, targetPath);
    }
}
