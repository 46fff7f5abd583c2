package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.StoryMakerApplication;

/**
 * Writes the bitmaps the editor captured from its card off the main thread. Mode 0 is the export:
 * the first bitmap goes, as JPEG for blend mode 1 (the dialog's Jpeg) and PNG otherwise, to the
 * exported-file folder, which the share screen gets, and to the device's pictures; the second
 * (drawn without the bottom and toolbar layouts, null with auto-save) to the saved-templates
 * folder, then the share screen opens.
 * Mode 1 saves the draft preview and stores the draft with it as its sample image.
 */
public final class BitmapSaveTask extends AsyncTask<Bitmap, Void, String[]> {
    public final StickerEditorFragment fragment;
    public final int mode;

    public BitmapSaveTask(StickerEditorFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    protected String[] doInBackground(Bitmap... bitmaps) {
        String name = String.valueOf(System.currentTimeMillis());
        if (mode == 0) {
            String path = fragment.blendMode == 1 ? FileUtils.saveBitmapAsJpeg(fragment.activity, bitmaps[0], StoryMakerApplication.exportedFileFolder, name, Bitmap.CompressFormat.JPEG)
                    : FileUtils.saveBitmapAsPng(fragment.activity, bitmaps[0], StoryMakerApplication.exportedFileFolder, name, Bitmap.CompressFormat.PNG);
            if (fragment.blendMode == 1) {
                FileUtils.saveBitmapAsJpegToGallery(fragment.activity, bitmaps[0], StoryMakerApplication.imageFolder, name, Bitmap.CompressFormat.JPEG, "StickerEditorFragment");
            } else {
                FileUtils.saveBitmapAsPngToGallery(fragment.activity, bitmaps[0], StoryMakerApplication.imageFolder, name, Bitmap.CompressFormat.PNG, "StickerEditorFragment");
            }
            String externalPath = path;
            if (bitmaps.length > 1 && bitmaps[1] != null) {
                externalPath = FileUtils.saveBitmapAsPng(fragment.activity, bitmaps[1], StoryMakerApplication.saveTemplatesFolder, name, Bitmap.CompressFormat.PNG);
            }
            return new String[]{path, externalPath};
        }
        return new String[]{FileUtils.saveBitmapAsPng(fragment.activity, bitmaps[0], StoryMakerApplication.saveTemplatesFolder, name, Bitmap.CompressFormat.PNG)};
    }

    @Override
    protected void onPostExecute(String[] paths) {
        if (!fragment.isAdded()) {
            return;
        }
        if (mode == 0) {
            fragment.hideProgressBar();
            StickerEditorFragment.openShareImage(fragment, paths[0], paths[1]);
        } else {
            fragment.saveTemplate(FileUtils.toFileUriString(paths[0]));
        }
    }
}
