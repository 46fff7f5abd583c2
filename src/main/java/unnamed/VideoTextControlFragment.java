/*
 * Edits the text shadow distance with one bar: a SeekBar in portrait or a VerticalSeekBar in
 * landscape, both found under sbControl, with txtValue showing the number. The starting value
 * comes from the static AppSettings.shadowDistance, which onCreate seeds from the "shadow"
 * argument. Each progress change goes to the editor's setTextShadow, and releasing the thumb calls
 * onSeekFinished. Views are wired in onViewCreated and released in onDestroyView, and the listener
 * is dropped in onDestroy and in onDetach.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.onestory.storymaker.R;

public class VideoTextControlFragment extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener,View.OnClickListener{
    public SeekBar seekBar;
    public VerticalSeekBar verticalSeekBar;
    public TextView valueText;
    /**
     * Set from outside. Every use casts it to VideoEditorFragment, so any other EditorCallback
     * throws ClassCastException.
     */
    public EditorCallback listener;
    public ImageView cancelButton;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // noop
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Runs when the thumb is released, after the per-step setTextShadow calls made during the
        // drag.
        if (listener != null) {
            VideoEditorFragment fragment = (VideoEditorFragment) listener;
            fragment.onSeekFinished();
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // While the page is hidden the bar is forced back to AppSettings.shadowDistance. The
        // change fires this method again, which stops because the value no longer changes, and the
        // code below still sends the reset value to the editor.
        if(!getUserVisibleHint()){
            // Only the bar for the current orientation is assigned; the other field stays null.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                seekBar.setProgress((int) AppSettings.shadowDistance);
            }
            else {
                verticalSeekBar.setProgress((int) AppSettings.shadowDistance);
            }
        }
        // The label and the editor read the bar's getProgress rather than the progress argument,
        // so both follow the bar's actual value.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (valueText != null && seekBar != null) {
                valueText.setText(String.valueOf(seekBar.getProgress()));
            }

            if (listener != null && seekBar != null) {
                VideoEditorFragment fragment = (VideoEditorFragment) listener;
                fragment.setTextShadow(seekBar.getProgress());
            }
        }
        else {
            if (valueText != null && verticalSeekBar != null) {
                valueText.setText(String.valueOf(verticalSeekBar.getProgress()));
            }

            if (listener != null && verticalSeekBar != null) {
                VideoEditorFragment fragment = (VideoEditorFragment) listener;
                fragment.setTextShadow(verticalSeekBar.getProgress());
            }
        }
    }

    /**
     * Pushes the static AppSettings.shadowDistance into the bar and label, truncated to int (12.7 becomes
     * 12). With the listener attached, a changed value also reaches setTextShadow through
     * onProgressChanged.
     */
    public void syncProgress(){
        try {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (seekBar != null) {
                    seekBar.setProgress((int) AppSettings.shadowDistance);
                }
            }
            else {
                if (verticalSeekBar != null) {
                    verticalSeekBar.setProgress((int) AppSettings.shadowDistance);
                }
            }
            // The label is set from the static value rather than the bar, so it shows the
            // truncated number even when the bar is null.
            valueText.setText(String.valueOf((int) AppSettings.shadowDistance));
        }
        catch (Throwable e){
            e.printStackTrace();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Brings the bar and label to the current AppSettings.shadowDistance each time the page
        // becomes visible.
        if (isVisibleToUser){
            syncProgress();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getFloat returns 0 when "shadow" is missing, so arguments without that key
            // reset the shared value to 0; with no arguments at all, the previous value stays.
            AppSettings.shadowDistance = args.getFloat("shadow");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_control_fragment_video, container, false);
        try {
            valueText = view.findViewById(R.id.txtValue);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                seekBar = view.findViewById(R.id.sbControl);
                // Set before onViewCreated attaches the listener, so this first value does not
                // reach setTextShadow.
                seekBar.setProgress((int) AppSettings.shadowDistance);
            }
            else {
                // Only the landscape branch looks up the cancel button; in portrait cancelButton
                // stays null and is never wired.
                cancelButton = (ImageView)view.findViewById(R.id.btnCancel);
                verticalSeekBar = (VerticalSeekBar) view.findViewById(R.id.sbControl);
                verticalSeekBar.setProgress((int) AppSettings.shadowDistance);

            }

            valueText.setText(String.valueOf((int) AppSettings.shadowDistance));
        }
        catch (Throwable e){
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            seekBar.setOnSeekBarChangeListener(this);
        }
        else {
            cancelButton.setOnClickListener(this);
           verticalSeekBar.setOnSeekBarChangeListener(this);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Listeners are removed before the fields are cleared, so no callback reaches a fragment
        // whose views are gone.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }

        if (verticalSeekBar != null) {
            verticalSeekBar.setOnSeekBarChangeListener(null);
            verticalSeekBar = null;
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }

        if (valueText != null) {
            valueText = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleared both here and in onDetach; whichever runs first leaves the other with nothing to
        // do.
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Cancel pops one entry off the back stack of the manager that holds this fragment, but
        // only when that stack has entries. Errors are printed, not thrown.
        if (id == R.id.btnCancel) {
            try {
                FragmentManager fm = getFragmentManager();
                if (fm != null && fm.getBackStackEntryCount() > 0) {
                    fm.popBackStack();
                }
                else {
                    getChildFragmentManager().getBackStackEntryCount();
                }
            }
            catch (Throwable e){
                e.printStackTrace();
            }
        }
    }
}
