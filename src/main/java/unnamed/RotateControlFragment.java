/*
 * Turns seek bar drags and rotate button presses into sticker rotation. Each change goes to a
 * BackgroundEditorListener when one is set, and otherwise to the VideoEditorFragment's text
 * sticker view through editorCallback. The angle travels as AppLogger.lastRotation: onCreate can
 * seed it from arguments, onCreateView and syncRotationProgress map it to progress, and
 * onProgressChanged maps progress back to an angle. The screen orientation decides which views are
 * looked up, so onViewCreated relies on onCreateView having found them, and onDestroyView unhooks
 * them again.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentManager;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.onestory.storymaker.R;

/**
 * Seek bar control for a sticker's rotation. Portrait uses a horizontal SeekBar. Landscape uses a
 * VerticalSeekBar and a cancel button. The angle itself is kept in AppLogger.lastRotation.
 */
public class RotateControlFragment extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, View.OnTouchListener {

    public SeekBar portraitSeekBar;
    public VerticalSeekBar landscapeSeekBar;
    public BackgroundEditorListener listener;

    /** Set instead of listener when the video editor's text panel (TextEditorFragment2) hosts this page. */
    public EditorCallback editorCallback;

    /** The video editor's text layer, when this page serves VideoEditorFragment. */
    private com.image.ui.view.sticker.StickerView videoTextView() {
        return editorCallback instanceof VideoEditorFragment ? ((VideoEditorFragment) editorCallback).textStickerView : null;
    }
    public ImageView antiClockWiseButton;
    public ImageView clockWiseButton;
    public ImageView cancelButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getFloat yields 0 when the key is absent, so arguments without a rotation
            // reset the shared angle to 0; with no arguments at all, the previous angle stays.
            AppLogger.lastRotation = args.getFloat("rotation");
        }
    }

    // Maps a rotation in [-180, 180] to a seek bar position in [0, 360]
    public static float normalizeAngle(float angle) {
        // For example, 90 gives 270 and -90 gives 90. Values strictly between -1 and 1, and any
        // value beyond ±180, all fall back to 180, the middle of the bar.
        if (angle >= 1f && angle <= 180f) {
            return 180f + angle;
        } else if (angle <= -1f && angle >= -180f){
            return 180f - Math.abs(angle);
        } else {
            return 180f;
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_rotate_ui_control_fragment_video, container, false);

        try {
            antiClockWiseButton = view.findViewById(R.id.btnAntiClockWiseRotate);
            clockWiseButton = view.findViewById(R.id.btnClockWiseRotate);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitSeekBar = view.findViewById(R.id.uiControl);
                // Progress is twice the bar position, so a lastRotation of 45 maps to 225 and then
                // to progress 450.
                portraitSeekBar.setProgress((int) (2f * normalizeAngle(AppLogger.lastRotation)));
            } else {
                cancelButton = view.findViewById(R.id.btnCancel);
                landscapeSeekBar = view.findViewById(R.id.sbControl);
                landscapeSeekBar.setProgress((int) (2f * normalizeAngle(AppLogger.lastRotation)));
            }
        } catch (Throwable ex) {
            // A failed lookup is only printed; the view is still returned.
            ex.printStackTrace();
        }

        return view;
    }

    /**
     * Pushes AppLogger.lastRotation back onto whichever bar exists. The null checks matter because
     * onDestroyView clears the bars.
     */
    public final void syncRotationProgress() {
        try {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (portraitSeekBar != null) {
                    portraitSeekBar.setProgress((int) (2f * normalizeAngle(AppLogger.lastRotation)));
                }
            } else {
                if (landscapeSeekBar != null) {
                    landscapeSeekBar.setProgress((int) (2f * normalizeAngle(AppLogger.lastRotation)));
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint is what a pager calls when this page's visibility changes, so
        // refreshing on show makes the bar match an angle that changed while the page was hidden.
        if (isVisibleToUser) {
            syncRotationProgress();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        antiClockWiseButton.setOnTouchListener(this);
        clockWiseButton.setOnTouchListener(this);
        // Portrait wires only the horizontal bar; landscape also wires the cancel button.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitSeekBar.setOnSeekBarChangeListener(this);
        } else {
            cancelButton.setOnClickListener(this);
            landscapeSeekBar.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is false for the setProgress calls made while syncing, so updating the bar from
        // code sends no rotation back.
        if (fromUser && (listener != null || videoTextView() != null)) {
            // Halves progress back to a bar position and rounds it; for example, 450 becomes 225.
            float normalized = Math.round((float) seekBar.getProgress() / 2f);
            float rotation = 180;
            // Inverse of normalizeAngle: 225 gives 45, 90 gives -(180 - 90) = -90, 0 gives -180,
            // 360 keeps the default 180, and exactly 180 gives 0.
            if (normalized >= 181f && normalized <= 359f) {
                rotation = 180f - normalized;
                rotation = Math.abs(rotation);
            } else if (normalized >= 1f && normalized <= 179f) {
                rotation = -(180f - normalized);
            } else if (normalized == 0f) {
                rotation = -180f;
            } else if (normalized != 360f) {
                rotation = 0f;
            }
            // The listener path leaves lastRotation unchanged; only the video path records the new
            // angle before rotating the current sticker.
            if (listener != null) {
                RotateControlFragment.this.listener.onRotationChanged(rotation);
            } else {
                AppLogger.lastRotation = rotation;
                videoTextView().rotateCurrentSticker(rotation);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Only the listener hears that a drag ended; the video path gets no such call.
        if (listener != null) {
            listener.onActionFinished();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Each view loses its listener before its reference is dropped, so the old view tree no
        // longer points back at this fragment.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }

        if (portraitSeekBar != null) {
            portraitSeekBar.setOnSeekBarChangeListener(null);
            portraitSeekBar = null;
        }

        if (landscapeSeekBar != null) {
            landscapeSeekBar.setOnSeekBarChangeListener(null);
            landscapeSeekBar = null;
        }

        if (clockWiseButton != null) {
            clockWiseButton.setOnTouchListener(null);
            clockWiseButton = null;
        }

        if (antiClockWiseButton != null) {
            antiClockWiseButton.setOnTouchListener(null);
            antiClockWiseButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Only listener is cleared on detach and destroy; editorCallback stays as set.
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public final void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btnCancel) {
            try {
                FragmentManager fragmentManager = getFragmentManager();
                // Cancel pops the back stack of the fragment manager this fragment belongs to, if
                // it has entries; getFragmentManager returns null when the fragment is not
                // attached.
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                } else {
                    getChildFragmentManager().getBackStackEntryCount();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        // This runs for every touch event on a button, not only the press, so each down, move and
        // up event applies one more rotate step.
        if (id == R.id.btnAntiClockWiseRotate) {
            if (listener != null) {
                listener.onRotateTick();
            } else if (videoTextView() != null) {
                videoTextView().rotateStep();
            }
        } else if (id == R.id.btnClockWiseRotate) {
            if (listener != null) {
                listener.rotateSticker();
            } else if (videoTextView() != null) {
                videoTextView().rotateCurrentSticker();
            }
        }

        // Lifting the finger also tells the listener that the action finished.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (listener != null) {
                listener.onActionFinished();
            }
        }

        // Returning true consumes each event, so the buttons' own click handling does not run.
        return true;
    }
}
