package unnamed;

import android.content.Context;

/**
 * Background read of a bundled JSON file for ColorJsonLoader.runOnBackground: kind 5 reads the
 * asset named by fileName and hands its text (null when it cannot be read) to the callback.
 */
public final class CacheResponseRunnable implements Runnable {
    public final Context context;
    public final String fileName;
    public final StringResultCallback callback;
    public final int kind;

    public CacheResponseRunnable(Context context, String fileName, StringResultCallback callback, int kind) {
        this.context = context;
        this.fileName = fileName;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        String text = null;
        try {
            text = AppSettings.readAssetFile(context, fileName);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult(text);
        }
    }
}
