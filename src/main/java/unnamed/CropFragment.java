/*
 * Reads the sticker path from the arguments in onCreate, then builds a centred row in code that
 * holds a small preview of the sticker and a Crop button. A tap hands control to the editor
 * through listener, which onDetach drops.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

/**
 * "Crop" page of the image editor's sticker panel (StickerFragment): shows the selected sticker
 * ("sticker_path") and its "Crop" button sends it to the editor's crop (listener.onEditImage).
 */
public class CropFragment extends BaseFragment2 {
    public BackgroundEditorListener listener;
    public String stickerPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            stickerPath = getArguments().getString("sticker_path");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(inflater.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        ImageView preview = new ImageView(inflater.getContext());
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 48 dp in pixels: at density 3 that is 144 px, and the preview is square.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        row.addView(preview, new LinearLayout.LayoutParams(size, size));
        // With no path the preview stays blank, but the button still works.
        if (!TextUtils.isEmpty(stickerPath)) {
            Glide.with(this).load(stickerPath).into(preview);
        }
        Button crop = new Button(inflater.getContext());
        crop.setText("Crop");
        crop.setOnClickListener(v -> {
            // With no listener, either never set or dropped on detach, the tap does nothing.
            if (listener != null) {
                listener.onEditImage();
            }
        });
        row.addView(crop, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once detached, this page no longer calls into the editor.
        listener = null;
    }
}
