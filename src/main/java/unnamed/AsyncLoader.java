package unnamed;

import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

/**
 * Background loads for a screen; kind picks the screen and the work. Kind 1: VideoEditorFragment
 * after its video was processed again: the file at the given path is checked off the main thread
 * (it must open as a video with a duration), then the editor plays it, or shows the processing
 * error when it cannot be read.
 */
public final class AsyncLoader extends AsyncTask<String, Void, String> {
    public final Object target;
    public final int kind;

    public AsyncLoader(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    protected String doInBackground(String... paths) {
        String path = paths.length > 0 ? paths[0] : null;
        if (path == null || path.isEmpty()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration != null ? path : null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (kind == 1) {
            VideoEditorFragment fragment = (VideoEditorFragment) this.target;
            if (!fragment.isAdded()) {
                return;
            }
            fragment.dismissDialog();
            if (path == null) {
                VideoEditorFragment.showProcessingError(fragment);
                return;
            }
            fragment.inputPath = path;
            fragment.enableVideo = true;
            fragment.loadVideo();
        }
    }
}
