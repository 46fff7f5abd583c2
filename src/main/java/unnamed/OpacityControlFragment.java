/*
 * Shows a seek bar for text or sticker opacity and pushes every change into the shared static
 * AppSettings.opacity and to whichever editor is attached. onCreate seeds that value from the
 * "opacity" argument, onCreateView picks the horizontal bar in portrait or a vertical bar plus
 * cancel button otherwise, and onViewCreated attaches listeners to the views found there. While
 * the user drags, onProgressChanged applies the value to the image editor listener or to the video
 * editor's current text sticker, and onStopTrackingTouch tells them the drag ended. The destroy
 * callbacks drop views and editor references.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.onestory.storymaker.R;
import com.image.ui.view.sticker.StickerView;

/**
 * Text opacity control for the video editor (editorCallback) and the image editor (listener); the
 * image editor's sticker panel uses it for the picked sticker (forSticker).
 */
public class OpacityControlFragment extends BaseFragment2 implements
        SeekBar.OnSeekBarChangeListener,
        View.OnClickListener {

    /**
     * The opacity value lives in the static AppSettings.opacity, not in this fragment. It
     * survives view recreation and is shared with any other code reading that field.
     */
    public EditorCallback editorCallback;
    /** The image editor's text editor hands its editor here instead of editorCallback. */
    public BackgroundEditorListener listener;
    /** Set by the sticker panel (StickerFragment): the bar gives the picked sticker its opacity and shows the one the panel publishes (ErrorReporter.stickerOpacity). */
    public boolean forSticker;
    /**
     * Set only in portrait; null in landscape and after onDestroyView.
     */
    public SeekBar portraitSeekBar;
    /**
     * Set only when the orientation is not portrait, from the same R.id.sbControl id but cast to
     * VerticalSeekBar.
     */
    public VerticalSeekBar landscapeSeekBar;
    /**
     * Found and wired only in landscape, so clicks reach onClick only there.
     */
    public ImageView cancelButton;
    public TextView valueText;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnCancel) {
            try {
                FragmentManager fragmentManager2 = this.getFragmentManager();
                // Pops the top entry of the manager holding this fragment when it has any; any
                // failure is printed rather than thrown.
                if (fragmentManager2 != null && fragmentManager2.getBackStackEntryCount() > 0) {
                    fragmentManager2.popBackStack();
                } else {
                    this.getChildFragmentManager().getBackStackEntryCount();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            // A passed argument overwrites the shared value for every reader of
            // AppSettings.opacity, and a bundle without the "opacity" key yields 0; with no
            // arguments the earlier value stays.
            AppSettings.opacity = args.getInt("opacity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_control_fragment_video, container, false);
        try {
            TextView txtValue2 = this.valueText = (TextView) view.findViewById(R.id.txtValue);
            // Orientation 1 is Configuration.ORIENTATION_PORTRAIT; onViewCreated and syncProgress
            // use the same test, so the listeners go onto the views found here.
            if (this.getResources().getConfiguration().orientation == 1) {
                this.portraitSeekBar = (SeekBar) view.findViewById(R.id.sbControl);
                this.portraitSeekBar.setProgress((int) AppSettings.opacity);
            } else {
                this.cancelButton = (ImageView) view.findViewById(R.id.btnCancel);
                this.landscapeSeekBar = (VerticalSeekBar) view.findViewById(R.id.sbControl);
                this.landscapeSeekBar.setProgress((int) AppSettings.opacity);
            }
            // The label starts at the same integer as the bar, for example 80 when
            // AppSettings.opacity is 80.
            txtValue2.setText(String.valueOf((int) AppSettings.opacity));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both editor references are cleared here and again in onDetach, so after either callback
        // neither editor is reachable from this fragment.
        if (this.listener != null) {
            this.listener = null;
        }
        if (this.editorCallback != null) {
            this.editorCallback = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.portraitSeekBar != null) {
            // Listeners are removed before the views are dropped so the released widgets no longer
            // call back into this fragment.
            this.portraitSeekBar.setOnSeekBarChangeListener(null);
            this.portraitSeekBar = null;
        }
        if (this.landscapeSeekBar != null) {
            this.landscapeSeekBar.setOnSeekBarChangeListener(null);
            this.landscapeSeekBar = null;
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
        }
        if (this.valueText != null) {
            this.valueText = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (this.listener != null) {
            this.listener = null;
        }
        if (this.editorCallback != null) {
            this.editorCallback = null;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int n, boolean bl) {
        // The fromUser flag is not checked, so programmatic setProgress calls from syncProgress,
        // made after the listeners are attached, also reach both editors.
        this.valueText.setText(String.valueOf(seekBar.getProgress()));
        if (this.listener != null) {
            AppSettings.opacity = seekBar.getProgress();
            // In sticker mode the value is also published to ErrorReporter.stickerOpacity, which
            // syncProgress reads back, and the listener gets setOpacityValue instead of
            // applyOpacity.
            if (this.forSticker) {
                ErrorReporter.stickerOpacity = seekBar.getProgress();
                this.listener.setOpacityValue(seekBar.getProgress());
            } else {
                this.listener.applyOpacity(seekBar.getProgress());
            }
        }
        EditorCallback editorCallback = this.editorCallback;
        if (editorCallback != null) {
            // Apply the new opacity to the selected text sticker
            float progress = seekBar.getProgress();
            VideoEditorFragment editorFragment = (VideoEditorFragment) editorCallback;
            AppSettings.opacity = (int) progress;
            editorFragment.isModified = true;
            StickerView stickerViewVideo = editorFragment.textStickerView;
            if (stickerViewVideo != null) {
                StickerItem2 currentSticker = stickerViewVideo.getCurrentSticker();
                if (currentSticker != null && currentSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) currentSticker;
                    // A text sticker that already has a shadow gets it set again with the shared
                    // ErrorReporter.shadowRadius before its alpha changes.
                    if (textSticker.shadowRadius > 0.0F) {
                        textSticker.setShadow(ErrorReporter.shadowRadius, -16777216);
                    }
                    int opacity = (int) progress;
                    textSticker.opacity = opacity;
                    // Treats opacity as a percentage scaled to paint alpha with integer division:
                    // 40 gives 40 * 255 / 100 = 102, and 100 gives 255.
                    textSticker.textPaint.setAlpha(opacity * 255 / 100);
                    textSticker.resizeText();
                    // postInvalidate schedules the redraw and may be called from any thread.
                    editorFragment.textStickerView.postInvalidate();
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Signals the end of a drag to each attached editor: the image editor gets
        // onActionFinished and the video editor onOpacityChangeFinished.
        if (this.listener != null) {
            this.listener.onActionFinished();
        }
        EditorCallback editorCallback = this.editorCallback;
        if (editorCallback != null) {
            ((VideoEditorFragment) editorCallback).onOpacityChangeFinished();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Same orientation test as onCreateView, so the bar, and in landscape the button, found
        // there are the ones wired here.
        if (this.getResources().getConfiguration().orientation == 1) {
            this.portraitSeekBar.setOnSeekBarChangeListener(this);
        } else {
            this.cancelButton.setOnClickListener(this);
            this.landscapeSeekBar.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean bl) {
        super.setUserVisibleHint(bl);
        if (bl) {
            this.syncProgress();
        }
    }

    public final void syncProgress() {
        // In sticker mode the value published by the sticker panel replaces the shared opacity
        // first, so the bar and label show ErrorReporter.stickerOpacity.
        if (this.forSticker) AppSettings.opacity = (int) ErrorReporter.stickerOpacity;
        try {
            if (this.getResources().getConfiguration().orientation == 1) {
                // Either bar can be null here, since setUserVisibleHint can run before
                // onCreateView or after onDestroyView; a null label then makes setText throw,
                // which the catch prints.
                if (this.portraitSeekBar != null) {
                    this.portraitSeekBar.setProgress((int) AppSettings.opacity);
                }
            } else if (this.landscapeSeekBar != null) {
                this.landscapeSeekBar.setProgress((int) AppSettings.opacity);
            }
            this.valueText.setText(String.valueOf((int) AppSettings.opacity));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
