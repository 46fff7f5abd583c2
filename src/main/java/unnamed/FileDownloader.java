/*
 * A download is set up with download, an optional setOnProgressListener and build, which returns
 * the same object; start then runs it on a new thread. Bytes go first into a sibling file named
 * fileName plus ".part", which is renamed to fileName only after the whole body has arrived. As a
 * result, the target name never holds a partial file. Every listener call is posted through a
 * Handler on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into dirPath/fileName on a background thread; progress and the result are
 * reported on the main thread.
 */
public class FileDownloader {
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read from the download thread, so set it before calling start.
     */
    private ProgressListener progressListener;

    private FileDownloader(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public static FileDownloader download(String url, String dirPath, String fileName) {
        return new FileDownloader(url, dirPath, fileName);
    }

    public FileDownloader build() {
        return this;
    }

    public FileDownloader setOnProgressListener(ProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public void start(DownloadListener listener) {
        new Thread(() -> {
            File target = new File(dirPath, fileName);
            File part = new File(dirPath, fileName + ".part");
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                // HTTP error statuses are reported as DownloadError(false, true) before any file
                // is created; the finally block still disconnects.
                if (code >= 400) {
                    mainHandler.post(() -> listener.onError(new DownloadError(false, true)));
                    return;
                }
                // This is -1 when the server sends no length, and then each Progress carries -1 as
                // its total.
                long total = connection.getContentLengthLong();
                long done = 0;
                target.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (progressListener != null) {
                            // Each chunk gets a new Progress because the posted lambda runs later
                            // on the main thread and must see the count as it was when the chunk
                            // was written.
                            Progress progress = new Progress(done, total);
                            mainHandler.post(() -> progressListener.onProgress(progress));
                        }
                    }
                }
                // A failed rename becomes an IOException, so the catch deletes the part file and
                // reports it like a network failure.
                if (!part.renameTo(target)) {
                    throw new IOException("Cannot write " + target);
                }
                mainHandler.post(listener::onDownloadComplete);
            } catch (IOException e) {
                part.delete();
                mainHandler.post(() -> listener.onError(new DownloadError(true, false)));
            } finally {
                // Null when the URL could not be parsed or opened, since both throw before
                // connection is assigned.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }
}
