/*
 * Keeps the slider and its number label in step with the shared AppLogger.backgroundBlur value.
 * onCreateView finds both views, and onViewCreated makes this fragment the slider's listener and
 * loads the stored value. Drags change only the label, and the end of a drag writes the value back
 * and tells the listener. onDestroyView detaches the listener and drops the views, so a later
 * refreshBlurState changes nothing.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.onestory.storymaker.R;

/**
 * Blur page of the background panel: a 0-100 slider for AppLogger.backgroundBlur, the blur
 * percentage applied when the background image is loaded. The value is committed when the drag
 * ends and reported to the listener (index 1 of the background tabs).
 */
public class BlurSettingsFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {
    public static final int BLUR_INDEX = 1;
    public BackgroundEditorListener listener;
    public SeekBar blurSeekBar;
    public TextView valueText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.background_blur_fragment, container, false);
        blurSeekBar = view.findViewById(R.id.blurSeekBar);
        valueText = view.findViewById(R.id.txtBlurValue);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        blurSeekBar.setOnSeekBarChangeListener(this);
        refreshBlurState();
    }

    /** Shows the stored blur percentage again. */
    public final void refreshBlurState() {
        // The null checks let this run before onCreateView or after onDestroyView without failing.
        if (blurSeekBar != null) {
            blurSeekBar.setProgress(AppLogger.backgroundBlur);
        }
        if (valueText != null) {
            valueText.setText(String.valueOf(AppLogger.backgroundBlur));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the label follows the drag. The shared value and the listener wait for
        // onStopTrackingTouch, so a drag from 10 to 60 is reported once, with 60.
        if (valueText != null) {
            valueText.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        AppLogger.backgroundBlur = seekBar.getProgress();
        if (listener != null) {
            listener.onProgressChanged(BLUR_INDEX, seekBar.getProgress(), true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (blurSeekBar != null) {
            // The listener is detached first so the slider no longer calls this fragment once its
            // views are released.
            blurSeekBar.setOnSeekBarChangeListener(null);
            blurSeekBar = null;
        }
        valueText = null;
    }
}
