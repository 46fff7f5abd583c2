/*
 * Reacts to dialog clicks and picked-image lists for one VideoEditorFragment. A positive click
 * finishes the fragment's activity while it is alive and the fragment attached, and any other
 * button calls setHardwareLayer(true).
 */
package unnamed;

import android.content.DialogInterface;

import com.onestory.storymaker.R;

import java.util.List;

public final class ImagePickerCallback implements ItemListListener, AdListener2 {
    public final VideoEditorFragment fragment;

    public ImagePickerCallback(VideoEditorFragment videoEditorFragment) {
        fragment = videoEditorFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        VideoEditorFragment videoEditorFragment = fragment;
        if (i != -1) {
            videoEditorFragment.setHardwareLayer(true);
        } else if (AppUtils.isContextAlive(videoEditorFragment.activity) && videoEditorFragment.isAdded()) {
            videoEditorFragment.activity.finish();
        }
    }

    public void onTextSelected(String str) {
    }

    /**
     * An empty list sets the failed-to-pick text as the title. Otherwise only the first image is
     * used, posted to the UI thread through a ResultPoster of kind 27 while the activity is alive
     * and the fragment attached. Any throwable, from a null list on, is printed and dropped.
     */
    @Override
    public void onItemsChanged(List list) {
        int size;
        Throwable th;
        try {
            list.size();
            size = list.size();
        } catch (Throwable th2) {
            th = th2;
            th.printStackTrace();
            return;
        }
        VideoEditorFragment videoEditorFragment = fragment;
        try {
            if (size == 0) {
                videoEditorFragment.setTitleText(videoEditorFragment.getString(R.string.err_failed_to_pick_img));
            } else {
                PickedImage pickedImage = (PickedImage) list.get(0);
                if (AppUtils.isContextAlive(videoEditorFragment.activity) && videoEditorFragment.isAdded()) {
                    videoEditorFragment.activity.runOnUiThread(new ResultPoster(27, this, pickedImage));
                }
            }
        } catch (Throwable th3) {
            th = th3;
            th.printStackTrace();
        }
    }
}
