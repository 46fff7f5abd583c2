/*
 * Takes its starting value from the "shadow" float argument in onCreate and stores it in
 * AppSettings.shadowDistance. It shows that value, truncated to an int, on the seek bar and the
 * value text. onCreateView chooses the portrait or landscape views, onViewCreated attaches this
 * fragment as their listener, and onDestroyView detaches and drops them. Slider changes go to
 * listener.onSliderIdle and releasing the thumb goes to onActionFinished. The fragment itself
 * never writes a slider value back into shadowDistance.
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

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.FragmentManager;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.onestory.storymaker.R;

/**
 * Edits the static AppSettings.shadowDistance. Portrait uses a horizontal bar; landscape uses a
 * vertical bar plus a cancel button.
 */
public class TextControlFragment extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Receives each slider value and the end of each touch. Nothing here assigns it, and it is
     * cleared in both onDestroy and onDetach.
     */
    public BackgroundEditorListener listener;
    public TextView valueText;
    public ImageView cancelButton;
    /**
     * Only the bar matching the orientation at view creation is set. The other stays null.
     */
    public AppCompatSeekBar portraitSeekBar;
    public VerticalSeekBar landscapeSeekBar;

    /**
     * Pushes the static value into the bar for the current orientation. The cast truncates, so
     * 12.7 shows as 12. If the fragment is not added, the else branch runs and only a landscape
     * bar would be updated.
     */
    public final void syncProgress() {
        try {
            if (isAdded() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (portraitSeekBar != null) {
                    portraitSeekBar.setProgress((int) AppSettings.shadowDistance);
                }
            } else {
                if (landscapeSeekBar != null) {
                    landscapeSeekBar.setProgress((int) AppSettings.shadowDistance);
                }
            }
            if (valueText != null) {
                valueText.setText(String.valueOf((int) AppSettings.shadowDistance));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // shadowDistance is static and may have changed while hidden, so it is shown again on
        // becoming visible.
        if (isVisibleToUser) {
            syncProgress();
        }
    }

    @Override
    public final void onClick(View v) {
        // Only btnCancel is handled. It pops the back stack of the manager holding this fragment
        // when that stack has at least one entry. Any throwable is caught and printed.
        switch (v.getId()) {
            case R.id.btnCancel:
                try {
                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                        fragmentManager.popBackStack();
                    } else {
                        getChildFragmentManager().getBackStackEntryCount();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the static value keeps whatever it held before. With arguments but no
        // "shadow" key, Bundle.getFloat returns 0, so the distance becomes 0.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            AppSettings.shadowDistance = bundle.getFloat("shadow");
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.text_control_fragment, container, false);
        try {
            valueText = (TextView) view.findViewById(R.id.txtValue);
            // Orientation is checked once here. Both layouts use the sbControl id, and the cancel
            // button is looked up only in landscape, so cancelButton stays null in portrait.
            if (isAdded() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitSeekBar = (AppCompatSeekBar) view.findViewById(R.id.sbControl);
                if (portraitSeekBar != null) {
                    portraitSeekBar.setProgress((int) AppSettings.shadowDistance);
                }
            } else {
                cancelButton = (ImageView) view.findViewById(R.id.btnCancel);
                landscapeSeekBar = (VerticalSeekBar) view.findViewById(R.id.sbControl);
                if (landscapeSeekBar != null) {
                    landscapeSeekBar.setProgress((int) AppSettings.shadowDistance);
                }
            }
            if (valueText != null) {
                valueText.setText(String.valueOf((int) AppSettings.shadowDistance));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * Detaches the listeners and drops every view reference, so nothing points at the destroyed
     * view. The next onCreateView looks them up again.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (portraitSeekBar != null) {
            portraitSeekBar.setOnSeekBarChangeListener(null);
            portraitSeekBar = null;
        }
        if (landscapeSeekBar != null) {
            landscapeSeekBar.setOnSeekBarChangeListener(null);
            landscapeSeekBar = null;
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
    public final void onDetach() {
        super.onDetach();
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // While the fragment is not visible to the user, any change is reset to the stored static
        // value. This branch dereferences the bar for the current orientation without a null
        // check.
        if (!getUserVisibleHint()) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitSeekBar.setProgress((int) AppSettings.shadowDistance);
            } else {
                landscapeSeekBar.setProgress((int) AppSettings.shadowDistance);
            }
        }
        // Runs for every change, whether or not it came from the user, since fromUser is not read.
        // It shows the bar's progress and forwards it to the listener.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (valueText != null && portraitSeekBar != null) {
                valueText.setText(String.valueOf(portraitSeekBar.getProgress()));
            }
            if (listener != null && portraitSeekBar != null) {
                listener.onSliderIdle(portraitSeekBar.getProgress());
            }
        } else {
            if (valueText != null && landscapeSeekBar != null) {
                valueText.setText(String.valueOf(landscapeSeekBar.getProgress()));
            }
            if (listener != null && landscapeSeekBar != null) {
                listener.onSliderIdle(landscapeSeekBar.getProgress());
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {

    }

    /**
     * Releasing the thumb reports a finished action. Starting a touch reports nothing.
     */
    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        if (listener != null) {
            listener.onActionFinished();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isAdded() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (portraitSeekBar != null) {
                portraitSeekBar.setOnSeekBarChangeListener(this);
            }
        } else {
            // In landscape, neither listener is attached unless both the cancel button and the bar
            // were found.
            if (cancelButton != null && landscapeSeekBar != null) {
                cancelButton.setOnClickListener(this);
                landscapeSeekBar.setOnSeekBarChangeListener(this);
            }
        }
    }
}
