package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;

import com.video.ui.videcrop.VideoCropActivity;

/**
 * Background work after a video crop; kind 3: the cropped file (the path passed to execute) is
 * handed to the media scanner so it shows up in the gallery, after the crop screen has returned it.
 */
public final class CropVideoTask extends AsyncTask<String, Void, Void> {
    public final Context context;
    public final int kind;

    public CropVideoTask(VideoCropActivity activity, int kind) {
        this.context = activity.getApplicationContext();
        this.kind = kind;
    }

    @Override
    protected Void doInBackground(String... paths) {
        if (paths.length > 0 && paths[0] != null && !paths[0].isEmpty()) {
            MediaScannerConnection.scanFile(context, new String[]{paths[0]}, null, null);
        }
        return null;
    }
}
