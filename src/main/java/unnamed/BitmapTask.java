package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.StoryMakerApplication;
import com.image.ui.activity.FullScreenActivity;
import com.image.ui.activity.ShareImgActivity;

/**
 * Writes a capture of the highlight cover editor (ViewTaskRunnable) off the main thread. Kind 1,
 * save: the first bitmap goes to the gallery's highlights folder and the second (drawn without the
 * watermark; the first when there is none) to the design's private sample, then the editor stores
 * the design. Kind 0, share, and 2, preview: the bitmap goes to a private file, which the share
 * screen offers or which shows full screen. The editor's controls come back afterwards.
 */
public final class BitmapTask extends AsyncTask<Bitmap, Void, String> {
    public final HighLightEditorFragment editor;
    public final int kind;
    public String samplePath;

    public BitmapTask(HighLightEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    protected String doInBackground(Bitmap... bitmaps) {
        String name = FileUtils.buildTimestampFileName();
        if (kind == 1) {
            samplePath = FileUtils.saveBitmapAsPng(editor.activity, bitmaps[1] != null ? bitmaps[1] : bitmaps[0], StoryMakerApplication.saveHighlightsFolder, name, Bitmap.CompressFormat.PNG);
            return FileUtils.saveBitmapAsPngToGallery(editor.activity, bitmaps[0], StoryMakerApplication.highlightsFolder, name, Bitmap.CompressFormat.PNG, "HighLightEditorFragment");
        }
        return FileUtils.saveBitmapAsPng(editor.activity, bitmaps[0], StoryMakerApplication.exportedFileFolder, name, Bitmap.CompressFormat.PNG);
    }

    @Override
    protected void onPostExecute(String path) {
        if (!editor.isAdded()) {
            return;
        }
        editor.hideProgressBar();
        editor.setEditControlsVisible(true);
        editor.restoreEditorState();
        if (kind == 1) {
            editor.storeCover(path, samplePath);
        } else if (path == null) {
            editor.showMessage("Please try again.");
        } else if (kind == 0) {
            Intent intent = new Intent(editor.activity, ShareImgActivity.class);
            intent.putExtra("img_path", path);
            intent.putExtra("is_come_from_highlight_editor", true);
            editor.startActivity(intent);
        } else {
            editor.startActivity(new Intent(editor.activity, FullScreenActivity.class).putExtra("img_path", path));
        }
    }
}
