/*
 * The button opens a system chooser for openable images. The picked content is handled in
 * onActivityResult, where it is copied into the cache through ImagePicker and its path is passed
 * to the listener. Failures are logged and shown as a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.onestory.storymaker.R;

/**
 * "Choose" page of BackgroundEditFragment: picks an image on the device, copies it into the
 * cache and hands its path to listener.onBackgroundPathSet as the design's background.
 */
public class ImageChooserFragment extends Fragment implements View.OnClickListener {
    /**
     * Set by the owner; if it is null, the image is still copied but its path is not reported.
     */
    public BackgroundEditorListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.background_image_chooser, container, false);
        view.findViewById(R.id.btnChooseImage).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The request code lets onActivityResult ignore results that belong to other requests.
        startActivityForResult(Intent.createChooser(intent, null), ImagePicker.REQUEST_DEVICE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, a missing URI or a detached fragment returns silently.
        if (requestCode != ImagePicker.REQUEST_DEVICE || resultCode != Activity.RESULT_OK || data == null
                || data.getData() == null || getActivity() == null) {
            return;
        }
        try {
            PickedImage image = new ImagePicker(getActivity(), ImagePicker.TYPE_DEVICE).copyToCache(data.getData());
            if (image != null && image.sourcePath != null && listener != null) {
                listener.onBackgroundPathSet(image.sourcePath);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (getActivity() != null) {
                Toast.makeText(getActivity(), R.string.err_failed_to_pick_img, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
