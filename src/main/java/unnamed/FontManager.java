/*
 * Keeps one shared instance that merges the stored font list with fonts downloaded at run time.
 * getFontResponse parses the JSON kept in MultiTypeHolder and, once any download has finished,
 * appends the downloaded family to it. loadFonts copies font files on its own thread, adds a local
 * entry per file to that family, and posts reports to the main thread through whichever callback
 * is current.
 */
package unnamed;

import com.StoryMakerApplication;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * The font families known to the app: the stored font list plus the fonts downloaded by
 * loadFonts, whose fontUrl is then their local file path.
 */
public final class FontManager {
    private static FontManager instance;
    /**
     * One family gathers every downloaded font and lives in memory only; the download thread adds
     * to it while holding this object's lock.
     */
    private final FontCatalog downloaded = new FontCatalog();
    /**
     * This is read when each posted report runs, not when it is posted, so clear or a later
     * loadFonts redirects reports that are still pending.
     */
    private DownloadCallback callback;

    private FontManager() {
        downloaded.setFontList(new ArrayList<>());
    }

    public static synchronized FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    /**
     * Example: stored JSON with three families plus two downloaded fonts gives four families, the
     * last being the downloaded catalog. With no downloads the parsed result is returned as is,
     * which is null when there are no preferences or no stored JSON.
     */
    public ResponseWrapper getFontResponse() {
        ResponseWrapper response = null;
        MultiTypeHolder prefs = MultiTypeHolder.getDefaultInstance();
        if (prefs != null) {
            response = new Gson().fromJson(prefs.getFontListJson(), ResponseWrapper.class);
        }
        if (downloaded.getFontList().isEmpty()) {
            return response;
        }
        if (response == null) {
            response = new ResponseWrapper();
        }
        if (response.getData() == null) {
            response.setData(new ResponseData());
        }
        if (response.getData().getFontFamily() == null) {
            response.getData().setFontFamily(new ArrayList<>());
        }
        response.getData().getFontFamily().add(downloaded);
        return response;
    }

    /**
     * Downloads each font's fontUrl into the app's fonts folder, then reports to the callback on
     * the main thread: onFontNotFound for a missing file, onError for any other failure, else
     * onDownloadComplete.
     */
    public void loadFonts(ArrayList<FontItem> fonts, DownloadCallback downloadCallback) {
        this.callback = downloadCallback;
        File dir = new File(StoryMakerApplication.appContext.getFilesDir(), "fonts");
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            for (FontItem font : fonts) {
                try {
                    // Only spaces are escaped, so a url ending in "My Font.ttf" is requested as
                    // "My%20Font.ttf".
                    HttpURLConnection connection = (HttpURLConnection) new URL(font.getFontUrl().replace(" ", "%20")).openConnection();
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                        connection.disconnect();
                        main.post(() -> {
                            if (callback != null) callback.onFontNotFound(font.getFontUrl());
                        });
                        // This ends the whole thread, so later fonts are not tried and
                        // onDownloadComplete is not posted; fonts saved before this one stay in
                        // the family.
                        return;
                    }
                    dir.mkdirs();
                    // The file is named after fontFile, so a later font with the same file name
                    // overwrites it.
                    File file = new File(dir, font.getFontFile());
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // The stored copy points fontUrl at the local file and leaves catalogId and
                    // fontId null.
                    FontItem local = new FontItem();
                    local.setFontName(font.getFontName());
                    local.setFontFile(font.getFontFile());
                    local.setFontUrl(file.getAbsolutePath());
                    synchronized (downloaded) {
                        downloaded.getFontList().add(local);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    main.post(() -> {
                        if (callback != null) callback.onError();
                    });
                    return;
                }
            }
            main.post(() -> {
                if (callback != null) callback.onDownloadComplete();
            });
        }).start();
    }

    /** Drops the callback, so a screen that is gone hears nothing more. */
    public void clear() {
        callback = null;
    }
}
