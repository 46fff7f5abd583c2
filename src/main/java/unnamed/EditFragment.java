package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * "Edit" page of the image editor's sticker panel (StickerFragment): "Eraser" opens the eraser on
 * the selected sticker, "Edit" opens the crop editor on it.
 */
public class EditFragment extends BaseFragment2 {
    public BackgroundEditorListener listener;
    /** The video editor, set instead of listener: its image layers take the eraser alone. */
    public EditorCallback editorCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(inflater.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        addButton(row, "Eraser", v -> {
            if (editorCallback != null) {
                ((VideoEditorFragment) editorCallback).openEraser();
            } else {
                listener.openEraser();
            }
        });
        if (listener != null) {
            addButton(row, "Edit", v -> listener.onEditImage());
        }
        return row;
    }

    private static void addButton(LinearLayout row, String label, View.OnClickListener click) {
        Button button = new Button(row.getContext());
        button.setText(label);
        button.setOnClickListener(click);
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
