package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.onestory.storymaker.R;

/**
 * "Size" page of the text editor. The bar starts at AppSettings.zoomLevel ("zoom" argument, 15
 * for a freshly selected text); each place of the bar gives the selected text one size. In the
 * sticker panel's pager it starts at ErrorReporter.stickerScale, 15 for a freshly picked sticker.
 */
public class TextZoomFragment extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public BackgroundEditorListener listener;

    /** Set instead of listener when the video editor's text panel (TextEditorFragment2) hosts this page. */
    public EditorCallback editorCallback;

    /** The video editor's text layer, when this page serves VideoEditorFragment. */
    private com.image.ui.view.sticker.StickerView videoTextView() {
        return editorCallback instanceof VideoEditorFragment ? ((VideoEditorFragment) editorCallback).textStickerView : null;
    }
    public SeekBar seekBar;
    public TextView valueText;
    public ImageView cancelButton;
    public int lastProgress;

    /** Puts the bar back on the stored size, as restoreTextSettings asks for a newly selected text. */
    public final void refreshPanel() {
        lastProgress = (int) (getParentFragment() instanceof StickerFragment ? ErrorReporter.stickerScale : AppSettings.zoomLevel);
        if (seekBar != null) {
            seekBar.setProgress(lastProgress);
        }
        if (valueText != null) {
            valueText.setText(String.valueOf(lastProgress));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            AppSettings.zoomLevel = arguments.getFloat("zoom");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_control_fragment, container, false);
        valueText = view.findViewById(R.id.txtValue);
        seekBar = view.findViewById(R.id.sbControl);
        cancelButton = view.findViewById(R.id.btnCancel);
        refreshPanel();
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        seekBar.setOnSeekBarChangeListener(this);
        // Only the landscape layout has a cancel button; in portrait the panel's own closes it.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshPanel();
        }
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        valueText.setText(String.valueOf(progress));
        // A place of the bar is one size, (progress + 50) / 65 of the size at 15: the start value
        // gives the text its size again, 0 gives 0.77 of it and 100 2.3 times it.
        float scale = (progress + 50f) / (lastProgress + 50f);
        if (listener != null) {
            if (!listener.scaleSticker(scale)) {
                return; // locked: the text keeps the size of the last place that scaled it
            }
        } else if (videoTextView() != null) {
            videoTextView().zoomCurrentSticker(scale);
        }
        lastProgress = progress;
        AppSettings.zoomLevel = progress;
        ErrorReporter.stickerScale = progress;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        if (listener != null) {
            listener.onActionFinished();
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btnCancel) {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
        valueText = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }
}
